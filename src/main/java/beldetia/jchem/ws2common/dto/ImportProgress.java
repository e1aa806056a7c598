/*
 * Holds an import's state for the monitor: row counts, the duplicated list, progress, the target
 * configuration, table and columns, and error texts. The class has only setters, so a field-based
 * serializer reads the private fields directly.
 */
package beldetia.jchem.ws2common.dto;

import java.util.List;

/**
 * A snapshot of an import's progress, sent to the monitor as JSON.
 */
public class ImportProgress {

    private int successful;
    /**
     * Duplicates are kept as a list of integers, not as a count like successful and failed.
     */
    private List<Integer> duplicated;
    private int failed;
    private int[] first10;
    private int[] last10;
    private double progress;
    private String dbConfigName;
    private TableInfo table;
    private List<ColumnInfo> columns;
    private List<String> errors;

    public void setSuccessful(int successful) {
        this.successful = successful;
    }

    public void setDuplicated(List<Integer> duplicated) {
        this.duplicated = duplicated;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    /**
     * The setters store the caller's array without copying it, so later changes to that array also
     * show up here.
     */
    public void setFirst10(int[] first10) {
        this.first10 = first10;
    }

    public void setLast10(int[] last10) {
        this.last10 = last10;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setDbConfigName(String dbConfigName) {
        this.dbConfigName = dbConfigName;
    }

    public void setTable(TableInfo table) {
        this.table = table;
    }

    public void setColumns(List<ColumnInfo> columns) {
        this.columns = columns;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
