/*
 * Callers fill a recalculation snapshot through setters only. With no getters, code outside the
 * class can read the fields only by reflection, as a field-based JSON mapper such as Gson does.
 */
package beldetia.jchem.ws2common.model.dto;

import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.TableInfo;

import java.util.List;

/**
 * A snapshot of a column recalculation's progress, sent to the monitor as JSON.
 */
public class RecalculationProgress {

    private String currentProcess;
    private List<String> errors;
    private String message;
    private List<HeaderInfo> processedColumns;
    /**
     * No range or scale is enforced on progress here, so the caller's convention decides its
     * meaning.
     */
    private double progress;
    /**
     * The table is held by reference, so later changes to that TableInfo show up in this snapshot.
     */
    private TableInfo table;

    public void setCurrentProcess(String currentProcess) {
        this.currentProcess = currentProcess;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProcessedColumns(List<HeaderInfo> processedColumns) {
        this.processedColumns = processedColumns;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setTable(TableInfo table) {
        this.table = table;
    }
}
