/*
 * Event naming a database configuration and one of its tables, for invalidating that table's
 * column cache. The table is read through getDbTable but written through setTable.
 */
package beldetia.jchem.ws2chapi.dto;

import beldetia.jchem.ws2common.dto.DbTableInfo;

public class InvalidateColumnCacheEvent {
    private String dbConfig;
    private DbTableInfo table;

    public InvalidateColumnCacheEvent(String dbConfig, DbTableInfo table) {
        this.setDbConfig(dbConfig);
        this.table = table;
    }

    public DbTableInfo getDbTable() {
        return table;
    }

    public void setTable(DbTableInfo table) {
        this.table = table;
    }

    public String getDbConfig() {
        return dbConfig;
    }

    public void setDbConfig(String dbConfig) {
        this.dbConfig = dbConfig;
    }
}
