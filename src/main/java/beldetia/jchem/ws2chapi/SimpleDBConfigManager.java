/*
 * Keeps database configurations in an in-memory map keyed by config name. Names starting with an
 * underscore are hidden: getConfigs and getConfigNames(false) leave them out, getConfigNames(true)
 * and getConfig by name still return them. A create replaces any config with the same name.
 */
package beldetia.jchem.ws2chapi;

import beldetia.jchem.ws2base.util.PredicatesExt;
import beldetia.jchem.ws2common.generated.DBConfig;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class SimpleDBConfigManager implements DBConfigManager {
    private static final String HIDDEN_PREFIX = "_";

    protected Map<String, DBConfig> configs = Maps.newHashMap();

    @Override
    public DBConfig getConfig(String name) {
        // Both checks throw IllegalArgumentException, so an unknown name fails rather than
        // returning null.
        Preconditions.checkArgument(name != null, "Database config name cannot be null!");
        DBConfig config = configs.get(name);
        Preconditions.checkArgument(config != null, "Database config does not exist by name: " + name);
        return config;
    }

    private static final Function<DBConfig, String> NAME_EXTRACTOR = new Function<DBConfig, String>() {

        @Override
        public String apply(DBConfig dbConfig) {
            return dbConfig.getName();
        }
    };

    @Override
    public Collection<DBConfig> getConfigs() {
        // Returns a live filtered view of the map, so later additions or removals show through;
        // e.g. "_internal" is left out and "sample" is kept.
        return Collections2.filter(configs.values(),
                Predicates.compose(
                        Predicates.not(PredicatesExt.startsWith(HIDDEN_PREFIX, false)),
                        NAME_EXTRACTOR));
    }

    @Override
    public List<String> getConfigNames(boolean includeHidden) {
        if (includeHidden) {
            // Copies the names into an immutable list, so the result does not change when the map
            // does.
            return ImmutableList.copyOf(Iterables.transform(configs.values(), NAME_EXTRACTOR));
        } else {
            return ImmutableList.copyOf(Iterables.transform(
                    getConfigs(),
                    NAME_EXTRACTOR));
        }
    }

    @Override
    public DBConfig createOrUpdateConfig(DBConfig config) {
        // Replaces any stored config of the same name, then reads it back through getConfig.
        configs.put(config.getName(), config);
        return getConfig(config.getName());
    }

    @Override
    public void removeConfig(String name) {
        // Removing a name that is not stored does nothing.
        configs.remove(name);
    }
}
