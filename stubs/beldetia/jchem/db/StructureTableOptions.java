// Stand-in for the chemistry toolkit's structure table options; only named in signatures here.
package beldetia.jchem.db;

public class StructureTableOptions {

}
