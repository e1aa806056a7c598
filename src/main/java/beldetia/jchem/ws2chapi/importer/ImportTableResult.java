/*
 * Carries the table reference produced by one import step, together with the task for the
 * following step. waitForNextTask submits that task with a given background task, blocks, and
 * returns its ImportResult, which can itself chain a further task.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.monitor.api.BackgroundTask;

import java.util.concurrent.ExecutionException;

public class ImportTableResult<T_TargetRef,
        T_ProgressState extends UpdatingPercentProgress<T_TargetRef>> {

    private T_TargetRef table;
    private ImportTask<ImportResult<T_ProgressState>, T_ProgressState> nextTask;

    public ImportResult<T_ProgressState>
        waitForNextTask(BackgroundTask<?, T_ProgressState> waitFor) 
            throws InterruptedException, ExecutionException {
        // There is no null check here, unlike ImportResult: the next task must be set before this
        // is called, or a NullPointerException follows.
        return getNextTask().submitParallel(waitFor).waitForResult();
    }

    public T_TargetRef getTable() {
        return table;
    }

    public void setTable(T_TargetRef table) {
        this.table = table;
    }

    public ImportTask<ImportResult<T_ProgressState>, T_ProgressState> getNextTask() {
        return nextTask;
    }

    public void setNextTask(
            ImportTask<ImportResult<T_ProgressState>, T_ProgressState> nextTask) {
        this.nextTask = nextTask;
    }
}
