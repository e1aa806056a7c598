package beldetia.jchem.ws2chapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beldetia.jchem.ws2base.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigInitializerTest {

    @TempDir
    Path temp;

    @Test
    void setsUpTheDemoHomeWithConfigAndDatabase() throws IOException {
        File home = temp.resolve("cxn/home").toFile();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            ConfigInitializer.fromPath(home, "demo-config.properties", "demo-db.zip").setupDemoConfig();
        } finally {
            System.setErr(err);
        }

        String dbPath = new File(home, "ws-db").getCanonicalPath() + File.separator + "sample;create=true";
        assertEquals(List.of("db.name=sample", "db.url=jdbc:derby:" + dbPath, "backup.url=jdbc:derby:" + dbPath),
                Files.readAllLines(new File(home, "demo-config.properties").toPath()));
        assertEquals(1024, new File(home, "ws-db/sample/seg0/c10.dat").length());
        assertEquals(512, new File(home, "ws-db/sample/service.properties").length());
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("extracted sample db: demo-db.zip (1.5 KB)"), log.toString());
    }

    @Test
    void refusesAHomeThatIsAFileOrLacksSpace() throws IOException {
        File file = Files.createFile(temp.resolve("file")).toFile();
        assertThrows(IOException.class,
                () -> ConfigInitializer.fromPath(file, "demo-config.properties", null).setupDemoConfig());
        assertThrows(IOException.class, () -> FileUtils.prepareWritableDir(temp.toFile(), Long.MAX_VALUE));
    }
}
