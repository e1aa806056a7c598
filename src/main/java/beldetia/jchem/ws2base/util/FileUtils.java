package beldetia.jchem.ws2base.util;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates the directory with its parents where it is missing.
     *
     * @throws IOException when the path is not a directory, is not writable or has less usable
     *                     space than minFreeSpace bytes
     */
    public static void prepareWritableDir(File dir, long minFreeSpace) throws IOException {
        if (!dir.exists()) {
            Files.createDirectories(dir.toPath());
        }
        if (!dir.isDirectory()) {
            throw new IOException("Not a directory: " + dir);
        }
        if (!dir.canWrite()) {
            throw new IOException("Directory is not writable: " + dir);
        }
        if (dir.getUsableSpace() < minFreeSpace) {
            throw new IOException(String.format("Not enough free space in %s: %d bytes, %d needed",
                    dir, dir.getUsableSpace(), minFreeSpace));
        }
    }

    /**
     * Writes every entry of the zip archive under destDir, creating directories.
     *
     * @return the number of bytes written
     */
    public static long extractZip(InputStream zip, String destDir) throws IOException {
        long written = 0;
        try (ZipInputStream zipStream = new ZipInputStream(zip)) {
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(target.toPath());
                } else {
                    Files.createDirectories(target.getParentFile().toPath());
                    try (OutputStream out = Files.newOutputStream(target.toPath())) {
                        written += ByteStreams.copy(zipStream, out);
                    }
                }
            }
        }
        return written;
    }
}
