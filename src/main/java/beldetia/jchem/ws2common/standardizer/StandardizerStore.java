package beldetia.jchem.ws2common.standardizer;

/**
 * The standardizers that a schema's structure tables use.
 */
public class StandardizerStore {

}
