/*
 * Writes molecules as one JSON document: an object whose "additionalDataHeaders" holds the column
 * headers and whose "data" array holds one entry per molecule, with its "structure" and
 * "additionalData". The constructor strips an optional "json:" prefix and checks the remaining
 * format by opening a throwaway exporter. getOutputStream writes the header and opens the array at
 * once. Each write appends one array entry, and only close ends the array and object, so the JSON
 * is complete only after close.
 */
package beldetia.jchem.ws2chapi.exporter;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.util.WsMolExporter;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.util.serializer.WsGsonBuilder;
import beldetia.marvin.io.MolExportException;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonOutputStreamProvider implements MoleculeOutputStreamProvider {
    private static final Gson GSON = WsGsonBuilder.getGson();

    private final String molFormat;

    public JsonOutputStreamProvider(String molFormat) throws MolExportException, IllegalArgumentException, IOException {
        String format = molFormat;
        // 5 is the length of "json:", so "json:mrv" becomes "mrv".
        if (format.startsWith("json:")) {
            format = format.substring(5);
        }
        // creating an exporter validates the format
        try (OutputStream out = new ByteArrayOutputStream(); WsMolExporter wsMolExporter = new WsMolExporter(out, format)) {
        }
        this.molFormat = format;
    }

    @Override
    public MoleculeOutputStream getOutputStream(String tableName, Map<String, HeaderInfo> columnHeaders, OutputStream outputStream) throws Exception {
        // Output is encoded as UTF-8. Closing this writer in close() also closes the caller's
        // stream.
        JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
        jsonWriter.beginObject();
        jsonWriter.name("additionalDataHeaders");
        GSON.toJson(columnHeaders, new TypeToken<Map<String, HeaderInfo>>() {
        }.getType(), jsonWriter);
        jsonWriter.name("data");
        jsonWriter.beginArray();
        return new MoleculeOutputStream() {
            @Override
            public void close() throws IOException {
                jsonWriter.endArray();
                jsonWriter.endObject();
                jsonWriter.close();
            }

            @Override
            public void write(ChMolecule m, Map<String, BatchResult<?>> preCalculatedFields) throws Exception {
                jsonWriter.beginObject();
                jsonWriter.name("structure");
                final ChMolecule molecule = m.getActualMolecule(true);
                String molString = molecule.exportToFormat(molFormat);
                // A null text export is taken to mean a binary format, and its bytes are
                // serialized by the shared Gson instead of being written as a string.
                if (molString == null) {
                    GSON.toJson(molecule.exportToBinaryFormat(molFormat), byte[].class, jsonWriter);
                } else {
                    jsonWriter.value(molString);
                }
                jsonWriter.name("additionalData");
                // Each molecule's additional data is written as a generic map. The precalculated
                // fields passed to write are not included.
                GSON.toJson(m.getAdditionalData(), new TypeToken<Map<String, Object>>() {
                }.getType(), jsonWriter);
                jsonWriter.endObject();
            }

            @Override
            public void flush() throws IOException {
                jsonWriter.flush();
            }
        };
    }
}
