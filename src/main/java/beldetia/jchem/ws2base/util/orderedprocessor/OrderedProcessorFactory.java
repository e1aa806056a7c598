package beldetia.jchem.ws2base.util.orderedprocessor;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Creates the processors that run tasks in parallel and hand their results back in order.
 */
public class OrderedProcessorFactory {

    public <T> OrderedProcessor<T> create(ListeningExecutorService executor) {
        return new OrderedProcessor<>(executor);
    }
}
