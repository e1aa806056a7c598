/*
 * Writes molecules as Java serialized objects to the caller's stream. The ObjectOutputStream is
 * built once, lazily, through a memoized supplier. Its header is flushed at once so a reader can
 * open its input side. writeUnshared together with a periodic reset limits how many back
 * references the stream keeps.
 */
package beldetia.jchem.ws2chapi.exporter;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2common.dto.HeaderInfo;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;

public class ObjectStreamChMoleculeOutputStreamProvider implements MoleculeOutputStreamProvider {

    /**
     * With the counter starting at 0, the first 500 writes only count. The 501st write pushes the
     * counter to 501, resets the stream, sets the counter back to 0 and then writes, so the next
     * reset comes 501 writes later.
     */
    private static final int RESET_THRESHOLD = 500;

    @Override
    public MoleculeOutputStream getOutputStream(String tableName, Map<String, HeaderInfo> columnHeaders, OutputStream out) throws Exception {
        return new MoleculeOutputStream() {
            private int resetCounter = 0;

            private Supplier<ObjectOutputStream> delegate = Suppliers.memoize(() -> {
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(out);
                    oos.flush();
                    return oos;
                } catch (IOException e) {
                    // The Supplier cannot throw checked exceptions, so the IOException is wrapped.
                    // It surfaces from whichever call first touches the stream; that includes
                    // flush or close, which also write the header when nothing was written before.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            });

            @Override
            public void write(ChMolecule m, Map<String, BatchResult<?>> preCalculatedFields) throws Exception {
                if (++resetCounter > RESET_THRESHOLD) {
                    delegate.get().reset();
                    resetCounter = 0;
                }
                delegate.get().writeUnshared(m);
            }

            @Override
            public void flush() throws IOException {
                delegate.get().flush();
            }

            @Override
            public void close() throws IOException {
                delegate.get().close();
            }
        };
    }
}
