/*
 * Tests for an in-memory store of database configs kept by name. Adding under an existing name
 * replaces the entry and returns the new object. Names that start with an underscore are listed
 * only when hidden names are asked for. Removing an unknown name does nothing, and looking up a
 * null or unknown name throws IllegalArgumentException.
 */
package beldetia.jchem.ws2chapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import beldetia.jchem.ws2common.generated.DBConfig;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SimpleDBConfigManagerTest {

    private static DBConfig config(String name) {
        DBConfig config = new DBConfig();
        config.setName(name);
        return config;
    }

    @Test
    void managesConfigsByNameAndHidesUnderscoredOnes() {
        SimpleDBConfigManager manager = new SimpleDBConfigManager();
        manager.createOrUpdateConfig(config("sample"));
        manager.createOrUpdateConfig(config("_internal"));
        DBConfig replacement = config("sample");
        // The same name again: the call returns the replacement itself, and later lookups see it
        // instead of the first config.
        assertSame(replacement, manager.createOrUpdateConfig(replacement));

        assertSame(replacement, manager.getConfig("sample"));
        // With false, the underscored "_internal" is left out.
        assertEquals(List.of("sample"), manager.getConfigNames(false));
        // Compared as sets, so the order of the full list is left open.
        assertEquals(Set.of("sample", "_internal"), Set.copyOf(manager.getConfigNames(true)));
        assertEquals(List.of(replacement), List.copyOf(manager.getConfigs()));

        // An unknown name must not throw.
        manager.removeConfig("unknown");
        manager.removeConfig("sample");
        assertEquals(List.of("_internal"), manager.getConfigNames(true));
    }

    @Test
    void refusesANullOrUnknownName() {
        SimpleDBConfigManager manager = new SimpleDBConfigManager();
        assertThrows(IllegalArgumentException.class, () -> manager.getConfig(null));
        assertThrows(IllegalArgumentException.class, () -> manager.getConfig("missing"));
    }
}
