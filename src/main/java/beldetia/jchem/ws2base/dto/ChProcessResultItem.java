package beldetia.jchem.ws2base.dto;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

/**
 * One hit of a search: the row it stands for (cd_id, database config and table) and named
 * properties that the processing attached to it.
 */
public class ChProcessResultItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int cd_id;
    private String db;
    private String table;
    private Map<String, Object> properties = Maps.newHashMap();

    public int getCd_id() {
        return cd_id;
    }

    public void setCd_id(int cd_id) {
        this.cd_id = cd_id;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * The id of the row in its table: the cd_id.
     */
    public Integer getRowId() {
        return cd_id;
    }
}
