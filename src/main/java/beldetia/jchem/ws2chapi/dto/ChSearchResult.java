package beldetia.jchem.ws2chapi.dto;

import beldetia.jchem.ws2base.dto.ChProcessResultItem;

import java.util.List;

/**
 * Result of a structure search: the result items together with
 * the search options of the search.
 */
public class ChSearchResult {
    private List<ChProcessResultItem> searchResults;
    /**
     * The search options are kept as a plain string here, not as a MolSearchOptions object.
     */
    private String searchOptions;

    public List<ChProcessResultItem> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(List<ChProcessResultItem> searchResults) {
        this.searchResults = searchResults;
    }

    public String getSearchOptions() {
        return searchOptions;
    }

    public void setSearchOptions(String searchOptions) {
        this.searchOptions = searchOptions;
    }
}
