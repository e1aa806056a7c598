/*
 * A closeable sink that takes molecules one at a time, each with a map of precalculated field
 * results, and can be flushed between writes.
 */
package beldetia.jchem.ws2chapi.exporter;

import beldetia.jchem.ws2base.dto.ChMolecule;

import com.beldetia.connect.common.dto.BatchResult;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

public interface MoleculeOutputStream extends Closeable {
    void write(ChMolecule m, Map<String, BatchResult<?>> preCalculatedFields) throws Exception;

    void flush() throws IOException;
}
