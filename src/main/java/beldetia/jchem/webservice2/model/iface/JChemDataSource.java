package beldetia.jchem.webservice2.model.iface;

import beldetia.jchem.db.StructureTableOptions;
import beldetia.jchem.ws2common.dbmeta.DBMetaDataProvider;
import beldetia.util.ConnectionHandler;

import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Common interface for DataSource implementations 
 *
 * DataSources can be connected to different database instances 
 * but it should operate on one and only one schema
 * At least provide a <code>Connection</code> to the DBMS and
 * a set of <code>StandardizerStore</code>s
 */
public interface JChemDataSource {
    /**
     * close the connection
     */
    public void close () throws SQLException;

    /**
     * @return the name of the dataSource as it is used in the WebService-DB
     * configuration
     */
    public String getDbConfigName ();

    /**
     * Returns the schema this DataSource is specific to
     */
    public String getSchema ();

    /**
     * provides a ConnectionHandler
     * May create a new one or open a connection from a pool
     * @return ConnectionHandler instance associated with the schema in the datasource
     */
    public ConnectionHandler getConnectionHandler () throws SQLException;

    /**
     * Returns this JchemDataSource object's underlying DataSource
     * @return The underlying DataSource.
     */
    public DataSource getDataSource ();

    /**
     * returns the meta data provider that works within the schema of the datasource
     */
    public DBMetaDataProvider getEmbeddedMetaDataProvider();

    /**
     * create new StructureTableOptions with the given parameters
     * @param tableName - name of the structure table
     * @param fastSearch - fast (multi cartridge table)/regular StructureTable
     * @return new StructureTableOptions instance
     */
    public StructureTableOptions createNewTableOptions (String tableName, int fastSearch);
}
