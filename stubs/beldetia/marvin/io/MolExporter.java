// Stand-in for the chemistry toolkit's molecule exporter, writing through the CDK.
package beldetia.marvin.io;

import beldetia.struc.Molecule;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.awt.image.RenderedImage;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.openscience.cdk.depict.DepictionGenerator;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.io.MDLV2000Writer;
import org.openscience.cdk.smiles.SmiFlavor;
import org.openscience.cdk.smiles.SmilesGenerator;

/**
 * Writes molecules to a stream in one format: smiles (a line a molecule), sdf (an MDL record a
 * molecule, its properties as data fields), mrv (one XML document) or png (a picture a molecule).
 * Format names are read case-insensitively. Closing the exporter ends the output and closes the
 * stream.
 */
public class MolExporter implements Closeable {

    private static final ImmutableSet<String> FORMATS = ImmutableSet.of("smiles", "sdf", "mrv", "png");

    private final OutputStream out;
    private final String format;
    private final Writer writer;
    private XMLStreamWriter xml;

    /**
     * @throws MolExportException for a format that is not known
     */
    public MolExporter(OutputStream out, String format) throws MolExportException {
        this.out = out;
        this.format = format.toLowerCase(Locale.ROOT);
        if (!FORMATS.contains(this.format)) {
            throw new MolExportException("Unknown molecule format: " + format);
        }
        this.writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        if (this.format.equals("mrv")) {
            try {
                xml = XMLOutputFactory.newInstance().createXMLStreamWriter(writer);
                xml.writeStartDocument("UTF-8", "1.0");
                xml.writeStartElement("cml");
            } catch (XMLStreamException e) {
                throw new MolExportException(e.getMessage());
            }
        }
    }

    /**
     * Whether the format is binary rather than text.
     */
    public static boolean isBinaryFormat(String format) {
        return "png".equalsIgnoreCase(format);
    }

    public void write(Molecule molecule) throws IOException {
        IAtomContainer structure = molecule.getAtomContainer();
        try {
            switch (format) {
                case "smiles":
                    writer.write(new SmilesGenerator(SmiFlavor.Default).create(structure) + "\n");
                    break;
                case "sdf":
                    writeSdfRecord(structure, molecule.getProperties());
                    break;
                case "mrv":
                    writeMrvDocument(structure, molecule.getProperties());
                    break;
                default:
                    RenderedImage image = new DepictionGenerator().depict(structure).toImg();
                    ImageIO.write(image, "png", out);
                    break;
            }
        } catch (CDKException | XMLStreamException e) {
            throw new IOException("Cannot export molecule as " + format + ": " + e.getMessage(), e);
        }
    }

    private void writeSdfRecord(IAtomContainer structure, Map<String, String> properties)
            throws IOException, CDKException {
        StringWriter molfile = new StringWriter();
        try (MDLV2000Writer mdlWriter = new MDLV2000Writer(molfile)) {
            mdlWriter.write(structure);
        }
        writer.write(molfile.toString());
        for (Map.Entry<String, String> property : properties.entrySet()) {
            writer.write("> <" + property.getKey() + ">\n" + property.getValue() + "\n\n");
        }
        writer.write("$$$$\n");
    }

    private void writeMrvDocument(IAtomContainer structure, Map<String, String> properties)
            throws XMLStreamException {
        xml.writeStartElement("MDocument");
        xml.writeStartElement("molecule");

        List<String> atomIds = Lists.newArrayList();
        List<String> elements = Lists.newArrayList();
        for (IAtom atom : structure.atoms()) {
            atomIds.add("a" + (atom.getIndex() + 1));
            elements.add(atom.getSymbol());
        }
        xml.writeEmptyElement("atomArray");
        xml.writeAttribute("atomID", String.join(" ", atomIds));
        xml.writeAttribute("elementType", String.join(" ", elements));

        xml.writeStartElement("bondArray");
        for (IBond bond : structure.bonds()) {
            xml.writeEmptyElement("bond");
            xml.writeAttribute("atomRefs2", "a" + (bond.getBegin().getIndex() + 1) + " a" + (bond.getEnd().getIndex() + 1));
            xml.writeAttribute("order", bond.isAromatic() ? "A" : String.valueOf(bond.getOrder().numeric()));
        }
        xml.writeEndElement();

        xml.writeStartElement("propertyList");
        for (Map.Entry<String, String> property : properties.entrySet()) {
            xml.writeStartElement("property");
            xml.writeAttribute("title", property.getKey());
            xml.writeStartElement("scalar");
            xml.writeCharacters(property.getValue());
            xml.writeEndElement();
            xml.writeEndElement();
        }
        xml.writeEndElement();

        xml.writeEndElement();
        xml.writeEndElement();
    }

    public void flush() throws IOException {
        try {
            if (xml != null) {
                xml.flush();
            }
        } catch (XMLStreamException e) {
            throw new IOException(e.getMessage(), e);
        }
        writer.flush();
    }

    @Override
    public void close() throws IOException {
        try {
            if (xml != null) {
                xml.writeEndElement();
                xml.writeEndDocument();
                xml.close();
            }
        } catch (XMLStreamException e) {
            throw new IOException(e.getMessage(), e);
        }
        writer.close();
    }
}
