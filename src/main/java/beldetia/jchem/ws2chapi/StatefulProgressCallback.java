/*
 * Reports progress as a request stage and message, and lets long-running work poll whether it was
 * cancelled.
 */
package beldetia.jchem.ws2chapi;

public interface StatefulProgressCallback {
    public static enum MolRequestState {
        DESCRIPTOR_CALC,
        CLUSTERING,
        CACHE_LOAD,
        JCHEM_SEARCH,
        RESULT_QUERY,
        RESULT_CALC
    }
    void onProgressChanged(MolRequestState state, String message);

    boolean isCancelled();
}
