package beldetia.jchem.monitor.api;

/**
 * A progress that tells its monitor whenever its state changes.
 */
public abstract class UpdatingProgress {

    private Runnable updateListener;

    /**
     * Sets the one listener that is run on each change; null removes it.
     */
    public void setUpdateListener(Runnable updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Tells the monitor that the state changed; does nothing while no listener is set.
     */
    protected void updateProgress() {
        if (updateListener != null) {
            updateListener.run();
        }
    }
}
