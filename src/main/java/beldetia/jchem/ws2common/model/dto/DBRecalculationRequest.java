package beldetia.jchem.ws2common.model.dto;

/**
 * A request to recalculate columns of a structure table.
 */
public class DBRecalculationRequest {

}
