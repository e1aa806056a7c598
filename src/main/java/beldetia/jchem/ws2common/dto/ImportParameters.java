package beldetia.jchem.ws2common.dto;

/**
 * The parameters of an import request.
 */
public class ImportParameters {

}
