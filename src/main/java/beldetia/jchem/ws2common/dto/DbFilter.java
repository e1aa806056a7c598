package beldetia.jchem.ws2common.dto;

/**
 * A filter on the rows of a structure table.
 */
public class DbFilter {

}
