package beldetia.jchem.ws2common.dto;

import java.util.List;

/**
 * A request for molecules: the page to return and the names of the fields to show.
 */
public class MolRequest {

    private PagingRequest paging = new PagingRequest();
    private List<String> display;

    public PagingRequest getPaging() {
        return paging;
    }

    public List<String> getDisplay() {
        return display;
    }
}
