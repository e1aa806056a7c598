package beldetia.jchem.ws2common.dto;

/**
 * A table of a database configuration.
 */
public class DbTableInfo {

}
