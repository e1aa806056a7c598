package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.monitor.api.UpdatingProgress;

/**
 * A progress measured in percent that also follows a target of type T.
 */
public abstract class UpdatingPercentProgress<T> extends UpdatingProgress {

    private double progress = 0;

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        updateProgress();
    }

    /**
     * Points the progress at a new target.
     */
    public abstract void updateTarget(T targetRef);
}
