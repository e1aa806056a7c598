package beldetia.jchem.monitor.api;

/**
 * The progress of a monitored task, of type P.
 */
public interface TaskProgress<P> {

}
