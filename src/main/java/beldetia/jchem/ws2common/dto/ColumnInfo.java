package beldetia.jchem.ws2common.dto;

/**
 * A column of a structure table.
 */
public class ColumnInfo {

}
