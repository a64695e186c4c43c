/*
 * Starts the Host program in server mode as a separate process for each run, with a temporary
 * directory as game folder, typing command lines on standard input. Each test compares standard
 * output with lines from HostRun.feedback, looks for messages on standard error, and reads the
 * world and global files that world() and global() locate. TRUE and FALSE are the file contents
 * written before a run or expected after it. In the expected output, "==v" is what a get reports,
 * "=v;" what a set reports and "-=key;" a reset key.
 */
package ixlelio.mcmod.trilevel_config;

import static ixlelio.mcmod.trilevel_config.HostRun.SUB;
import static ixlelio.mcmod.trilevel_config.HostRun.command;
import static ixlelio.mcmod.trilevel_config.HostRun.feedback;
import static ixlelio.mcmod.trilevel_config.HostRun.json;
import static ixlelio.mcmod.trilevel_config.HostRun.run;
import static ixlelio.mcmod.trilevel_config.HostRun.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerJobsTest {
    static final String TRUE = "{\"command\": true}";
    static final String FALSE = "{\"command\": false}";
    @TempDir
    Path dir;

    Path world() {
        return dir.resolve("world/config/trilevel_config/server.json");
    }

    Path global() {
        return dir.resolve("config/trilevel_config/server.json");
    }

    @Test
    void serverStartRegistersTheCommandAndKeepsCurrentConfigsInTheWorld() throws Exception {
        HostRun run = run("server", dir, command("default", "get command"), command("current", "set command true"));
        // Default gives true before any file exists, so true is the key's code default; the set on
        // current then writes the world file.
        assertEquals(feedback("==true", "=true;"), run.out());
        assertEquals(json(TRUE), json(world()));
    }

    @Test
    void getReadsEachLevel() throws Exception {
        write(world(), TRUE);
        write(global(), FALSE);
        HostRun run = run("server", dir, command("current", "get command"), command("global", "get command"), command("all", "get command"), command("default", "get command"));
        // With current true and global false, current and global each report their own file, all
        // agrees with current, and default stays true.
        assertEquals(feedback("==true", "==false", "==true", "==true"), run.out());
    }

    @Test
    void setChangesTheLevelAndARefusedValueChangesNothing() throws Exception {
        HostRun run = run("server", dir, command("global", "set command maybe"), command("global", "get command"), command("current", "set command false"));
        // "maybe" is not a boolean, so the set is refused with a message on standard error and
        // prints nothing. The following get on global still finds no value (null), so three
        // commands give two feedback lines.
        assertEquals(feedback("==null", "=false;"), run.out());
        assertTrue(run.err().startsWith(SUB + "[command] can't deserialize \"maybe\": "), run.err());
    }

    @Test
    void setWithoutValueResetsTheKey() throws Exception {
        write(world(), TRUE);
        HostRun run = run("server", dir, command("current", "set command"), command("current", "get command"));
        // A set with no value removes the key, printing "-=command;", and the next get gives null
        // even though the world file held true.
        assertEquals(SUB + "-=command;\n" + feedback("==null"), run.out());
    }

    @Test
    void loadRereadsWhatSaveWrote() throws Exception {
        HostRun run = run("server", dir, command("global", "set command true"), "save", command("global", "set command"), command("global", "load"), command("global", "get command"), command("all", "load"));
        String loaded = "(Re)Loaded " + SUB + "\n";
        // Trace: set true on global, save writes it, the reset empties global in memory, load
        // rereads true from the file, get shows it, and all load reports once more.
        assertEquals(feedback("=true;") + SUB + "-=command;\n" + loaded + feedback("==true") + loaded, run.out());
    }

    @Test
    void commandFalseOnEitherLevelHidesTheTree() throws Exception {
        write(global(), FALSE);
        HostRun hiddenByGlobal = run("server", dir, command("default", "get command"));
        // False at the global level hides the whole command from the first line, so nothing
        // reaches standard output.
        assertEquals("", hiddenByGlobal.out());
        assertTrue(hiddenByGlobal.err().contains("Unknown or incomplete command"), hiddenByGlobal.err());
        // The global file is removed, so in the second run only the current level can hide the
        // command.
        Files.delete(global());
        HostRun hiddenByCurrent = run("server", dir, command("current", "set command false"), command("default", "get command"));
        // The set itself is answered; only the line after it finds the command gone.
        assertEquals(feedback("=false;"), hiddenByCurrent.out());
        assertTrue(hiddenByCurrent.err().contains("Unknown or incomplete command"), hiddenByCurrent.err());
    }

    @Test
    void tabCompletesSubpathsAndKeys() throws Exception {
        HostRun run = run("server", dir, "tab trilevel_config current ", "tab trilevel_config current " + SUB + " get ");
        // Each tab line completes its last, empty word: after current it lists the subpath in
        // quotes, and after get it lists the key command.
        assertEquals(SUB + "\ncommand\n", run.out());
    }

    @Test
    void stopWritesChangedLevelsAndDeletesEmptiedOnes() throws Exception {
        write(world(), TRUE);
        run("server", dir, command("global", "set command false"), command("current", "set command"), "stop", command("current", "set command true"));
        assertEquals(json(FALSE), json(global()));
        // Global is written with its changed false. The world file, emptied by the reset, is gone,
        // and the set typed after stop does not bring it back.
        assertFalse(Files.exists(world()));
    }
}
