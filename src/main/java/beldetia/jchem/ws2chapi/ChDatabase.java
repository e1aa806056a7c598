/*
 * Gives access to the tables of one database: listing them by name, opening one as a ChTable,
 * creating new ones, and importing data through ChImportable.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2common.dto.CreateTableOperation;
import beldetia.jchem.ws2common.dto.CreateTableResult;
import beldetia.jchem.ws2common.dto.TableInfo;

import java.util.Map;

/**
 * provides access to the tables of a JC5 database
 */
public interface ChDatabase extends ChImportable {
    Map<String, TableInfo> listTables(boolean includeHidden);

    ChTable getTable(String tableName) throws Exception;

    CreateTableResult createTable(CreateTableOperation tableToCreate) throws Exception;

}
