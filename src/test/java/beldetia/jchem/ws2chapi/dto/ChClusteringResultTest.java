/*
 * Tests for a clustering result that groups row ids under each item's "clusterId" property. Its
 * text shows each cluster with at most three ids, then its size.
 */
package beldetia.jchem.ws2chapi.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import beldetia.jchem.ws2base.dto.ChProcessResultItem;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ChClusteringResultTest {

    /**
     * Items get row ids 1 to n in insertion order, which the LinkedHashMap keeps, so cluster lists
     * come out in row order. A null leaves the item without any clusterId.
     */
    private static ChClusteringResult result(Integer... clusterIds) {
        Map<Object, ChProcessResultItem> items = Maps.newLinkedHashMap();
        for (int i = 0; i < clusterIds.length; i++) {
            ChProcessResultItem item = new ChProcessResultItem();
            item.setCd_id(i + 1);
            if (clusterIds[i] != null) {
                item.setProperty("clusterId", clusterIds[i]);
            }
            items.put(i + 1, item);
        }
        ChClusteringResult result = new ChClusteringResult();
        result.setProcessResultMap(items);
        // The cluster count is fixed at 2 whatever ids are given, and the text reports that
        // number.
        result.setNumberOfClusters(2);
        return result;
    }

    @Test
    void groupsRowIdsByClusterAndShowsAtMostThree() {
        // Worked case: clusters 0, 1, 0, 0, 0 put rows 1, 3, 4 and 5 in cluster 0 and row 2 in
        // cluster 1. Cluster 0 prints its first three ids, then "..." and size 4.
        ChClusteringResult result = result(0, 1, 0, 0, 0);

        assertEquals(List.of(1, 3, 4, 5), result.getClusters().get(0));
        assertEquals(List.of(2), result.getClusters().get(1));
        assertEquals("Found 2 clusters: {0=[1, 3, 4, ...] size:4, 1=[2] size:1}", result.toString());
    }

    @Test
    void refusesAnItemWithoutClusterId() {
        // An item without a clusterId makes getClusters throw NullPointerException instead of
        // skipping the item.
        assertThrows(NullPointerException.class, () -> result(0, null).getClusters());
    }
}
