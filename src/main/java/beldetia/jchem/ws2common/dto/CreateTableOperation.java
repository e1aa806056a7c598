package beldetia.jchem.ws2common.dto;

/**
 * A request to create a structure table.
 */
public class CreateTableOperation {

}
