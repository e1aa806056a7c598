package beldetia.jchem.monitor.api;

import java.util.concurrent.ExecutionException;

/**
 * A task running in the background that yields a result of type O and reports progress of type P.
 */
public interface BackgroundTask<O, P> {

    /**
     * Blocks until the task has finished and returns its result.
     */
    O waitForResult() throws InterruptedException, ExecutionException;
}
