package beldetia.jchem.ws2common.dto;

/**
 * Statistics of the values of one column, of type T.
 */
public class DbColumnStatistics<T> {

}
