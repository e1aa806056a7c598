// Stand-in for the chemistry toolkit's export error.
package beldetia.marvin.io;

/**
 * Thrown when molecules cannot be exported, such as in a format that is not known.
 */
public class MolExportException extends Exception {
    private static final long serialVersionUID = 1L;

    public MolExportException(String message) {
        super(message);
    }
}
