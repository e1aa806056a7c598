package beldetia.jchem.ws2common.dto;

/**
 * A change to the metadata of a structure table.
 */
public class TableOperation {

}
