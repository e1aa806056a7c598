package beldetia.jchem.ws2base.util.orderedprocessor;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Runs tasks on an executor and hands their results back in the order in which they were
 * submitted.
 */
public class OrderedProcessor<T> {

    private final ListeningExecutorService executor;
    private final List<ListenableFuture<T>> futures = Lists.newArrayList();

    OrderedProcessor(ListeningExecutorService executor) {
        this.executor = executor;
    }

    public void submit(Callable<T> task) {
        futures.add(executor.submit(task));
    }

    /**
     * Waits for every submitted task and returns their results in submission order.
     */
    public List<T> getResults() throws InterruptedException, ExecutionException {
        return Futures.allAsList(futures).get();
    }
}
