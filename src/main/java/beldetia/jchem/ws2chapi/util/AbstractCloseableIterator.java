/*
 * Combines Guava's AbstractIterator with CloseableIterator; subclasses implement computeNext,
 * close and countAll.
 */
package beldetia.jchem.ws2chapi.util;

import com.google.common.collect.AbstractIterator;

public abstract class AbstractCloseableIterator<T> extends AbstractIterator<T>
        implements CloseableIterator<T> {

}
