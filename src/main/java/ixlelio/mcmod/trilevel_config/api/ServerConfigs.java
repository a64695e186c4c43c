/*
 * Binds the current layer to the running server's world. On start it records a per-world config
 * directory, getOrCreate resolves layers against it, and on stop every layer is saved and the
 * current layers are dropped. After each server save, saveAll writes the changes. The static block
 * registers the COMMAND key under trilevel_config/server.json and the commands, so these hooks
 * exist only once this class has been initialised.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.google.common.base.Suppliers;

import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class ServerConfigs {
  /**
   <ul>
   <li>{@link #getOrCreate(Path, MinecraftServer)}根据当前世界目录获取此子路径配置，对于不同的世界，同一个子路径可以用不同的配置，并且都会被保存。</li>
   <li>当{@code server}为{@code null}且世界没有启动时，会返回全局层配置。</li>
   </ul>
   **/
  public static Config getOrCreate(Path subpath, @Nullable MinecraftServer server) {
    // Uses the same directory expression as the starting hook, so a layer built from a server
    // matches the one built from currentConfigDir.
    return server == null ? getOrCreate(subpath) : Configs.getOrCreate(subpath, server.method_27050(class_5218.field_24188).resolve("config"));
  }

  /**
   <ul>
   <li>根据当前世界目录获取此子路径配置，对于不同的世界，同一个子路径可以用不同的配置，并且都会被保存。</li>
   </ul>
   **/
  public static Config getOrCreate(Path subpath) {
    // The field is read once so that the null check and the use see the same value, even if the
    // stop hook clears it in between.
    Path currentConfigDir = ServerConfigs.currentConfigDir;
    if (currentConfigDir == null) {
      return Configs.getOrCreateGlobal(subpath);
    }
    return Configs.getOrCreate(subpath, currentConfigDir);
  }

  public static final Path CONFIG;
  /**当前世界的配置目录，在服务器启动时设置，停止后清空。**/
  public static @Nullable Path currentConfigDir;
  public static Config g(Path subpath, @Nullable MinecraftServer server) {
    return getOrCreate(subpath, server);
  }
  public static Config g(Path subpath) {
    return getOrCreate(subpath);
  }
  static {
    CONFIG = Path.of("trilevel_config", "server.json");
    // Registered in the static initialiser, so it runs before any method of this class can build a
    // layer for CONFIG.
    Configs.register(CONFIG, Config.COMMAND);
    // The Config.ID phase runs before the default phase on start, so currentConfigDir is set
    // before default-phase listeners ask for layers.
    ServerLifecycleEvents.SERVER_STARTING.addPhaseOrdering(Config.ID, Event.DEFAULT_PHASE);
    ServerLifecycleEvents.SERVER_STARTING.register(Config.ID, server -> currentConfigDir = server.method_27050(class_5218.field_24188).resolve("config"));
    // On stop and after save, the default phase runs first, so other listeners can still change
    // the current layers before they are written.
    ServerLifecycleEvents.SERVER_STOPPED.addPhaseOrdering(Event.DEFAULT_PHASE, Config.ID);
    ServerLifecycleEvents.SERVER_STOPPED.register(Config.ID, server -> {
      // Saving comes before clearing, so changes in the current layers reach disk before the
      // instances are dropped.
      Configs.saveAll();
      Config.CURRENTS.clear();
      currentConfigDir = null;
    });
    ServerLifecycleEvents.AFTER_SAVE.addPhaseOrdering(Event.DEFAULT_PHASE, Config.ID);
    ServerLifecycleEvents.AFTER_SAVE.register(Config.ID, (server, flush, force) -> {
      Configs.saveAll();
    });
    CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
      // Layers for commands come from getOrCreate with the source's server, so a null server falls
      // back to the current directory or the global layer.
      CommandCommons.register(dispatcher, CONFIG, class_2170::method_9247, class_2170::method_9244, (subpath, source) -> getOrCreate(subpath, source.method_9211()), (source, text) -> {
        source.method_9226(Suppliers.ofInstance(text), true);
      }, class_2168::method_9213);
    });
  }
  private ServerConfigs() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }
}
