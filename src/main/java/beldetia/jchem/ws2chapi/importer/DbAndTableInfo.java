/*
 * Pairs a database configuration name with a TableInfo so both can travel as one target reference.
 * UpdatingImportProgress.updateTarget copies each part into its own fields.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.ws2common.dto.TableInfo;

public class DbAndTableInfo {

    private String dbConfigName;
    private TableInfo tableInfo;

    public DbAndTableInfo(String dbConfigName, TableInfo tableInfo) {
        this.dbConfigName = dbConfigName;
        this.tableInfo = tableInfo;
    }

    public String getDbConfigName() {
        return dbConfigName;
    }

    public void setDbConfigName(String dbConfigName) {
        this.dbConfigName = dbConfigName;
    }

    public TableInfo getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(TableInfo tableInfo) {
        this.tableInfo = tableInfo;
    }

    /**
     * Joins the two parts with a dot; string concatenation prints a null part as "null" instead of
     * throwing.
     */
    @Override
    public String toString() {
        return dbConfigName + "." + tableInfo;
    }
}
