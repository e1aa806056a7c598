package beldetia.jchem.ws2chapi.exporter;

import beldetia.jchem.ws2common.dto.HeaderInfo;

import java.io.OutputStream;
import java.util.Map;

/**
 * Creates molecule output streams writing to a given output stream in the provider's format.
 */
public interface MoleculeOutputStreamProvider {
    String STRUCTURE_FIELD_HEADER = "STRUCTURE";
    /**
     * Each call returns a new stream on out. columnHeaders describe each molecule's additional
     * data.
     */
    MoleculeOutputStream getOutputStream(String tableName, Map<String, HeaderInfo> columnHeaders, OutputStream out) throws Exception;
}
