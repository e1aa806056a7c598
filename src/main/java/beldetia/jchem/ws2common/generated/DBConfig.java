package beldetia.jchem.ws2common.generated;

/**
 * The configuration of one database of the web service, known by its name.
 */
public class DBConfig {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
