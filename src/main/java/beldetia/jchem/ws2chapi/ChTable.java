/*
 * Gives access to one structure table: reading its info and columns, writing and deleting
 * molecules, paged queries, searches, clustering, column changes, metadata updates, dropping and
 * copying. As a ChImportable it also accepts imports, and getHitResolver supplies the resolver
 * used to turn search hits into result molecules.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.jchem.ws2chapi.dto.ChClusteringResult;
import beldetia.jchem.ws2chapi.dto.ChPagedListResponse;
import beldetia.jchem.ws2chapi.dto.ChSearchResult;
import beldetia.jchem.ws2chapi.util.CloseableIterator;
import beldetia.jchem.ws2common.dbmeta.DBMetaDataProvider;
import beldetia.jchem.ws2common.dto.ColumnInfo;
import beldetia.jchem.ws2common.dto.ColumnOperation;
import beldetia.jchem.ws2common.dto.ColumnOperationResult;
import beldetia.jchem.ws2common.dto.DbFilter;
import beldetia.jchem.ws2common.dto.MolClusteringOptions;
import beldetia.jchem.ws2common.dto.MolRequest;
import beldetia.jchem.ws2common.dto.MolSearchOptions;
import beldetia.jchem.ws2common.dto.PagingRequest;
import beldetia.jchem.ws2common.dto.TableInfo;
import beldetia.jchem.ws2common.dto.TableMeta;
import beldetia.jchem.ws2common.dto.TableOperation;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * provides access to the structures and metadata of a JC5 structure table
 */
public interface ChTable extends ChImportable {

    TableInfo getTableInfo() throws Exception;

    void deleteMolecule(int id) throws Exception;

    void deleteMolecules(DbFilter filter) throws Exception;

    /**
     * Takes a format name and a map of column values; the Integer return is the molecule id.
     */
    Integer setMolecule(Integer id, String formatName, Map<String, Object> values) throws Exception;


    /**
     * Returns pages of ChProcessResultItem hits, whereas queryMolecules returns pages of
     * ChMolecule objects for the same filter and paging.
     */
    ChPagedListResponse<ChProcessResultItem> findMolecules(DbFilter filter, PagingRequest pr) throws Exception;

    ChPagedListResponse<ChMolecule> queryMolecules(DbFilter filter, PagingRequest pr) throws Exception;

    /**
     * The progress callback receives state changes and can be polled through isCancelled during
     * the search.
     */
    ChSearchResult searchMolecules(MolSearchOptions searchOptions, DbFilter filter, StatefulProgressCallback progressCallback) throws Exception;

    /**
     * Delivers the hits in batches through a CloseableIterator, so the caller must close it when
     * done.
     */
    CloseableIterator<List<ChProcessResultItem>> searchAllMolecules(MolSearchOptions searchOptions, DbFilter filter, Integer offset, Integer limit, int fetchSize, StatefulProgressCallback progressCallback) throws Exception;

    ChClusteringResult clusterMolecules(MolClusteringOptions clusteringOptions, DbFilter filter, StatefulProgressCallback progressCallback) throws Exception;

    /**
     * Typed to MolRequest so it can be passed to MoleculeResultsetBuilder.resolve together with a
     * MolRequest.
     */
    public ChHitResolver<MolRequest> getHitResolver();

    public Collection<ColumnInfo> listColumns() throws Exception;

    public ColumnOperationResult modifiyColumn(ColumnOperation co, String combinedName) throws Exception;

    public List<String> regenerate(String migratedColumnName) throws Exception;


    public TableInfo dropTable() throws Exception;

    public TableInfo update(TableOperation to) throws Exception;

    public Integer rowCount(DbFilter filter) throws Exception;

    /**
     * Update metadata SQL Table in the JchemDatabase via callback function
     *
     * @param updater callback that modifies the table metadata
     */
    public void updateMetaData(DBMetaDataProvider.ObjectUpdater<TableMeta> updater) throws Exception;


    /**
     * The target is any ChImportable, so rows matching the search options and filter can be copied
     * into either a database or another table.
     */
    public TableInfo copyTo(ChImportable target, MolSearchOptions searchOptions, DbFilter filter, String ddlQuery) throws Exception;

}
