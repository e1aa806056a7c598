/*
 * Turns SMILES strings into molecules, passes them through a feed that gives each one a row id,
 * and attaches two additional-data columns to each. The same molecules, kept in the fed map, are
 * then written in memory through two MoleculeOutputStreamProvider implementations and printed. A
 * Spring context is then built by hand, and MoleculeResultsetBuilder turns the hits into a JSON
 * page. FedHitResolver maps each hit back to its molecule through the same fed map, so the map
 * must be complete before either the exports or the paging start.
 */
package example;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.jchem.ws2base.mapping.FieldMapper;
import beldetia.jchem.ws2base.util.ParallelProcessor;
import beldetia.jchem.ws2base.util.orderedprocessor.OrderedProcessorFactory;
import beldetia.jchem.ws2chapi.ChHitResolver;
import beldetia.jchem.ws2chapi.MoleculeResultsetBuilder;
import beldetia.jchem.ws2chapi.exporter.JsonOutputStreamProvider;
import beldetia.jchem.ws2chapi.exporter.MolExporterOutputStreamProvider;
import beldetia.jchem.ws2chapi.exporter.MoleculeOutputStream;
import beldetia.jchem.ws2chapi.exporter.MoleculeOutputStreamProvider;
import beldetia.jchem.ws2chapi.util.DummyMoleculeFeed;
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
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Feeds a few molecules, exports them as JSON and as an mrv document, and prints one page of them
 * through a Spring-made MoleculeResultsetBuilder.
 */
public class ExportAndPageExample {

    public static void main(String[] args) throws Exception {
        // When any command-line arguments are given they replace the four default SMILES strings,
        // and each string gives one Molecule in the same order.
        List<String> smiles = args.length > 0 ? List.of(args) : List.of("CCO", "c1ccccc1O", "CC(=O)N", "C1CCNCC1");
        List<Molecule> molecules = Lists.newArrayList();
        for (String s : smiles) {
            molecules.add(new Molecule(s));
        }

        // the feed numbers the molecules; each gets the columns "smiles" and "atoms"
        Map<Integer, ChMolecule> fed = Maps.newLinkedHashMap();
        try (DummyMoleculeFeed feed = new DummyMoleculeFeed(molecules)) {
            while (feed.hasNext()) {
                for (ChMolecule m : Lists.newArrayList(feed.next())) {
                    int id = m.getProcessResult().getRowId();
                    // The lookup id - 1 expects row ids from 1 to smiles.size() in the order of
                    // smiles: with the defaults, id 1 gets "CCO" and id 4 gets "C1CCNCC1", and any
                    // other id throws IndexOutOfBoundsException.
                    m.getAdditionalData().put("smiles", smiles.get(id - 1));
                    m.getAdditionalData().put("atoms", m.getMolecule().getAtomContainer().getAtomCount());
                    // A LinkedHashMap keyed by row id keeps the feed order for the exports and
                    // hits below; a repeated id would replace the earlier molecule.
                    fed.put(id, m);
                }
            }
        }
        // The exports write only these two columns, and FedHitResolver offers only these two to
        // the result set.
        Map<String, HeaderInfo> headers = ImmutableMap.of("smiles", header("smiles"), "atoms", header("atoms"));

        System.out.println(export(new JsonOutputStreamProvider("json:smiles"), headers, fed.values()));
        System.out.println(export(new MolExporterOutputStreamProvider(), headers, fed.values()));

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            // A two-thread pool under the bean name postProcessExecutor; setting shutdown as its
            // destroy method lets closing the context stop the pool's non-daemon threads, which
            // would otherwise keep the JVM alive after main returns.
            context.registerBean("postProcessExecutor", ListeningExecutorService.class,
                    () -> MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(2)),
                    definition -> definition.setDestroyMethodName("shutdown"));
            context.registerBean(OrderedProcessorFactory.class);
            context.registerBean(FieldMapper.class);
            context.registerBean(MoleculeResultsetBuilder.class);
            // refresh creates the registered beans, so it must follow every registerBean call and
            // come before getBean.
            context.refresh();

            List<ChProcessResultItem> hits = Lists.newArrayList();
            for (ChMolecule m : fed.values()) {
                hits.add(m.getProcessResult());
            }
            // The page request has offset 1, limit 2 and both header columns as display fields,
            // and is read with the same Gson that later prints the page.
            MolRequest request = WsGsonBuilder.getGson().fromJson(
                    "{\"paging\": {\"offset\": 1, \"limit\": 2}, \"display\": [\"smiles\", \"atoms\"]}", MolRequest.class);
            JsonResult page = context.getBean(MoleculeResultsetBuilder.class)
                    .getResultset(hits, request, new FedHitResolver(fed, headers), URI.create("http://localhost/"), null);
            System.out.println(WsGsonBuilder.getGson().toJson(page));
        }
    }

    private static HeaderInfo header(String name) {
        HeaderInfo header = new HeaderInfo();
        header.setName(name);
        return header;
    }

    private static String export(MoleculeOutputStreamProvider provider, Map<String, HeaderInfo> headers,
            Iterable<ChMolecule> molecules) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before out is read, so the format can write any output that ends
        // the document; the try also closes it when a write throws.
        try (MoleculeOutputStream stream = provider.getOutputStream("example", headers, out)) {
            for (ChMolecule m : molecules) {
                stream.write(m, ImmutableMap.of());
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Resolves hits into the fed molecules, by row id.
     */
    private static class FedHitResolver implements ChHitResolver<MolRequest> {
        /**
         * This is the map built in main, not a copy, so lookups see whatever it holds when the
         * processor runs.
         */
        private final Map<Integer, ChMolecule> fed;
        private final Map<String, HeaderInfo> headers;

        FedHitResolver(Map<Integer, ChMolecule> fed, Map<String, HeaderInfo> headers) {
            this.fed = fed;
            this.headers = headers;
        }

        @Override
        public String getDBConfigName() {
            return "a";
        }

        @Override
        public TableInfo getTable() {
            TableInfo table = new TableInfo();
            table.setName("b");
            return table;
        }

        @Override
        public Map<String, HeaderInfo> getColumnHeaders() {
            return headers;
        }

        @Override
        public DbColumnStatistics<?> getDbColumnStatistics(String columnName) {
            // Every column name gets a new, empty statistics object.
            return new DbColumnStatistics<>();
        }

        @Override
        public ParallelProcessor.ListProcessor<ChMolecule, ChProcessResultItem, MolRequest> getProcessor() {
            // Each hit becomes a success that holds the fed molecule with the same row id, or null
            // when no molecule matches; the request is not used. Lists.transform returns a lazy
            // view, so copying it into a new list does each lookup once and fixes the results.
            return (items, request) -> Lists.newArrayList(
                    Lists.transform(items, hit -> BatchResult.success(fed.get(hit.getRowId()))));
        }
    }
}
