// Stand-in host: the part of Fabric Loader and Minecraft that starts the mods on the classpath and
// runs what is typed on standard input (shared/JOBS.md, "The start").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_635;
import net.minecraft.class_642;
import net.minecraft.server.MinecraftServer;

/** Usage: Host server|client|datagen DIR. */
public final class Host {
  private static final List<JsonObject> MODS = new ArrayList<>();
  private static final CommandDispatcher<FabricClientCommandSource> CLIENT_COMMANDS = new CommandDispatcher<>();
  private static CommandDispatcher<class_2168> serverCommands;
  private static MinecraftServer server;
  private static class_635 login;

  public static void main(String[] args) throws Exception {
    // The game's own logging backend: log4j's simple logger.
    System.setProperty("log4j.provider", "org.apache.logging.log4j.simple.internal.SimpleProvider");
    boolean client = args[0].equals("client");
    Path dir = Path.of(args[1]);
    FabricLoader.getInstance().gameDir = dir;
    loadMods();
    if (args[0].equals("datagen")) {
      for (JsonObject mod : MODS) {
        FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(dir, mod.get("id").getAsString()));
        entrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class).forEach(e -> e.onInitializeDataGenerator(generator));
        generator.run();
      }
      return;
    }
    MODS.forEach(mod -> entrypoints(mod, "main", ModInitializer.class).forEach(ModInitializer::onInitialize));
    if (client) {
      MODS.forEach(mod -> entrypoints(mod, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient));
      // Client commands register once at start here, with null registry access; Fabric API fires
      // this callback with real registry access on each join of a world or server.
      ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(CLIENT_COMMANDS, null));
    } else {
      start(new MinecraftServer(dir.resolve("world")));
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = in.readLine()) != null && (client || !line.equals("stop")); ) {
      try {
        if (line.startsWith("tab ")) {
          String input = line.substring(4).replaceFirst("^/", "");
          (client ? CLIENT_COMMANDS.complete(input, new FabricClientCommandSource()) : serverCommands.complete(input, new class_2168(server))).forEach(System.out::println);
        } else if (client) {
          clientLine(line, dir);
        } else if (line.equals("save")) {
          // Saving only fires AFTER_SAVE, with flush true and force false, while Minecraft writes
          // the world before firing it.
          ServerLifecycleEvents.AFTER_SAVE.listeners().forEach(l -> l.onAfterSave(server, true, false));
        } else {
          serverCommands.execute(line.replaceFirst("^/", ""), new class_2168(server));
        }
      } catch (RuntimeException e) {
        System.err.println(e.getMessage());
      }
    }
    if (server != null) {
      stop();
    }
  }

  private static void clientLine(String line, Path dir) {
    String[] words = line.split(" ", 2);
    class_310 client = class_310.method_1551();
    switch (words[0]) {
      case "open" -> {
        start(new class_1132(dir.resolve("saves").resolve(words[1])));
        client.server = (class_1132) server;
      }
      case "close" -> stop();
      case "connect" -> {
        login = new class_635(new class_642(words[1]));
        ClientLoginConnectionEvents.INIT.listeners().forEach(l -> l.onLoginStart(login, client));
      }
      case "disconnect" -> ClientLoginConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onLoginDisconnect(login, client));
      case "leave" -> ClientPlayConnectionEvents.DISCONNECT.listeners().forEach(l -> l.onPlayDisconnect(new class_634(), client));
      case "pause" -> client.method_1507(new class_433());
      case "mods" -> MODS.stream().filter(mod -> !entrypoints(mod, "modmenu", ModMenuApi.class).isEmpty()).forEach(mod -> {
        String id = mod.get("id").getAsString();
        System.out.println(class_2561.method_43471("modmenu.nameTranslation." + id).getString() + ": " + class_2561.method_43471("modmenu.summaryTranslation." + id).getString());
      });
      default -> {
        if (!line.startsWith("/")) {
          throw new IllegalArgumentException("Unknown line: " + line);
        }
        CLIENT_COMMANDS.execute(line.substring(1), new FabricClientCommandSource());
      }
    }
  }

  private static void start(MinecraftServer started) {
    server = started;
    serverCommands = new CommandDispatcher<>();
    ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(l -> l.onServerStarting(started));
    // Registration follows SERVER_STARTING and passes null for registry access and environment;
    // Minecraft builds its command manager with the data packs before the server starts, and
    // Fabric API passes real values.
    CommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(serverCommands, null, null));
  }

  private static void stop() {
    ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(l -> l.onServerStopped(server));
    server = null;
    class_310.method_1551().server = null;
  }

  /** Reads each fabric.mod.json on the classpath, and the mod's en_us lang file into class_5250.LANG. */
  @SneakyThrows
  public static void loadMods() {
    ClassLoader loader = Host.class.getClassLoader();
    for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
      JsonObject mod = readJson(url.openStream());
      MODS.add(mod);
      InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
      if (lang != null) {
        readJson(lang).entrySet().forEach(e -> class_5250.LANG.put(e.getKey(), e.getValue().getAsString()));
      }
    }
  }

  @SneakyThrows
  private static JsonObject readJson(InputStream in) {
    try (in) {
      return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  @SneakyThrows
  private static <T> List<T> entrypoints(JsonObject mod, String name, Class<T> type) {
    List<T> result = new ArrayList<>();
    JsonArray classes = mod.getAsJsonObject("entrypoints").getAsJsonArray(name);
    for (JsonElement className : classes == null ? new JsonArray() : classes) {
      // Only plain class names are read; Fabric Loader also accepts objects naming an adapter and
      // Class::field or Class::method references.
      result.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
    }
    return result;
  }
}
