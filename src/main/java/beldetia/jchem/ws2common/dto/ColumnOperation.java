package beldetia.jchem.ws2common.dto;

/**
 * A change to one column of a structure table.
 */
public class ColumnOperation {

}
