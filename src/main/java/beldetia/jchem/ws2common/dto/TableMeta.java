package beldetia.jchem.ws2common.dto;

/**
 * The metadata of a structure table.
 */
public class TableMeta {

}
