/*
 * An iterator that can also be closed and reports a countAll total.
 */
package beldetia.jchem.ws2chapi.util;

import java.io.Closeable;
import java.util.Iterator;

public interface CloseableIterator<T> extends Iterator<T>, Closeable {

    public int countAll();
}
