package beldetia.jchem.ws2common.dto;

/**
 * The outcome of one column operation.
 */
public class ColumnOperationResult {

}
