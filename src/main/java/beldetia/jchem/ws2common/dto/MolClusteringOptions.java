package beldetia.jchem.ws2common.dto;

/**
 * The options of a clustering request.
 */
public class MolClusteringOptions {

}
