/*
 * Tests for setting up a demo home directory. One test writes a config file and extracts a sample
 * database archive. Another expects IOException for a home that is a plain file and for a
 * free-space demand that cannot be met. The third checks that the config template read from the
 * class path is closed after copying. Two tests swap state the whole process or thread shares
 * (System.err, the context class loader) and restore it in finally blocks.
 */
package beldetia.jchem.ws2chapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beldetia.jchem.ws2base.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigInitializerTest {

    /**
     * JUnit makes a fresh temporary directory for each test and removes it afterwards.
     */
    @TempDir
    Path temp;

    @Test
    void setsUpTheDemoHomeWithConfigAndDatabase() throws IOException {
        // The home lies two levels below directories that do not exist yet, so setup must create
        // the missing parents.
        File home = temp.resolve("cxn/home").toFile();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Standard error is captured so the extraction log line can be checked; autoflush pushes
        // each println into the buffer.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            ConfigInitializer.fromPath(home, "demo-config.properties", "demo-db.zip").setupDemoConfig();
        } finally {
            // Restoring in finally keeps a failing setup from leaving later output going into this
            // buffer.
            System.setErr(err);
        }

        // The expected URL uses the canonical path, so a temporary directory reached through a
        // symbolic link still compares equal; the Derby suffix ";create=true" asks for the
        // database to be created if absent.
        String dbPath = new File(home, "ws-db").getCanonicalPath() + File.separator + "sample;create=true";
        assertEquals(List.of("db.name=sample", "db.url=jdbc:derby:" + dbPath, "backup.url=jdbc:derby:" + dbPath),
                Files.readAllLines(new File(home, "demo-config.properties").toPath()));
        // Exact byte counts show each archive entry was extracted whole under ws-db/sample.
        assertEquals(1024, new File(home, "ws-db/sample/seg0/c10.dat").length());
        assertEquals(512, new File(home, "ws-db/sample/service.properties").length());
        // The archive size is printed with one decimal in KB, the same form FILE_SIZE_FORMATTER
        // gives. The captured log is passed as the failure message so a mismatch shows what was
        // printed.
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("extracted sample db: demo-db.zip (1.5 KB)"), log.toString());
    }

    @Test
    void refusesAHomeThatIsAFileOrLacksSpace() throws IOException {
        // A regular file where the home directory should be must be refused with IOException.
        File file = Files.createFile(temp.resolve("file")).toFile();
        assertThrows(IOException.class,
                () -> ConfigInitializer.fromPath(file, "demo-config.properties", null).setupDemoConfig());
        // Long.MAX_VALUE bytes of free space can never be available, so prepareWritableDir must
        // throw even for a writable directory.
        assertThrows(IOException.class, () -> FileUtils.prepareWritableDir(temp.toFile(), Long.MAX_VALUE));
    }

    @Test
    void closesTheConfigResourceItReads() throws IOException {
        AtomicBoolean closed = new AtomicBoolean();
        // A URL with its own handler serves one config line from memory and records when its
        // stream is closed, which is how the test tells whether createConfig closes the resource.
        URL template = new URL(null, "test:demo-config.properties", new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        // ByteArrayInputStream's own close does nothing, so the flag set here is
                        // the only trace of the call.
                        return new ByteArrayInputStream("db.name=sample".getBytes(StandardCharsets.UTF_8)) {
                            @Override
                            public void close() {
                                closed.set(true);
                            }
                        };
                    }
                };
            }
        });
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // The context class loader is replaced so that a lookup of the config name returns the
        // in-memory URL and other names go to the parent; the test thus relies on createConfig
        // finding the template through this loader.
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return "demo-config.properties".equals(name) ? template : super.getResource(name);
            }
        });
        try {
            ConfigInitializer.fromPath(temp.toFile(), "demo-config.properties", null).createConfig();
        } finally {
            // The loader belongs to the thread, so it is restored even if createConfig throws.
            Thread.currentThread().setContextClassLoader(loader);
        }
        assertEquals(List.of("db.name=sample"), Files.readAllLines(temp.resolve("demo-config.properties")));
        // The stream must already be closed when createConfig returns.
        assertTrue(closed.get());
    }
}
