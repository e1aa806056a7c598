/*
 * Looks up databases by config name, returning its ChDatabase, JChemDataSource or DBUtils,
 * registers a data source for a config, and lists database names.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.webservice2.model.iface.DBUtils;
import beldetia.jchem.webservice2.model.iface.JChemDataSource;
import beldetia.jchem.ws2common.generated.DBConfig;

import java.util.List;

public interface DBManager {

    ChDatabase getDatabase(String dbConfigName) throws Exception;

    JChemDataSource getDataSource(String dbConfigName) throws Exception;

    void addDataSource(DBConfig config, JChemDataSource dbSrc);

    DBUtils getDbUtilsForDatasource(String dbConfigName) throws Exception;

    List<String> listDatabases();

}
