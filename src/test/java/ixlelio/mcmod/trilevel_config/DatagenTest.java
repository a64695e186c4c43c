/*
 * Runs data generation in the Host program into a temporary folder and checks that the English and
 * Chinese lang files it writes are identical, as text, to those under src/main/generated, and that
 * both languages define the same keys.
 */
package ixlelio.mcmod.trilevel_config;

import static ixlelio.mcmod.trilevel_config.HostRun.json;
import static ixlelio.mcmod.trilevel_config.HostRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @TempDir
    Path dir;

    @Test
    void datagenWritesTheShippedLangFiles() throws Exception {
        run("datagen", dir);
        Path lang = Path.of("assets/trilevel_config/lang");
        for (String file : new String[] {"en_us.json", "zh_cn.json"}) {
            // Path.of here resolves against the working directory, so the test must run from the
            // project root.
            assertEquals(Files.readString(Path.of("src/main/generated").resolve(lang).resolve(file)), Files.readString(dir.resolve(lang).resolve(file)));
        }
        // Five entries, one for each add call in ChineseGen; the next check then requires
        // en_us.json to have exactly the same key set.
        assertEquals(5, json(dir.resolve(lang).resolve("zh_cn.json")).getAsJsonObject().size());
        assertEquals(json(dir.resolve(lang).resolve("en_us.json")).getAsJsonObject().keySet(), json(dir.resolve(lang).resolve("zh_cn.json")).getAsJsonObject().keySet());
    }
}
