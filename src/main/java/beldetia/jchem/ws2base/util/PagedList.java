package beldetia.jchem.ws2base.util;

import beldetia.jchem.ws2common.dto.PagedListResponse;
import beldetia.jchem.ws2common.dto.PagingRequest;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A list of items from which pages are taken.
 */
public class PagedList<T> {

    private final List<T> items;

    public PagedList(List<T> items) {
        this.items = items;
    }

    /**
     * The items from the request's offset up to offset + limit; an offset past the end gives an
     * empty page.
     */
    public PagedListResponse<T> getPage(PagingRequest paging) {
        int from = Math.min(paging.getOffset(), items.size());
        int to = (int) Math.min((long) from + paging.getLimit(), items.size());

        PagedListResponse<T> response = new PagedListResponse<>();
        response.setPage(Lists.newArrayList(items.subList(from, to)));
        response.setTotal(items.size());
        response.setCurrentSize(to - from);
        response.setCurrentOffset(paging.getOffset());
        response.setHasMore(to < items.size());
        return response;
    }
}
