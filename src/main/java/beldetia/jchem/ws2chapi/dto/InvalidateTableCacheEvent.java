/*
 * Event that carries only the database configuration whose table cache is to be invalidated.
 */
package beldetia.jchem.ws2chapi.dto;

public class InvalidateTableCacheEvent {
    private String dbConfig;

    public InvalidateTableCacheEvent(String dbConfig) {
        this.dbConfig = dbConfig;
    }

    public String getDbConfig() {
        return dbConfig;
    }

    public void setDbConfig(String dbConfig) {
        this.dbConfig = dbConfig;
    }
}
