package beldetia.jchem.ws2common.dto;

/**
 * Maps a property of imported structures to a column.
 */
public class PropertyMapping {

}
