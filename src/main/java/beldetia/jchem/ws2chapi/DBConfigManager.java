/*
 * Manages named database configurations: listing names with or without hidden ones, fetching,
 * creating or updating, and removing by name.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2common.generated.DBConfig;

import java.util.Collection;
import java.util.List;

public interface DBConfigManager {

    List<String> getConfigNames(boolean includeHidden);

    Collection<DBConfig> getConfigs();

    DBConfig getConfig(String configName);

    DBConfig createOrUpdateConfig(DBConfig config);

    void removeConfig(String name);

}
