package ixlelio.mcmod.trilevel_config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

/** The stand-in host run as its users start it, in a JVM and game folder of its own, with lines typed on standard input. */
record HostRun(String out, String err) {
    static final String SUB = "\"trilevel_config/server.json\"";

    static HostRun run(String mode, Path dir, String... lines) throws Exception {
        Path in = Files.writeString(Files.createTempFile("in", ".txt"), String.join("\n", lines) + "\n");
        Path out = Files.createTempFile("out", ".txt");
        Path err = Files.createTempFile("err", ".txt");
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process host = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.Host", mode, dir.toString())
                .redirectInput(in.toFile()).redirectOutput(out.toFile()).redirectError(err.toFile()).start();
        assertEquals(0, host.waitFor());
        return new HostRun(Files.readString(out), Files.readString(err));
    }

    /** The command typed for one level of the mod's own config. */
    static String command(String level, String rest) {
        return "trilevel_config " + level + " " + SUB + " " + rest;
    }

    /** The feedback lines about key command, each ending as given. */
    static String feedback(String... endings) {
        return Arrays.stream(endings).map(ending -> SUB + "[command]" + ending + "\n").collect(Collectors.joining());
    }

    static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    static JsonElement json(Path file) throws Exception {
        return json(Files.readString(file));
    }

    static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
