package beldetia.jchem.ws2common.dto;

/**
 * The page that a request asks for: up to limit items from offset on.
 */
public class PagingRequest {

    private int offset = 0;
    private int limit = 10;

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
