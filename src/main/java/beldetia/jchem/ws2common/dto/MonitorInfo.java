package beldetia.jchem.ws2common.dto;

/**
 * What a monitor tells of a task.
 */
public class MonitorInfo {

    /**
     * The states of a monitored task.
     */
    public static enum ProgressState {
        RUNNING,
        FINISHED,
        CANCELLED
    }
}
