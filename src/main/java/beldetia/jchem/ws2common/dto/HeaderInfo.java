package beldetia.jchem.ws2common.dto;

/**
 * The header of one column: its name.
 */
public class HeaderInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
