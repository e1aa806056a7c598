/*
 * Tracks an import into one database table: the target table, its columns, collected error
 * messages, and the imported, duplicated and failed figures that subclasses supply. Each setter
 * and adder calls the inherited updateProgress after changing state. getSerializableData packs the
 * current state into an ImportProgress object. Subclasses also supply the task lifecycle methods.
 */
package beldetia.jchem.ws2chapi.importer;

import beldetia.jchem.ws2common.dto.ColumnInfo;
import beldetia.jchem.ws2common.dto.ImportProgress;
import beldetia.jchem.ws2common.dto.MonitorInfo;
import beldetia.jchem.ws2common.dto.TableInfo;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UpdatingImportProgress extends
        UpdatingPercentProgress<DbAndTableInfo> {

    public static final Logger LOG = LoggerFactory
            .getLogger(UpdatingImportProgress.class);

    private String dbConfigName;
    private TableInfo table;
    /**
     * Starts empty rather than null so the isEmpty check in getSerializableData works before any
     * column is added. Passing null to setColumns would break that check.
     */
    private List<ColumnInfo> columns = Lists.newArrayList();
    /**
     * A linked hash set drops repeated messages but keeps the order in which they first arrived.
     */
    private Set<String> errors = Sets.newLinkedHashSet();

    public TableInfo getTable() {
        return table;
    }

    public void setTable(TableInfo table) {
        this.table = table;
        updateProgress();
    }

    public void addColumnInfo(ColumnInfo column) {
        columns.add(column);
        updateProgress();
    }

    public void addErrorMessage(String message) {
        errors.add(message);
        updateProgress();
    }

    public List<ColumnInfo> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnInfo> columns) {
        this.columns = columns;
        updateProgress();
    }

    public Set<String> getErrors() {
        return errors;
    }

    public void setErrors(Set<String> errors) {
        this.errors = errors;
        updateProgress();
    }

    /**
     * Builds a new ImportProgress on each call. The columns list is passed as the live list, while
     * errors are copied.
     */
    public Object getSerializableData(MonitorInfo.ProgressState currentState) {
        ImportProgress imp = new ImportProgress();
        imp.setSuccessful(getImported().size());
        imp.setDuplicated(getDuplicated());
        imp.setFailed(getFailed());

        List<Integer> imported = getImported();
        // Holds the imported list's lock while slicing, so writers that synchronize on the same
        // list cannot change it during the copy. With 25 ids, first10 gets indices 0-9 and last10
        // gets indices 15-24; with 7 ids, both get all seven.
        synchronized (imported) {
            if (imported.size() > 10) {
                imp.setFirst10(Ints.toArray(imported.subList(0, 10)));
            } else {
                imp.setFirst10(Ints.toArray(imported));
            }
            if (imported.size() > 10) {
                imp.setLast10(Ints.toArray(imported.subList(imported.size() - 10,
                        imported.size())));
            } else {
                imp.setLast10(Ints.toArray(imported));
            }
        }
        imp.setProgress(getProgress());
        imp.setDbConfigName(getDbConfigName());
        imp.setTable(getTable());

        // Columns and errors are set only when non-empty; otherwise they are left unset in the
        // result.
        if (!getColumns().isEmpty()) {
            imp.setColumns(getColumns());
        }
        if (!getErrors().isEmpty()) {
            imp.setErrors(ImmutableList.copyOf(getErrors()));
        }
        return imp;
    }

    public String getDbConfigName() {
        return dbConfigName;
    }

    public void setDbConfigName(String dbConfigName) {
        this.dbConfigName = dbConfigName;
        updateProgress();
    }

    protected abstract List<Integer> getDuplicated();

    protected abstract int getFailed();

    public abstract List<Integer> getImported();

    public abstract void beginTask(String taskName);

    public abstract void incFailed(int count);

    public abstract void addException(int id, Exception exception);

    public abstract void duplicatedIds(List<Integer> ids);

    public abstract void importedIds(List<Integer> ids);

    public abstract void cancelTask();

    public abstract void finishTask();

    public abstract boolean isCanceled();

    /**
     * Assigns the fields directly instead of using the setters, so updateProgress runs once for
     * both changes rather than twice.
     */
    @Override
    public void updateTarget(DbAndTableInfo targetRef) {
        this.table = targetRef.getTableInfo();
        this.dbConfigName = targetRef.getDbConfigName();
        updateProgress();
    }

}
