package beldetia.jchem.ws2common.dbmeta;

/**
 * Reads and writes the metadata that the web service keeps in a schema.
 */
public interface DBMetaDataProvider {

    /**
     * Callback that modifies a metadata object of type T.
     */
    interface ObjectUpdater<T> {

    }
}
