/*
 * Builds a JSON result page from search hits. The list overload of getResultset slices the hits to
 * the requested page, the page overload resolves those hits into molecules and column headers
 * through the hit resolver, and the MoleculeResultSet overload copies paging totals and computes
 * the display fields with FieldMapper. Resolution runs in parallel on the shared
 * postProcessExecutor, and an optional progress callback is told when each of the two stages
 * begins. The executor, processor factory and field mapper are injected by Spring.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.jchem.ws2base.mapping.FieldMapper;
import beldetia.jchem.ws2base.mapping.dto.FieldCalculatorContext;
import beldetia.jchem.ws2base.mapping.dto.FieldMapperContext;
import beldetia.jchem.ws2base.util.BatchErrorHandler;
import beldetia.jchem.ws2base.util.PagedList;
import beldetia.jchem.ws2base.util.ParallelProcessor;
import beldetia.jchem.ws2base.util.orderedprocessor.OrderedProcessorFactory;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.JsonResult;
import beldetia.jchem.ws2common.dto.MolRequest;
import beldetia.jchem.ws2common.dto.PagedListResponse;
import beldetia.jchem.ws2common.dto.PagedResponse;
import beldetia.jchem.ws2common.mapping.dto.FieldMapperResult;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public class MoleculeResultsetBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(MoleculeResultsetBuilder.class);

    @Autowired
    @Qualifier("postProcessExecutor")
    private ListeningExecutorService postProcessExecutor;

    @Autowired
    private OrderedProcessorFactory processorFactory;

    @Autowired
    private FieldMapper fieldMapper;

    /**
     * Defaults to 200 and is handed to each ParallelProcessor built in resolve; it is independent
     * of the paging in the request.
     */
    private int pageSize = 200;

    private MoleculeResultsetBuilder() {
    }


    public <R extends MolRequest> JsonResult getResultset(List<ChProcessResultItem> searchResult, R request,
            ChHitResolver<R> hitResolver, URI baseUri, StatefulProgressCallback progressCallback) throws Exception {
        // The whole hit list is wrapped and sliced first, so only the hits on the requested page
        // are resolved afterwards.
        PagedList<ChProcessResultItem> pagedResult = new PagedList<>(searchResult);
        PagedListResponse<ChProcessResultItem> page = pagedResult.getPage(request.getPaging());
        return getResultset(page, request, hitResolver, baseUri, progressCallback);
    }

    public <R extends MolRequest> JsonResult getResultset(PagedListResponse<ChProcessResultItem> page, R request,
            ChHitResolver<R> hitResolver, URI baseUri, StatefulProgressCallback progressCallback) throws Exception {
        // The callback is optional; null skips the progress report.
        if (progressCallback != null) {
            progressCallback.onProgressChanged(StatefulProgressCallback.MolRequestState.RESULT_QUERY, "Getting search results from database");
        }

        MoleculeResultSet molResultSet = resolve(page.getPage(), request, hitResolver);

        return getResultset(molResultSet, page, request, baseUri, progressCallback);
    }

    public JsonResult getResultset(MoleculeResultSet molResultSet, PagedResponse page, MolRequest request, URI baseUri,
            StatefulProgressCallback progressCallback) throws Exception {
        JsonResult result = new JsonResult();
        // Paging figures come from the page, not from the resolved molecules, so molecules that
        // failed to resolve do not change the total or size.
        result.setTotal(page.getTotal());
        result.setHasMore(page.isHasMore());
        result.setCurrentSize(page.getCurrentSize());
        result.setCurrentOffset(page.getCurrentOffset());

        if (progressCallback != null) {
            progressCallback.onProgressChanged(StatefulProgressCallback.MolRequestState.RESULT_CALC, "Calculating fields");
        }

        // The fields to compute are chosen by the request's display settings, with the base URI
        // and the resolved column headers as context.
        FieldCalculatorContext finalCalculators = fieldMapper.getCalculators(request.getDisplay(),
                new FieldMapperContext(baseUri, molResultSet.getColumnHeaders()));
        FieldMapperResult fieldMapperresult = fieldMapper.calculateFields(molResultSet.getMolecules(), finalCalculators, true);

        result.setData(fieldMapperresult.getData());
        result.setHeaders(fieldMapperresult.getHeaders());
        return result;
    }


    /**
     * Holder passing the resolved molecules and their column headers from resolve to the final
     * getResultset overload.
     */
    public static class MoleculeResultSet {
        private List<ChMolecule> molecules;
        private Map<String, HeaderInfo> columnHeaders;


        public List<ChMolecule> getMolecules() {
            return molecules;
        }

        public void setMolecules(List<ChMolecule> molecules) {
            this.molecules = molecules;
        }

        public Map<String, HeaderInfo> getColumnHeaders() {
            return columnHeaders;
        }

        public void setColumnHeaders(Map<String, HeaderInfo> columnHeaders) {
            this.columnHeaders = columnHeaders;
        }
    }

    /**
     * Calculates the fields by the requested pages, and returns the objects with the column headers
     */
    public <R extends MolRequest> MoleculeResultSet resolve(List<ChProcessResultItem> searchResult, R request,
            ChHitResolver<R> hitResolver) throws Exception {
        MoleculeResultSet result = new MoleculeResultSet();

        Stopwatch timer = Stopwatch.createStarted();

        // The hit resolver decides how each hit becomes a ChMolecule; the request is passed to it
        // as the processing context.
        ParallelProcessor.ListProcessor<ChMolecule, ChProcessResultItem, R> processor = hitResolver.getProcessor();
        // A new ParallelProcessor is built on each call, while the executor and processor factory
        // are shared.
        List<BatchResult<ChMolecule>> molecules = new ParallelProcessor(
                postProcessExecutor, processorFactory, pageSize).processList(searchResult, processor, request);
        // Lists.transform gives a lazy view: a failed item's error is logged and null is returned
        // in its place each time that element is read, so the same error can be logged more than
        // once and the list may contain nulls.
        result.setMolecules(Lists.transform(molecules, new BatchErrorHandler<ChMolecule>() {
        	@Override
        	protected ChMolecule handleError(Exception e) {
        		LOG.error(e.getMessage());
        		return null;
        	}
        }));

        // Headers come from the hit resolver rather than from the molecules, so they are the same
        // for every page of the table.
        result.setColumnHeaders(hitResolver.getColumnHeaders());

        // The stopwatch's string form gives the elapsed time of the parallel resolution.
        LOG.info("HitResolvers completed in: {}", timer);
        return result;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
