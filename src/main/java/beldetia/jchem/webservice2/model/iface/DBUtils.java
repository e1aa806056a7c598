/*
 * Declares the operations on one JChem schema: reading structure tables with their columns and
 * headers, creating, updating and dropping tables, modifying columns, cleaning metadata and
 * starting recalculation. Almost every method takes a ConnectionHandler or Connection plus the
 * schema name, so the caller supplies the connection and owns its lifetime. Table-level methods
 * take a TableInfo, which getStructureTable or getStructureTableMap can provide. Table creation,
 * compressed-blob synchronisation, column modification and recalculation also take a
 * JChemDataSource.
 */
package beldetia.jchem.webservice2.model.iface;

import beldetia.jchem.monitor.api.BackgroundTask;
import beldetia.jchem.ws2chapi.dto.ColumnModificationResult;
import beldetia.jchem.ws2chapi.dto.UpdatingRecalculationProgress;
import beldetia.jchem.ws2common.dbmeta.DBMetaDataProvider;
import beldetia.jchem.ws2common.dto.ColumnInfo;
import beldetia.jchem.ws2common.dto.ColumnOperation;
import beldetia.jchem.ws2common.dto.CreateTableOperation;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.TableInfo;
import beldetia.jchem.ws2common.dto.TableOperation;
import beldetia.jchem.ws2common.model.dto.DBRecalculationRequest;
import beldetia.jchem.ws2common.standardizer.StandardizerStore;
import beldetia.util.ConnectionHandler;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * <code>DBUtils</code> encapsulate operations on an individual 
 * JChem schema (on a <code>StructureTable</code> level, etc)
 */
public interface DBUtils {
    
    TableInfo getStructureTable(ConnectionHandler ch, String userSchema, String tableRef) throws Exception;

    /**
     * Returns the schema's structure tables keyed by name; includeHidden decides whether hidden
     * tables are listed.
     */
    Map<String, TableInfo> getStructureTableMap(ConnectionHandler ch, 
            String userSchema, boolean includeHidden) throws Exception;

    TableInfo createTable(ConnectionHandler ch, JChemDataSource dataSource, String userSchema,
            CreateTableOperation operation) throws Exception;

    Map<String, String> synchronizeCompressedBlobColumns(JChemDataSource dataSource, 
            ConnectionHandler ch, String userSchema,
            TableInfo table) throws Exception;
    
    void dropTable(ConnectionHandler ch, String userSchema, TableInfo table) throws SQLException;
    
    /**
     * Unlike the table-level methods, the column lookups take a plain JDBC Connection rather than
     * a ConnectionHandler.
     */
    ColumnInfo getStructureTableColumn(
            Connection ch, 
            String userSchema,
            TableInfo table,
            String columnName) throws Exception;

    /**
     * Restricts the result to the named columns; the overload below returns every column of the
     * table.
     */
    Map<String, ColumnInfo> getStructureTableColumnMap(
            Connection ch, 
            String userSchema,
            TableInfo table,
            List<String> columnNames) throws Exception;

    Map<String, ColumnInfo> getStructureTableColumnMap(
            Connection ch,
            String userSchema,
            TableInfo table) throws Exception;
    
    Map<String, HeaderInfo> getStructureTableColumnHeaders(
            ConnectionHandler ch,
            String userSchema, 
            TableInfo table,
            List<String> columLabels) throws Exception;

    ColumnModificationResult modifyColumn(JChemDataSource dataSource, ConnectionHandler ch, String schema, 
            TableInfo tableInfo,
            ColumnOperation operation, 
            boolean execute, String tableRef) throws Exception;

    /**
     * List form of modifyColumn, applying several column operations to the same table in one call.
     */
    ColumnModificationResult modifyColumns(JChemDataSource dataSource, ConnectionHandler ch,
            String schema, TableInfo tableInfo,
            List<ColumnOperation> operations, 
            boolean execute, String tableRef) throws Exception;


    DBMetaDataProvider getMetaDataProvider();

    StandardizerStore getStandardizerStore();


    /**
     * tries to clean-up all unused data in the schema metadata
     */
    int cleanupMetadata(ConnectionHandler ch, String schema) throws Exception;


    /**
     * Runs as a BackgroundTask whose progress is reported as UpdatingRecalculationProgress and
     * whose result is a Boolean, so the caller gets a task handle rather than a finished
     * recalculation.
     */
    BackgroundTask<Boolean, UpdatingRecalculationProgress> recalculate (JChemDataSource dataSource, DBRecalculationRequest recalcRequest, String tableRef) throws Exception;

    /**
     * change the metadata for a given table
     */
    TableInfo updateTable(ConnectionHandler ch, String schema, TableInfo table, TableOperation operation) throws Exception;

    
}
