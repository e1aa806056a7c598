package beldetia.jchem.ws2base.util;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.base.Function;

/**
 * Gives the value of a batch result, or what handleError makes of its error.
 */
public abstract class BatchErrorHandler<T> implements Function<BatchResult<T>, T> {

    @Override
    public T apply(BatchResult<T> result) {
        if (result.getError() != null) {
            return handleError(result.getError());
        }
        return result.getResult();
    }

    protected abstract T handleError(Exception e);
}
