/*
 * Writes molecules through a chemical-format exporter, in "mrv" unless another format is given.
 * The constructor validates the format by opening and closing an exporter on a throwaway buffer.
 * Each output stream owns one exporter writing to the caller's stream. Each molecule is turned
 * into a display molecule with the column data attached before it is written.
 */
package beldetia.jchem.ws2chapi.exporter;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.util.WsMolExporter;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.marvin.io.MolExportException;
import beldetia.struc.Molecule;

import com.beldetia.connect.common.dto.BatchResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class MolExporterOutputStreamProvider implements MoleculeOutputStreamProvider {
    private final String molFormat;

    public MolExporterOutputStreamProvider() throws MolExportException, IllegalArgumentException, IOException {
        this("mrv");
    }

    public MolExporterOutputStreamProvider(String molFormat) throws MolExportException, IllegalArgumentException, IOException {
        // creating an exporter validates the format
        try (OutputStream out = new ByteArrayOutputStream(); WsMolExporter wsMolExporter = new WsMolExporter(out, molFormat)) {
        }
        this.molFormat = molFormat;
    }

    @Override
    public MoleculeOutputStream getOutputStream(String tableName, Map<String, HeaderInfo> columnHeaders, OutputStream out) throws Exception {
        // The property flag is true only for formats whose name starts with "mrv" in any letter
        // case, so "MRV" gives true and "sdf" gives false.
        boolean moleculePropertySupported = this.molFormat.toLowerCase().startsWith("mrv");
        return new MoleculeOutputStream() {
            // Built when the stream object is created, so an exporter failure is thrown from
            // getOutputStream rather than from the first write.
            private final WsMolExporter molExporter = new WsMolExporter(out, molFormat);

            @Override
            public void write(ChMolecule m, Map<String, BatchResult<?>> preCalculatedFields) throws Exception {
                final Molecule exportMol = m.getDisplayMoleculeWithAdditionalData(columnHeaders, moleculePropertySupported);
                // When no display molecule is returned, nothing is written, so the output can hold
                // fewer records than there were write calls.
                if (exportMol != null) {
                    molExporter.write(exportMol);
                }
            }

            @Override
            public void flush() throws IOException {
                molExporter.flush();
            }

            @Override
            public void close() throws IOException {
                // Closing the exporter ends this stream's output.
                molExporter.close();
            }
        };
    }
}
