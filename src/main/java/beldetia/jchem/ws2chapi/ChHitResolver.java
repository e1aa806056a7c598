/*
 * Supplies what is needed to turn search hits into molecules: the config name, table, column
 * headers, per-column statistics and a list processor typed by the request C;
 * MoleculeResultsetBuilder uses the processor and headers.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.jchem.ws2base.util.ParallelProcessor;
import beldetia.jchem.ws2common.dto.DbColumnStatistics;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.dto.TableInfo;

import java.util.Map;

public interface ChHitResolver<C> {

    public String getDBConfigName();

    public TableInfo getTable();

    public  Map<String, HeaderInfo> getColumnHeaders() throws Exception;

    public DbColumnStatistics<?> getDbColumnStatistics(String columnName) throws Exception;

    public ParallelProcessor.ListProcessor<ChMolecule, ChProcessResultItem, C> getProcessor();
}
