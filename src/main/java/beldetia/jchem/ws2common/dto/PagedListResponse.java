package beldetia.jchem.ws2common.dto;

import java.util.List;

/**
 * One page of a result, with the page's items.
 */
public class PagedListResponse<T> extends PagedResponse {
    private static final long serialVersionUID = 1L;

    private List<T> page;

    public List<T> getPage() {
        return page;
    }

    public void setPage(List<T> page) {
        this.page = page;
    }
}
