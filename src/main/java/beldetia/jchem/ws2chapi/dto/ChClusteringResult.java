/*
 * Holds the result of a clustering run as a map of process result items plus a cluster count set
 * by the caller. It derives a grouping of row ids by each item's "clusterId" property, which both
 * the getter and the printable summary use.
 */
package beldetia.jchem.ws2chapi.dto;

import beldetia.jchem.ws2base.dto.ChProcessResultItem;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class ChClusteringResult {
    private Map<Object, ChProcessResultItem> processResultMap;
    private int numberOfClusters;

    public Map<Object, ChProcessResultItem> getProcessResultMap() {
        return processResultMap;
    }

    public void setProcessResultMap(Map<Object, ChProcessResultItem> processResultMap) {
        this.processResultMap = processResultMap;
    }

    public int getNumberOfClusters() {
        return this.numberOfClusters;
    }

    public void setNumberOfClusters(int numberOfClusters) {
        this.numberOfClusters = numberOfClusters;
    }

    /**
     * Groups the items by their "clusterId" property, then replaces each item with its row id. For
     * example, rows a and b in cluster 1 and row c in cluster 2 give {1=[a, b], 2=[c]}. Guava's
     * index rejects a null key, so every item needs an Integer "clusterId".
     */
    public Multimap<Integer, Object> getClusters() {
        return Multimaps.transformValues(
                Multimaps.index(this.processResultMap.values(), processResultItem -> (Integer) processResultItem.getProperty("clusterId")),
                ChProcessResultItem::getRowId);
    }

    @Override
    public String toString() {
        // Prints at most three row ids per cluster, so a cluster of five prints its first three
        // ids, then "...", then " size:5". The leading count is the stored field, not the number
        // of groups found.
        int limit = 3;
        return String.format("Found %s clusters: %s", this.numberOfClusters,
                Maps.transformValues(
                        this.getClusters().asMap(),
                        cluster -> {
                            String size = " size:" + cluster.size();
                            if (cluster.size() > limit) {
                                return Iterables.toString(Iterables.concat(Iterables.limit(cluster, limit), Collections.singleton("..."))) + size;
                            } else {
                                return Iterables.toString(cluster) + size;
                            }
                        }));
    }
}
