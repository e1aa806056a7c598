// Stand-in for the chemistry toolkit's molecule: a structure read from SMILES through the CDK.
package beldetia.struc;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.openscience.cdk.exception.InvalidSmilesException;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

/**
 * A structure with named text properties. It keeps its SMILES and builds the CDK structure when it
 * is needed, also after it was deserialized.
 */
public class Molecule implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String smiles;
    private final Map<String, String> properties = Maps.newLinkedHashMap();
    private transient IAtomContainer structure;

    /**
     * @throws IllegalArgumentException for an invalid SMILES
     */
    public Molecule(String smiles) {
        this.smiles = smiles;
        getAtomContainer();
    }

    public IAtomContainer getAtomContainer() {
        if (structure == null) {
            try {
                structure = new SmilesParser(SilentChemObjectBuilder.getInstance()).parseSmiles(smiles);
            } catch (InvalidSmilesException e) {
                throw new IllegalArgumentException("Invalid SMILES: " + smiles, e);
            }
        }
        return structure;
    }

    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /**
     * A copy with the same structure, which is not parsed again, and its own properties.
     */
    public Molecule copy() {
        return new Molecule(this);
    }

    private Molecule(Molecule source) {
        this.smiles = source.smiles;
        this.structure = source.structure;
        this.properties.putAll(source.properties);
    }
}
