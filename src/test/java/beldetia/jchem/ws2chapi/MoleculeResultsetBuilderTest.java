/*
 * Tests for building one page of a JSON result from search hits. A small Spring context wires the
 * builder with a two-thread executor, an ordered-processor factory and a field mapper. A stub
 * resolver turns each hit into a molecule carrying id, name and weight. The tests check the paging
 * numbers, that only requested and known display columns come back in request order, the progress
 * states reported to the callback, and that a chunk whose processing throws is left out of the
 * rows but still counted.
 */
package beldetia.jchem.ws2chapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.jchem.ws2base.mapping.FieldMapper;
import beldetia.jchem.ws2base.util.ParallelProcessor;
import beldetia.jchem.ws2base.util.orderedprocessor.OrderedProcessorFactory;
import beldetia.jchem.ws2common.dto.DbColumnStatistics;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.JsonResult;
import beldetia.jchem.ws2common.dto.MolRequest;
import beldetia.jchem.ws2common.dto.TableInfo;
import beldetia.jchem.ws2common.util.serializer.WsGsonBuilder;
import beldetia.struc.Molecule;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class MoleculeResultsetBuilderTest {

    private static final URI BASE_URI = URI.create("http://localhost/");

    private AnnotationConfigApplicationContext context;
    private MoleculeResultsetBuilder builder;

    @BeforeEach
    void createContainer() {
        context = new AnnotationConfigApplicationContext();
        // With "shutdown" as the destroy method, context.close() stops the two pool threads after
        // each test.
        context.registerBean("postProcessExecutor", ListeningExecutorService.class,
                () -> MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(2)),
                definition -> definition.setDestroyMethodName("shutdown"));
        context.registerBean(OrderedProcessorFactory.class);
        context.registerBean(FieldMapper.class);
        context.registerBean(MoleculeResultsetBuilder.class);
        // Refresh creates and wires the registered beans; getBean before it would throw.
        context.refresh();
        builder = context.getBean(MoleculeResultsetBuilder.class);
    }

    @AfterEach
    void closeContainer() {
        // Closing after each test destroys the executor bean, so no pool threads outlive the test.
        context.close();
    }

    private static HeaderInfo header(String name) {
        HeaderInfo header = new HeaderInfo();
        header.setName(name);
        return header;
    }

    /**
     * Hits get row ids 1 to count and names "mol1" to "molN", so a row's id and name show which
     * hit it came from.
     */
    private static List<ChProcessResultItem> hits(int count) {
        List<ChProcessResultItem> hits = Lists.newArrayList();
        for (int id = 1; id <= count; id++) {
            ChProcessResultItem hit = new ChProcessResultItem();
            hit.setCd_id(id);
            hit.setProperty("name", "mol" + id);
            hits.add(hit);
        }
        return hits;
    }

    /**
     * The request is parsed from JSON with the shared Gson. "unknown" is a display column the
     * resolver does not offer, and the tests expect it dropped.
     */
    private static MolRequest request(int offset, int limit) {
        return WsGsonBuilder.getGson().fromJson(String.format(
                "{\"paging\": {\"offset\": %d, \"limit\": %d}, \"display\": [\"name\", \"id\", \"unknown\"]}",
                offset, limit), MolRequest.class);
    }

    /** Makes a ChMolecule with the columns id, name and weight of each hit; a chunk with a hit named "bad" fails. */
    private static class TestHitResolver implements ChHitResolver<MolRequest> {
        @Override
        public String getDBConfigName() {
            return "a";
        }

        @Override
        public TableInfo getTable() {
            return new TableInfo();
        }

        @Override
        public Map<String, HeaderInfo> getColumnHeaders() {
            // Weight is offered but never asked for in display, so its absence from rows shows
            // that only displayed columns are kept.
            return ImmutableMap.of("id", header("id"), "name", header("name"), "weight", header("weight"));
        }

        @Override
        public DbColumnStatistics<?> getDbColumnStatistics(String columnName) {
            return new DbColumnStatistics<>();
        }

        @Override
        public ParallelProcessor.ListProcessor<ChMolecule, ChProcessResultItem, MolRequest> getProcessor() {
            // A throw ends the whole call, so every hit in the same list is lost; this is why the
            // failure test sets the page size to 1.
            return (items, request) -> {
                List<BatchResult<ChMolecule>> results = Lists.newArrayList();
                for (ChProcessResultItem hit : items) {
                    if ("bad".equals(hit.getProperty("name"))) {
                        throw new IllegalStateException("cannot resolve hit " + hit.getRowId());
                    }
                    ChMolecule molecule = new ChMolecule(new Molecule("CC"));
                    molecule.setProcessResult(hit);
                    // The row values the tests read back come from this additional data.
                    molecule.getAdditionalData().put("id", hit.getRowId());
                    molecule.getAdditionalData().put("name", hit.getProperty("name"));
                    molecule.getAdditionalData().put("weight", 30.07);
                    results.add(BatchResult.success(molecule));
                }
                return results;
            };
        }
    }

    @Test
    void buildsAPageOfDisplayedColumnsFromHits() throws Exception {
        List<StatefulProgressCallback.MolRequestState> states = Lists.newArrayList();
        // Each state is recorded in order, and the callback never cancels, so the build runs to
        // the end.
        StatefulProgressCallback callback = new StatefulProgressCallback() {
            @Override
            public void onProgressChanged(MolRequestState state, String message) {
                states.add(state);
            }

            @Override
            public boolean isCancelled() {
                return false;
            }
        };

        // Worked case: 5 hits with offset 1 and limit 2 take hits 2 and 3. Each row holds only
        // name and id, in display order, without "unknown" or weight.
        JsonResult result = builder.getResultset(hits(5), request(1, 2), new TestHitResolver(), BASE_URI, callback);

        assertEquals(List.of(ImmutableMap.of("name", "mol2", "id", 2), ImmutableMap.of("name", "mol3", "id", 3)), result.getData());
        assertEquals(List.of("name", "id"), Lists.transform(result.getHeaders(), HeaderInfo::getName));
        // Total counts all 5 hits; hasMore is true because offset 1 plus size 2 is 3, below 5.
        assertEquals(5, result.getTotal());
        assertTrue(result.isHasMore());
        assertEquals(2, result.getCurrentSize());
        assertEquals(1, result.getCurrentOffset());
        // Exactly two states are expected, RESULT_QUERY before RESULT_CALC.
        assertEquals(List.of(StatefulProgressCallback.MolRequestState.RESULT_QUERY,
                StatefulProgressCallback.MolRequestState.RESULT_CALC), states);
    }

    @Test
    void endsPagingAtTheLastPageWithoutACallback() throws Exception {
        // A null callback must be accepted. Offset 3 with limit 10 over 5 hits leaves hits 4 and
        // 5, and 3 plus 2 reaches the total of 5, so hasMore is false.
        JsonResult last = builder.getResultset(hits(5), request(3, 10), new TestHitResolver(), BASE_URI, null);
        assertEquals(2, last.getData().size());
        assertFalse(last.isHasMore());

        // An offset past the last hit gives an empty page of size 0 with the total still 5, not an
        // error.
        JsonResult pastTheEnd = builder.getResultset(hits(5), request(8, 10), new TestHitResolver(), BASE_URI, null);
        assertTrue(pastTheEnd.getData().isEmpty());
        assertEquals(0, pastTheEnd.getCurrentSize());
        assertEquals(5, pastTheEnd.getTotal());
        assertFalse(pastTheEnd.isHasMore());
    }

    @Test
    void leavesAFailedHitOutOfTheRowsButCountsIt() throws Exception {
        List<ChProcessResultItem> hits = hits(4);
        // The hit with row id 2 is renamed "bad" so that processing it throws.
        hits.get(1).setProperty("name", "bad");
        // With page size 1 the bad hit sits in a chunk of its own, so hits 1, 3 and 4 still
        // resolve.
        builder.setPageSize(1);

        JsonResult result = builder.getResultset(hits, request(0, 10), new TestHitResolver(), BASE_URI, null);

        // Rows exist only for ids 1, 3 and 4, yet currentSize is 4: the size counts hits on the
        // page, the failed one included, not rows returned.
        assertEquals(List.of(1, 3, 4), Lists.transform(result.getData(), row -> row.get("id")));
        assertEquals(4, result.getCurrentSize());
        assertEquals(4, result.getTotal());
    }
}
