package beldetia.jchem.ws2common.dto;

/**
 * The outcome of creating a structure table.
 */
public class CreateTableResult {

}
