/*
 * Holds an optional follow-up import task that yields no value. waitForNextTask submits that task
 * with a given background task and blocks until it completes.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.monitor.api.BackgroundTask;

import java.util.concurrent.ExecutionException;

public class ImportResult<T_ProgressState extends UpdatingPercentProgress<?>> {

    private ImportTask<Void, T_ProgressState> nextTask;

    public ImportTask<Void, T_ProgressState> getNextTask() {
        return nextTask;
    }

    public void setNextTask(ImportTask<Void, T_ProgressState> nextTask) {
        this.nextTask = nextTask;
    }

    public void
        waitForNextTask(BackgroundTask<?, T_ProgressState> waitFor) 
            throws InterruptedException, ExecutionException {
        ImportTask<Void, T_ProgressState> nextTask = getNextTask();
        // A null next task means nothing remains to run, so the call returns at once without
        // blocking.
        if (nextTask != null) {
            getNextTask().submitParallel(waitFor).waitForResult();
        }
    }
}
