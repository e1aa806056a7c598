/*
 * Tracks a column recalculation: percent done, current step, target table, processed columns, a
 * message and errors. Setting progress, current process or message, and adding an error, each call
 * the inherited updateProgress so the change is reported. Setting the table or replacing a list
 * does not report anything. getSerializableData turns the live state into a RecalculationProgress
 * snapshot.
 */
package beldetia.jchem.ws2chapi.dto;

import beldetia.jchem.monitor.api.UpdatingProgress;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.MonitorInfo;
import beldetia.jchem.ws2common.dto.TableInfo;
import beldetia.jchem.ws2common.model.dto.RecalculationProgress;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdatingRecalculationProgress extends UpdatingProgress {
    private double progress = 0;
    private String currentProcess;
    private TableInfo table;
    /**
     * Both lists start wrapped as synchronized lists so several threads can append to them.
     * setProcessedColumns and setErrors install whatever list they are given as it is.
     */
    private List<HeaderInfo> processedColumns = Collections.synchronizedList(Lists.<HeaderInfo>newArrayList());
    private String message;
    private List<String> errors = Collections.synchronizedList(Lists.<String>newArrayList());

    public String getCurrentProcess() {
        return currentProcess;
    }

    public void setCurrentProcess(String currentProcess) {
        this.currentProcess = currentProcess;
        this.updateProgress();
    }

    public void addError(String error) {
        this.errors.add(error);
        this.updateProgress();
    }

    public TableInfo getTable() {
        return table;
    }

    public void setTable(TableInfo table) {
        this.table = table;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        this.updateProgress();
    }

    @Override
    public String toString() {
        // Prints the stored progress value as it is, followed by "%", with no scaling.
        return table + " " + currentProcess + " progress: " + progress + "% , err:" + this.errors;
    }

    public double getProgress() {
        return this.progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
        this.updateProgress();
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public List<HeaderInfo> getProcessedColumns() {
        return processedColumns;
    }

    public void setProcessedColumns(List<HeaderInfo> processedColumns) {
        this.processedColumns = processedColumns;
    }

    public Object getSerializableData(MonitorInfo.ProgressState currentState) {
        // snapshot copy of the current state
        RecalculationProgress serializable = new RecalculationProgress();
        serializable.setCurrentProcess(this.getCurrentProcess());
        // The lists are copied so the snapshot no longer tracks the live lists; an error added
        // after this call does not appear in a snapshot already taken.
        serializable.setErrors(new ArrayList<>(this.getErrors()));
        serializable.setMessage(this.getMessage());
        serializable.setProcessedColumns(new ArrayList<>(this.getProcessedColumns()));
        serializable.setProgress(this.getProgress());
        // The table object is passed on directly, not copied.
        serializable.setTable(this.getTable());
        return serializable;
    }
}
