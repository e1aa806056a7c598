/*
 * Starts an import step as a background task, given a task passed in for it to wait on.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.monitor.api.BackgroundTask;

public interface ImportTask<O, T_ProgressState extends UpdatingPercentProgress<?>> {
    BackgroundTask<O, T_ProgressState> submitParallel(
            BackgroundTask<?, T_ProgressState> waitForTasks);
}
