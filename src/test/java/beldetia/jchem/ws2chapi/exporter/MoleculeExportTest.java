/*
 * Tests for exporting molecules. A dummy feed hands out molecules in numbered batches, and output
 * stream providers write them as JSON, as MRV or SDF through the molecule exporter, or as a Java
 * object stream. The helper export runs a provider over a list and returns the text, and feed
 * builds named molecules through the dummy feed. The tests check batch sizes, that only columns in
 * HEADERS are written, how a binary image format appears in JSON, that unknown formats fail when
 * the provider is built, and that 520 serialized molecules read back in order.
 */
package beldetia.jchem.ws2chapi.exporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2chapi.util.DummyMoleculeFeed;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.marvin.io.MolExportException;
import beldetia.struc.Molecule;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MoleculeExportTest {

    /**
     * Molecule i uses the SMILES at index i mod 3.
     */
    private static final List<String> SMILES = List.of("CCO", "c1ccccc1", "CC(=O)N");

    /**
     * Only "name" is a shown column; the "note" data must never reach the output.
     */
    private static final Map<String, HeaderInfo> HEADERS = ImmutableMap.of("name", header("name"));

    private static HeaderInfo header(String name) {
        HeaderInfo header = new HeaderInfo();
        header.setName(name);
        return header;
    }

    /** Feeds count molecules, each named after its SMILES and carrying an unshown "note". */
    private static List<ChMolecule> feed(int count) throws Exception {
        List<Molecule> molecules = Lists.newArrayList();
        for (int i = 0; i < count; i++) {
            molecules.add(new Molecule(SMILES.get(i % SMILES.size())));
        }
        List<ChMolecule> fed = Lists.newArrayList();
        // Try-with-resources closes the feed once all its batches are drained.
        try (DummyMoleculeFeed feed = new DummyMoleculeFeed(molecules)) {
            while (feed.hasNext()) {
                fed.addAll(Lists.newArrayList(feed.next()));
            }
        }
        for (ChMolecule m : fed) {
            // Names come from the row id, not the list position: row id k gets the SMILES at (k-1)
            // mod 3, which matches the molecule built at index k-1 because the feed numbers from
            // 1. For example, row 2 is named "c1ccccc1".
            m.getAdditionalData().put("name", SMILES.get((m.getProcessResult().getCd_id() - 1) % SMILES.size()));
            m.getAdditionalData().put("note", "not shown");
        }
        return fed;
    }

    private static String export(MoleculeOutputStreamProvider provider, List<ChMolecule> molecules) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before the buffer is read, so trailing markup is written; the MRV
        // test expects the text to end with the closing cml tag.
        try (MoleculeOutputStream stream = provider.getOutputStream("t", HEADERS, out)) {
            for (ChMolecule m : molecules) {
                // An empty map is passed as the second argument of every write.
                stream.write(m, ImmutableMap.of());
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void feedsMoleculesInBatchesOfAHundred() throws Exception {
        List<Molecule> molecules = Lists.newArrayList();
        for (int i = 0; i < 250; i++) {
            molecules.add(new Molecule("C"));
        }
        DummyMoleculeFeed feed = new DummyMoleculeFeed(molecules);
        // countAll reports all 250 before any batch is taken.
        assertEquals(250, feed.countAll());
        List<Integer> sizes = Lists.newArrayList();
        int expectedId = 1;
        while (feed.hasNext()) {
            List<ChMolecule> batch = Lists.newArrayList(feed.next());
            sizes.add(batch.size());
            for (ChMolecule m : batch) {
                // Row ids run on from 1 to 250 across batches without restarting, and each item
                // carries db "a" and table "b".
                assertEquals(expectedId++, m.getProcessResult().getCd_id());
                assertEquals("a", m.getProcessResult().getDb());
                assertEquals("b", m.getProcessResult().getTable());
            }
        }
        // 250 molecules split into 100, 100 and 50: full batches of a hundred and a shorter last
        // batch.
        assertEquals(List.of(100, 100, 50), sizes);
    }

    @Test
    void writesJsonWithStructuresAndAdditionalData() throws Exception {
        // "json:smiles" asks for each structure as SMILES text inside the JSON.
        JsonObject json = JsonParser.parseString(export(new JsonOutputStreamProvider("json:smiles"), feed(2))).getAsJsonObject();

        // The header map appears under additionalDataHeaders, keyed by column name.
        assertEquals("name", json.getAsJsonObject("additionalDataHeaders").getAsJsonObject("name").get("name").getAsString());
        JsonArray data = json.getAsJsonArray("data");
        assertEquals(2, data.size());
        assertEquals("CCO", data.get(0).getAsJsonObject().get("structure").getAsString());
        assertEquals("c1ccccc1", data.get(1).getAsJsonObject().getAsJsonObject("additionalData").get("name").getAsString());
    }

    @Test
    void writesBinaryStructuresAsBytesAndRefusesAnUnknownFormat() throws Exception {
        // For "png" the structure is a JSON array of numbers, one per byte; a negative value such
        // as -119 shows the bytes are written signed, as Java bytes.
        JsonObject json = JsonParser.parseString(export(new JsonOutputStreamProvider("png"), feed(1))).getAsJsonObject();
        JsonArray png = json.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("structure");
        assertEquals(List.of(-119, 80, 78, 71), List.of(png.get(0).getAsInt(), png.get(1).getAsInt(), png.get(2).getAsInt(), png.get(3).getAsInt()));

        // Unknown formats fail in the constructor with MolExportException, before any stream is
        // opened.
        assertThrows(MolExportException.class, () -> new JsonOutputStreamProvider("json:nosuchformat"));
        assertThrows(MolExportException.class, () -> new MolExporterOutputStreamProvider("nosuchformat"));
    }

    @Test
    void writesOneMrvDocumentWithShownColumnsAsProperties() throws Exception {
        List<ChMolecule> molecules = feed(2);
        // A ChMolecule with a null structure goes between the two; since only two MDocument
        // elements are expected, it adds none.
        molecules.add(1, new ChMolecule(null));
        String mrv = export(new MolExporterOutputStreamProvider(), molecules);

        assertTrue(mrv.startsWith("<?xml"), mrv);
        assertTrue(mrv.endsWith("</cml>"), mrv);
        // A split limit of -1 keeps trailing empty parts, so the piece count minus one is exactly
        // the number of occurrences.
        assertEquals(2, mrv.split("<MDocument>", -1).length - 1);
        assertTrue(mrv.contains("<atomArray atomID=\"a1 a2 a3\" elementType=\"C C O\"/>"), mrv);
        assertTrue(mrv.contains("<bond atomRefs2=\"a1 a2\" order=\"A\"/>"), mrv);
        // The shown column becomes an MRV property with its value; "note", which is not in
        // HEADERS, must appear nowhere.
        assertTrue(mrv.contains("<property title=\"name\"><scalar>c1ccccc1</scalar></property>"), mrv);
        assertFalse(mrv.contains("note"), mrv);
    }

    @Test
    void writesSdfRecordsWithoutProperties() throws Exception {
        String sdf = export(new MolExporterOutputStreamProvider("sdf"), feed(2));

        // Each SDF record ends with $$$$, so two molecules give two separators. No "> <name>" data
        // field means columns are not written as SDF properties.
        assertEquals(2, sdf.split("\\$\\$\\$\\$", -1).length - 1);
        assertTrue(sdf.contains("M  END"), sdf);
        assertFalse(sdf.contains("> <name>"), sdf);
    }

    @Test
    void writesAnObjectStreamThatReadsBackPastTheReset() throws Exception {
        // 520 molecules are written one by one, then read back in the same order.
        List<ChMolecule> molecules = feed(520);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (MoleculeOutputStream stream = new ObjectStreamChMoleculeOutputStreamProvider().getOutputStream("t", HEADERS, out)) {
            for (ChMolecule m : molecules) {
                stream.write(m, ImmutableMap.of());
            }
        }

        // A plain ObjectInputStream must be able to read the output, one object per molecule in
        // write order.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            for (ChMolecule written : molecules) {
                ChMolecule read = (ChMolecule) in.readObject();
                assertEquals(written.getProcessResult().getCd_id(), read.getProcessResult().getCd_id());
                assertEquals("b", read.getProcessResult().getTable());
                // Structures are compared through their SMILES export, not through object
                // equality.
                assertEquals(written.exportToFormat("smiles"), read.exportToFormat("smiles"));
            }
        }
    }
}
