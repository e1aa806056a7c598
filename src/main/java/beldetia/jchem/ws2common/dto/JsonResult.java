package beldetia.jchem.ws2common.dto;

import java.util.List;
import java.util.Map;

/**
 * One page of molecules as sent to the client: where the page stands, its rows of field values and
 * the headers of the shown columns.
 */
public class JsonResult {

    private int total;
    private boolean hasMore;
    private int currentSize;
    private int currentOffset;
    private List<Map<String, Object>> data;
    private List<HeaderInfo> headers;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public List<HeaderInfo> getHeaders() {
        return headers;
    }

    public void setHeaders(List<HeaderInfo> headers) {
        this.headers = headers;
    }
}
