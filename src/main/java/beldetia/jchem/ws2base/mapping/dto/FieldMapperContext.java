package beldetia.jchem.ws2base.mapping.dto;

import beldetia.jchem.ws2common.dto.HeaderInfo;

import java.net.URI;
import java.util.Map;

/**
 * What the fields of a result are calculated from: the service's base URI and the headers of the
 * table's columns, by column name.
 */
public class FieldMapperContext {

    private final URI baseUri;
    private final Map<String, HeaderInfo> columnHeaders;

    public FieldMapperContext(URI baseUri, Map<String, HeaderInfo> columnHeaders) {
        this.baseUri = baseUri;
        this.columnHeaders = columnHeaders;
    }

    public URI getBaseUri() {
        return baseUri;
    }

    public Map<String, HeaderInfo> getColumnHeaders() {
        return columnHeaders;
    }
}
