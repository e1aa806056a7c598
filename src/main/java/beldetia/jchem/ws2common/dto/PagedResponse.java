/*
 * Paging metadata sent with a page of results: the total count, whether items remain past this
 * page, and this page's size and starting offset. The fields are plain get and set pairs, and
 * nothing checks that they agree with each other.
 */
package beldetia.jchem.ws2common.dto;

import java.io.Serializable;

/**
 * Where a page stands in the whole result.
 */
public class PagedResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int total;
    private boolean hasMore;
    private int currentSize;
    /**
     * Worked case from the builder test: 5 hits with offset 1 and limit 2 give total 5, size 2,
     * offset 1 and hasMore true.
     */
    private int currentOffset;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }
}
