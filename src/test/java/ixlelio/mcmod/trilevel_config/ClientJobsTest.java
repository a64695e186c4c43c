/*
 * Drives the Host program in client mode through HostRun: each run is a fresh process with a
 * temporary game folder, fed the given lines on standard input. The tests then compare its
 * standard output with lines built by HostRun.feedback, and the JSON files it leaves on disk with
 * expected objects. The cases covered are the command being present, configs of a remote server on
 * pause, disconnect and leave, a singleplayer save keeping its current configs, and the mod menu
 * name.
 */
package ixlelio.mcmod.trilevel_config;

import static ixlelio.mcmod.trilevel_config.HostRun.SUB;
import static ixlelio.mcmod.trilevel_config.HostRun.feedback;
import static ixlelio.mcmod.trilevel_config.HostRun.json;
import static ixlelio.mcmod.trilevel_config.HostRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class ClientJobsTest {
    @TempDir
    Path dir;

    /**
     * Client lines are typed with a leading slash, which HostRun.command leaves off for the server
     * tests.
     */
    static String clientCommand(String level, String rest) {
        return "/" + HostRun.command(level, rest);
    }

    @Test
    void clientStartAddsTheClientCommand() throws Exception {
        // With no world open, the default level still answers, and it gives the code default of
        // true.
        assertEquals(feedback("==true"), run("client", dir, clientCommand("default", "get command")).out());
    }

    @Test
    void remoteServerConfigsAreSavedOnPauseAndDroppedOnDisconnectOrLeave() throws Exception {
        // This path is relative to each run's game folder; the server's host and port become one
        // folder name, with the port after a dot.
        Path file = Path.of("config/client_configs/localhost.25565/trilevel_config/server.json");
        // Each of the three runs gets its own folder, so a file one run leaves cannot satisfy
        // another run's check.
        HostRun paused = run("client", dir.resolve("paused"), "connect localhost:25565", clientCommand("current", "set command false"), "pause");
        assertEquals(feedback("=false;"), paused.out());
        assertEquals(json("{\"command\": false}"), json(dir.resolve("paused").resolve(file)));
        HostRun disconnected = run("client", dir, "connect localhost:25565", clientCommand("current", "set command true"), "disconnect", clientCommand("current", "get command"), clientCommand("default", "get command"));
        assertEquals(json("{\"command\": true}"), json(dir.resolve(file)));
        // Three commands after connect give only two feedback lines: once disconnected, the get on
        // the current level writes nothing to standard output.
        assertEquals(feedback("=true;", "==true"), disconnected.out());
        HostRun left = run("client", dir.resolve("left"), "connect localhost:25565", clientCommand("current", "set command false"), "leave", clientCommand("default", "get command"));
        assertEquals(json("{\"command\": false}"), json(dir.resolve("left").resolve(file)));
        assertEquals(feedback("=false;", "==true"), left.out());
    }

    @Test
    void openWorldKeepsCurrentConfigsInItsSave() throws Exception {
        HostRun run = run("client", dir, "open demo", clientCommand("current", "get command"), clientCommand("global", "set command true"), clientCommand("current", "set command true"), "close");
        // A get on the current level reports that level alone, so it prints null before any set;
        // the two sets then echo true with the trailing semicolon.
        assertEquals(feedback("==null", "=true;", "=true;"), run.out());
        // The current level is written into the save's own config folder and the global level into
        // the game folder's config, both under the same subpath.
        assertEquals(json("{\"command\": true}"), json(dir.resolve("saves/demo/config/trilevel_config/server.json")));
        assertEquals(json("{\"command\": true}"), json(dir.resolve("config/trilevel_config/server.json")));
    }

    @Test
    void modMenuShowsTheTranslatedName() throws Exception {
        assertEquals("Tri-Level Config: Save-dependent config library\n", run("client", dir, "mods").out());
        // This check runs in the test JVM, not the child process, so mods are loaded here before
        // the name is read.
        Host.loadMods();
        assertEquals("Tri-Level Config", TrilevelConfig.name().getString());
    }
}
