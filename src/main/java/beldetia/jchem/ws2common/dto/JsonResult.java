package beldetia.jchem.ws2common.dto;

import java.util.List;
import java.util.Map;

/**
 * One page of molecules as sent to the client: where the page stands, its rows of field values and
 * the headers of the shown columns.
 */
public class JsonResult extends PagedResponse {
    private static final long serialVersionUID = 1L;

    private List<Map<String, Object>> data;
    private List<HeaderInfo> headers;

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
