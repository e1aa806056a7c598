/*
 * A paged list response that also carries the molecule search options that produced it, fixed at
 * construction.
 */
package beldetia.jchem.ws2chapi.dto;

import beldetia.jchem.ws2common.dto.MolSearchOptions;
import beldetia.jchem.ws2common.dto.PagedListResponse;

public class ChPagedListResponse<T> extends PagedListResponse<T> {
    private static final long serialVersionUID = 1L;

    private final MolSearchOptions searchOptions;

    public ChPagedListResponse(MolSearchOptions searchOptions) {
        this.searchOptions = searchOptions;
    }

    public MolSearchOptions getSearchOptions() {
        return searchOptions;
    }

}
