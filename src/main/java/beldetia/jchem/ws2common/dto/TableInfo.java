package beldetia.jchem.ws2common.dto;

/**
 * A structure table, known by its name.
 */
public class TableInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
