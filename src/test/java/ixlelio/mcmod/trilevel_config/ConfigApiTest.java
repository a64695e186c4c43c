/*
 * Uses the Configs API directly in the test JVM, with FabricLoader's game folder pointed at one
 * temporary directory that JUnit shares across the class because the field is static. Files one
 * test writes therefore stay visible to later tests. The tests check that reads fall back from
 * current to global to the key's default, that load keeps the values in memory when a file cannot
 * be parsed or decoded, and that names not registered for a subpath are dropped on load.
 */
package ixlelio.mcmod.trilevel_config;

import static ixlelio.mcmod.trilevel_config.HostRun.json;
import static ixlelio.mcmod.trilevel_config.HostRun.write;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ixlelio.mcmod.trilevel_config.api.Config;
import ixlelio.mcmod.trilevel_config.api.ConfigKey;
import ixlelio.mcmod.trilevel_config.api.Configs;
import ixlelio.mcmod.trilevel_config.api.ServerConfigs;
import ixlelio.mcmod.trilevel_config.api.SimpleConfigKey;

/** Another mod's use of the API, in this JVM: each test has a subpath of its own. */
class ConfigApiTest {
    /**
     * The defaults, "none" and false, are what get returns while no level holds a value.
     */
    static final ConfigKey<String> NAME = new SimpleConfigKey<>("name", Codec.STRING, "none");
    static final ConfigKey<Boolean> FLAG = new SimpleConfigKey<>("flag", Codec.BOOL, false);
    @TempDir
    static Path dir;

    @BeforeAll
    static void gameFolder() {
        // Runs once before any test, so every Config in the class resolves its files under dir.
        FabricLoader.getInstance().gameDir = dir;
    }

    @Test
    void getFallsBackFromCurrentToGlobalToDefaultAndSaveWritesTheLevel() throws Exception {
        Path subpath = Path.of("other_mod", "server.json");
        Configs.register(subpath, NAME);
        Config current = ServerConfigs.g(subpath, new MinecraftServer(dir.resolve("world")));
        Config global = Configs.getOrCreateGlobal(subpath);
        // Worked order: nothing set gives the default "none"; after global.set, current reads
        // "global"; after current.set, its own "world" wins.
        assertEquals("none", current.get(NAME));
        global.set(NAME, "global");
        assertEquals("global", current.get(NAME));
        current.set(NAME, "world");
        assertEquals("world", current.get(NAME));
        current.save();
        // Only the current level's value reaches the world's file; the global "global" is not
        // copied into it.
        assertEquals(json("{\"name\": \"world\"}"), json(dir.resolve("world/config/other_mod/server.json")));
    }

    @Test
    void loadKeepsTheValuesWhenTheFileFailsToParseOrDecode() throws Exception {
        Path subpath = Path.of("broken.json");
        Configs.register(subpath, FLAG);
        write(dir.resolve("config/broken.json"), "");
        Config global = Configs.getOrCreateGlobal(subpath);
        global.set(FLAG, true);
        // The three texts fail in different ways: a string where a boolean is needed, JSON cut off
        // inside an object, and an array where an object is expected; after each load the
        // in-memory true must remain.
        for (String text : new String[] {"{\"flag\": \"maybe\"}", "{\"flag\": ", "[true]"}) {
            write(dir.resolve("config/broken.json"), text);
            global.load();
            // Passing text as the message names the failing case in the report.
            assertEquals(true, global.get(FLAG), text);
        }
    }

    @Test
    void loadIgnoresNamesNotRegistered() throws Exception {
        Path subpath = Path.of("extra.json");
        Configs.register(subpath, FLAG);
        write(dir.resolve("config/extra.json"), "{\"flag\": true, \"gone\": 3}");
        Config global = Configs.getOrCreateGlobal(subpath);
        // The file has two names, but values holds only the registered FLAG: gone is read and not
        // kept.
        assertEquals(Set.of(FLAG), global.values.keySet());
        assertEquals(true, global.get(FLAG));
    }
}
