/*
 * Prepares a configuration home directory for the services: it checks the directory is writable
 * with enough free space, writes a config file copied from a classpath resource, and unpacks a
 * sample database archive into its ws-db subdirectory. setupDemoConfig runs these three steps in
 * that order, since the config refers to ws-db/sample and extraction writes there.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2base.util.FileUtils;
import beldetia.jchem.ws2common.util.UnitNormalizer;

import com.google.common.base.Preconditions;
import com.google.common.io.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates the CXN_HOME directory for the services along with a sample database
 */
public class ConfigInitializer {
    private static final Logger LOG = LoggerFactory.getLogger(ConfigInitializer.class);

    /**
     * 150 * 1024 * 1024 = 157,286,400 bytes, the free space required before the directory counts
     * as usable.
     */
    private static final long MIN_FREE_SPACE = 150 * 1024 * 1024; // 150 MB

    private final File configFileLocation;
    private final String configFileName;
    private final String dbArchiveResourcePath;


    /**
     * configResourcePath is both the classpath resource read and the file name written under dest.
     */
    public static ConfigInitializer fromPath(File dest,
            String configResourcePath,
            String dbArchiveResourcePath) {
        return new ConfigInitializer(
                dest, configResourcePath, dbArchiveResourcePath);
    }

    private ConfigInitializer(File configFileLocation,
            String configFileName,
            String dbArchiveResourcePath) {
        this.configFileLocation = configFileLocation;
        this.configFileName = configFileName;
        this.dbArchiveResourcePath = dbArchiveResourcePath;
    }

    /**
     * Order matters: the directory must exist before the config file is written into it and the
     * archive extracted under it.
     */
    public void setupDemoConfig() throws IOException {
        prepareCxnHome();
        createConfig();
        extractDB();
    }

    public void prepareCxnHome() throws IOException {
        FileUtils.prepareWritableDir(configFileLocation, MIN_FREE_SPACE);
    }

    /**
     * Uses the canonical path so the path written into the config is absolute, e.g. /opt/cxn/ws-db
     * for a home of /opt/cxn.
     */
    private String getWsDbPath() throws IOException {
        return configFileLocation.getCanonicalPath() + File.separator + "ws-db";
    }

    public void createConfig() throws IOException {
        InputStream configResourceStream = Resources.getResource(configFileName).openStream();
        Preconditions.checkState(configResourceStream != null, "Cannot find resource: %s", configFileName);

        File configFile = new File(configFileLocation, configFileName);

        // try-with-resources closes the writer and the reader, and with it the resource stream,
        // even when reading fails.
        try (BufferedReader reader
                = new BufferedReader(new InputStreamReader(configResourceStream, StandardCharsets.UTF_8));
                PrintWriter writer = new PrintWriter(configFile)) {
            String line = null;
            // With a home of /opt/cxn on Unix, a line "url=$beldetia_db_dir$" is written as
            // "url=/opt/cxn/ws-db/sample;create=true"; lines without the placeholder are copied
            // unchanged.
            while ((line = reader.readLine()) != null) {
                // Every occurrence of $beldetia_db_dir$ on each line becomes ws-db/sample with
                // ";create=true" appended.
                String dbPath = getWsDbPath() + File.separator + "sample" + ";create=true";
                writer.println(line.replace("$beldetia_db_dir$", dbPath));
            }
        }

        LOG.info("config file created: {}", configFile);
    }

    public void extractDB() throws IOException {
        // A null archive path skips extraction, leaving only the directory and config file.
        if (dbArchiveResourcePath == null) {
            return;
        }
        InputStream zipResourceStream = Resources.getResource(dbArchiveResourcePath).openStream();
        // extractZip returns the number of bytes extracted, which is only used for the log
        // message.
        long extractedSize = FileUtils.extractZip(zipResourceStream, getWsDbPath());

        LOG.info("extracted sample db: {} ({})", dbArchiveResourcePath,
                UnitNormalizer.FILE_SIZE_FORMATTER.getFormattedValue(extractedSize));
    }
}
