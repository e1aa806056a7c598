package beldetia.jchem.ws2base.util;

import beldetia.jchem.ws2base.util.orderedprocessor.OrderedProcessor;
import beldetia.jchem.ws2base.util.orderedprocessor.OrderedProcessorFactory;

import com.beldetia.connect.common.dto.BatchResult;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Processes a list in chunks of at most pageSize items, the chunks in parallel.
 */
public class ParallelProcessor {

    /**
     * Processes one chunk of items of type I with a context of type C into one result an item.
     */
    public interface ListProcessor<O, I, C> {
        List<BatchResult<O>> process(List<I> items, C context) throws Exception;
    }

    private final ListeningExecutorService executor;
    private final OrderedProcessorFactory processorFactory;
    private final int pageSize;

    public ParallelProcessor(ListeningExecutorService executor, OrderedProcessorFactory processorFactory,
            int pageSize) {
        this.executor = executor;
        this.processorFactory = processorFactory;
        this.pageSize = pageSize;
    }

    /**
     * Returns the results of all items in the items' order; each item of a chunk whose processor
     * throws gets a failure.
     */
    public <O, I, C> List<BatchResult<O>> processList(List<I> items, ListProcessor<O, I, C> processor, C context)
            throws InterruptedException, ExecutionException {
        OrderedProcessor<List<BatchResult<O>>> orderedProcessor = processorFactory.create(executor);
        for (List<I> chunk : Lists.partition(items, pageSize)) {
            orderedProcessor.submit(() -> {
                try {
                    return processor.process(chunk, context);
                } catch (Exception e) {
                    return Collections.nCopies(chunk.size(), BatchResult.<O>failure(e));
                }
            });
        }
        List<BatchResult<O>> results = Lists.newArrayListWithCapacity(items.size());
        for (List<BatchResult<O>> chunkResults : orderedProcessor.getResults()) {
            results.addAll(chunkResults);
        }
        return results;
    }
}
