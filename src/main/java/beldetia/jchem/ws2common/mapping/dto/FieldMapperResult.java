package beldetia.jchem.ws2common.mapping.dto;

import beldetia.jchem.ws2common.dto.HeaderInfo;

import java.util.List;
import java.util.Map;

/**
 * The calculated fields: one row (column name to value) a molecule, and the headers of the
 * columns.
 */
public class FieldMapperResult {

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
