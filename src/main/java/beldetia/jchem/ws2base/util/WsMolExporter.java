package beldetia.jchem.ws2base.util;

import beldetia.marvin.io.MolExportException;
import beldetia.marvin.io.MolExporter;
import beldetia.struc.Molecule;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes molecules to a stream in one molecule format; closing it ends the output and closes the
 * stream.
 */
public class WsMolExporter implements Closeable {

    private final MolExporter exporter;

    /**
     * @throws MolExportException for a format that is not known
     */
    public WsMolExporter(OutputStream out, String format) throws MolExportException {
        this.exporter = new MolExporter(out, format);
    }

    public void write(Molecule molecule) throws IOException {
        exporter.write(molecule);
    }

    public void flush() throws IOException {
        exporter.flush();
    }

    @Override
    public void close() throws IOException {
        exporter.close();
    }
}
