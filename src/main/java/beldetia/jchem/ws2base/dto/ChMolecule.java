package beldetia.jchem.ws2base.dto;

import beldetia.jchem.ws2base.util.WsMolExporter;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.marvin.io.MolExportException;
import beldetia.marvin.io.MolExporter;
import beldetia.struc.Molecule;

import com.google.common.base.CharMatcher;
import com.google.common.collect.Maps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A molecule of a result with the hit it was made from and its additional data (column name to
 * value).
 */
public class ChMolecule implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Molecule molecule;
    private ChProcessResultItem processResult;
    private Map<String, Object> additionalData = Maps.newLinkedHashMap();

    public ChMolecule(Molecule molecule) {
        this.molecule = molecule;
    }

    public Molecule getMolecule() {
        return molecule;
    }

    public ChProcessResultItem getProcessResult() {
        return processResult;
    }

    public void setProcessResult(ChProcessResultItem processResult) {
        this.processResult = processResult;
    }

    public Map<String, Object> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(Map<String, Object> additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * The ChMolecule that holds the structure itself.
     *
     * @param load whether a structure kept elsewhere (in its table) is to be loaded; nothing in this
     *            module keeps a structure behind a ChMolecule, so this ChMolecule is returned either
     *            way
     */
    public ChMolecule getActualMolecule(boolean load) {
        return this;
    }

    /**
     * The molecule's text in the given format, or null for a binary format.
     */
    public String exportToFormat(String format) throws IOException, MolExportException {
        if (MolExporter.isBinaryFormat(format)) {
            return null;
        }
        String text = new String(exportToBinaryFormat(format), StandardCharsets.UTF_8);
        return CharMatcher.anyOf("\r\n").trimTrailingFrom(text);
    }

    /**
     * The molecule's bytes in the given format.
     */
    public byte[] exportToBinaryFormat(String format) throws IOException, MolExportException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (WsMolExporter exporter = new WsMolExporter(out, format)) {
            exporter.write(molecule);
        }
        return out.toByteArray();
    }

    /**
     * The molecule to show, or null when this holds none. Where the format supports properties, a
     * copy of the molecule that carries the additional data of each column in columnHeaders as a
     * property of the column's name.
     */
    public Molecule getDisplayMoleculeWithAdditionalData(Map<String, HeaderInfo> columnHeaders,
            boolean propertySupported) {
        if (molecule == null || !propertySupported) {
            return molecule;
        }
        Molecule display = molecule.copy();
        for (String column : columnHeaders.keySet()) {
            Object value = additionalData.get(column);
            if (value != null) {
                display.setProperty(column, String.valueOf(value));
            }
        }
        return display;
    }
}
