/*
 * Import contract shared by databases and tables: importData reads an input stream under given
 * parameters, reports to a progress object and takes an ignoreErrors flag;
 * supportsImportWithBlobExtract tells whether blob-extract import is available.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.monitor.api.TaskProgress;
import beldetia.jchem.ws2chapi.importer.DbAndTableInfo;
import beldetia.jchem.ws2chapi.importer.ImportTableResult;
import beldetia.jchem.ws2chapi.importer.UpdatingImportProgress;
import beldetia.jchem.ws2common.dto.ImportParameters;

import java.io.InputStream;

public interface ChImportable {
    public ImportTableResult<DbAndTableInfo, UpdatingImportProgress> importData (InputStream inputStream, Long shownUploadSize, ImportParameters params, TaskProgress<? extends UpdatingImportProgress> progress, boolean ignoreErrors) throws Exception;

    boolean supportsImportWithBlobExtract();
}
