// Stand-in for the batch library's result of one item.
package com.beldetia.connect.common.dto;

/**
 * The result of one item of a batch: its value, or the exception that stopped it.
 */
public class BatchResult<T> {

    private final T result;
    private final Exception error;

    private BatchResult(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> BatchResult<T> success(T result) {
        return new BatchResult<>(result, null);
    }

    public static <T> BatchResult<T> failure(Exception error) {
        return new BatchResult<>(null, error);
    }

    public T getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
