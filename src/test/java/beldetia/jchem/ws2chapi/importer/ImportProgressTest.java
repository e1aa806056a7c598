/*
 * Tests how import and recalculation progress objects count listener notifications and build the
 * snapshot that is serialized for a monitor, and how import result objects chain the next import
 * stage. ListImportProgress keeps in memory the ids and failure count that UpdatingImportProgress
 * reads when it builds a snapshot. Each snapshot is turned into JSON with WsGsonBuilder's Gson, so
 * the assertions check the field names and shapes that this serializer produces. RecordingTask
 * stands in for one stage and keeps the task it was submitted behind, so the last test can follow
 * a chain of stages.
 */
package beldetia.jchem.ws2chapi.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import beldetia.jchem.monitor.api.BackgroundTask;
import beldetia.jchem.ws2chapi.dto.UpdatingRecalculationProgress;
import beldetia.jchem.ws2common.dto.ColumnInfo;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.MonitorInfo;
import beldetia.jchem.ws2common.dto.TableInfo;
import beldetia.jchem.ws2common.util.serializer.WsGsonBuilder;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class ImportProgressTest {

    /** A caller's import progress that keeps the ids it is told of. */
    private static class ListImportProgress extends UpdatingImportProgress {
        /**
         * Only this list is made synchronized, so concurrent importedIds calls cannot corrupt it;
         * duplicated and failed are plain fields with no such guard.
         */
        private final List<Integer> imported = Collections.synchronizedList(Lists.newArrayList());
        private final List<Integer> duplicated = Lists.newArrayList();
        /**
         * Running total of the incFailed counts, read back through getFailed for the snapshot's
         * failed field.
         */
        private int failed;

        @Override
        protected List<Integer> getDuplicated() {
            return duplicated;
        }

        @Override
        protected int getFailed() {
            return failed;
        }

        @Override
        public List<Integer> getImported() {
            return imported;
        }

        /**
         * This call records nothing, and neither do addException, cancelTask and finishTask, so no
         * test here can observe them.
         */
        @Override
        public void beginTask(String taskName) {
        }

        @Override
        public void incFailed(int count) {
            failed += count;
        }

        @Override
        public void addException(int id, Exception exception) {
        }

        @Override
        public void duplicatedIds(List<Integer> ids) {
            duplicated.addAll(ids);
        }

        @Override
        public void importedIds(List<Integer> ids) {
            imported.addAll(ids);
        }

        @Override
        public void cancelTask() {
        }

        @Override
        public void finishTask() {
        }

        /**
         * Always false, so nothing under test here takes a canceled path.
         */
        @Override
        public boolean isCanceled() {
            return false;
        }
    }

    private static TableInfo table(String name) {
        TableInfo table = new TableInfo();
        table.setName(name);
        return table;
    }

    /**
     * getAsJsonObject fails if the snapshot does not serialize to a JSON object, so every snapshot
     * checked here must be an object with named fields.
     */
    private static JsonObject json(Object snapshot) {
        return WsGsonBuilder.getGson().toJsonTree(snapshot).getAsJsonObject();
    }

    /**
     * Inclusive at both ends: ids(1, 25) holds 25 ids, 1 through 25.
     */
    private static List<Integer> ids(int from, int to) {
        return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList());
    }

    @Test
    void reportsImportProgressAndNotifiesOncePerChange() {
        ListImportProgress progress = new ListImportProgress();
        AtomicInteger updates = new AtomicInteger();
        // Counts every listener call, so the totals below show which calls notify.
        progress.setUpdateListener(updates::incrementAndGet);

        progress.updateTarget(new DbAndTableInfo("sample", table("compounds")));
        // Setting the target notifies exactly once.
        assertEquals(1, updates.get());
        progress.setProgress(40);
        progress.addColumnInfo(new ColumnInfo());
        progress.addErrorMessage("bad row 3");
        progress.addErrorMessage("bad row 3");
        // The 5 is 1 for the target plus one each for setProgress, addColumnInfo and both
        // addErrorMessage calls. The repeated message still notifies, although the snapshot keeps
        // it only once.
        assertEquals(5, updates.get());

        // The id and failure calls come after the count check, so this test does not say whether
        // they notify.
        progress.importedIds(ids(1, 25));
        progress.duplicatedIds(List.of(30, 31));
        progress.incFailed(1);

        JsonObject snapshot = json(progress.getSerializableData(MonitorInfo.ProgressState.RUNNING));
        // successful is the number of imported ids, 25, not the ids themselves.
        assertEquals(25, snapshot.get("successful").getAsInt());
        assertEquals("[30,31]", snapshot.get("duplicated").toString());
        assertEquals(1, snapshot.get("failed").getAsInt());
        // With 25 ids, first10 holds 1 to 10 and last10 holds 16 to 25. Removing the blanks turns
        // the list's "[1, 2, ...]" text into compact JSON array text.
        assertEquals(ids(1, 10).toString().replace(" ", ""), snapshot.get("first10").toString());
        assertEquals(ids(16, 25).toString().replace(" ", ""), snapshot.get("last10").toString());
        assertEquals(40.0, snapshot.get("progress").getAsDouble());
        // The target is split into a dbConfigName string and a nested table object.
        assertEquals("sample", snapshot.get("dbConfigName").getAsString());
        assertEquals("compounds", snapshot.getAsJsonObject("table").get("name").getAsString());
        assertEquals(1, snapshot.getAsJsonArray("columns").size());
        assertEquals("[\"bad row 3\"]", snapshot.get("errors").toString());
        // A DbAndTableInfo prints as the database config name, a dot, then the table name.
        assertEquals("sample.compounds", new DbAndTableInfo("sample", table("compounds")).toString());
    }

    @Test
    void sendsTenOrFewerIdsWholeAndLeavesEmptyListsOut() {
        ListImportProgress progress = new ListImportProgress();
        // Exactly ten ids, so first10 and last10 both hold all of them and the two arrays are
        // equal.
        progress.importedIds(ids(1, 10));

        JsonObject snapshot = json(progress.getSerializableData(MonitorInfo.ProgressState.FINISHED));
        assertEquals(snapshot.get("first10"), snapshot.get("last10"));
        assertEquals(10, snapshot.getAsJsonArray("last10").size());
        // Empty column and error lists are left out of the JSON rather than written as empty
        // arrays.
        assertFalse(snapshot.has("columns"));
        assertFalse(snapshot.has("errors"));
    }

    @Test
    void snapshotsRecalculationProgress() {
        UpdatingRecalculationProgress progress = new UpdatingRecalculationProgress();
        AtomicInteger updates = new AtomicInteger();
        progress.setUpdateListener(updates::incrementAndGet);
        progress.setTable(table("compounds"));
        progress.setCurrentProcess("logP");
        progress.setProgress(50);
        progress.addError("row 7 failed");
        // There are four calls but only three notifications, so one of setTable,
        // setCurrentProcess, setProgress and addError does not notify; the test does not fix which
        // one.
        assertEquals(3, updates.get());

        // The snapshot is taken before the next error and column are added.
        Object data = progress.getSerializableData(MonitorInfo.ProgressState.RUNNING);
        progress.addError("row 9 failed");
        // getProcessedColumns hands back a list that callers can add to directly.
        progress.getProcessedColumns().add(new HeaderInfo());

        JsonObject snapshot = json(data);
        assertEquals("logP", snapshot.get("currentProcess").getAsString());
        assertEquals(50.0, snapshot.get("progress").getAsDouble());
        // Only the first error and no columns appear, so the snapshot holds its own copies of
        // these lists rather than views of the progress object's lists.
        assertEquals("[\"row 7 failed\"]", snapshot.get("errors").toString());
        assertEquals(0, snapshot.getAsJsonArray("processedColumns").size());
    }

    /** A caller's import stage: it records what it was submitted behind and yields result. */
    private static class RecordingTask<O> implements ImportTask<O, ListImportProgress> {
        private final O result;
        private BackgroundTask<?, ListImportProgress> waitedFor;

        RecordingTask(O result) {
            this.result = result;
        }

        @Override
        public BackgroundTask<O, ListImportProgress> submitParallel(BackgroundTask<?, ListImportProgress> waitForTasks) {
            // Kept so a test can check which task this stage was chained behind.
            this.waitedFor = waitForTasks;
            // The returned task just yields the fixed result.
            return () -> result;
        }
    }

    @Test
    void runsTheImportStagesBehindTheGivenTask() throws Exception {
        // upload stands for an earlier stage and yields null.
        BackgroundTask<Void, ListImportProgress> upload = () -> null;
        RecordingTask<Void> finish = new RecordingTask<>(null);
        ImportResult<ListImportProgress> importResult = new ImportResult<>();
        importResult.setNextTask(finish);
        RecordingTask<ImportResult<ListImportProgress>> importRows = new RecordingTask<>(importResult);
        ImportTableResult<DbAndTableInfo, ListImportProgress> tableResult = new ImportTableResult<>();
        // Chain: tableResult's next stage is importRows, which yields importResult, whose next
        // stage is finish.
        tableResult.setNextTask(importRows);

        // waitForNextTask submits the next stage behind the given task and returns what that stage
        // yields, here importResult.
        assertSame(importResult, tableResult.waitForNextTask(upload));
        assertSame(upload, importRows.waitedFor);

        // The result is not checked here, only that finish was submitted behind upload.
        importResult.waitForNextTask(upload);
        assertSame(upload, finish.waitedFor);

        ImportResult<ListImportProgress> last = new ImportResult<>();
        // With no next stage set, waitForNextTask does not throw and leaves the next task null.
        last.waitForNextTask(upload);
        assertNull(last.getNextTask());
    }
}
