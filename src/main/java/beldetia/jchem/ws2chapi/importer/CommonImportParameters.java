/*
 * Declares the settings an import reads: a monitor id, an input format, a look-ahead buffer size,
 * a fragmenting flag and property mappings.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.ws2common.dto.PropertyMapping;

import java.util.List;

public interface CommonImportParameters {

    String getMonitorId();

    String getProvidedInputFormat();

    Integer getLookAheadBufferSize();

    boolean fragmentStructures();

    List<PropertyMapping> getPropertyMappings();

}
