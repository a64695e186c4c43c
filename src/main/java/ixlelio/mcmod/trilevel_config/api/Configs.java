/*
 * Static helpers that create and cache layers. getOrCreateGlobal builds one global layer per
 * subpath in the Fabric config directory, backed by DefaultConfig. getOrCreate builds a current
 * layer backed by that global one. register fills REGISTRY and has to run before a subpath's first
 * layer is built. saveAll writes the cached layers.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.google.common.collect.Iterables;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.nio.file.Path;
import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;

/**便利类**/
public final class Configs {
  public static Config getOrCreate(Path subpath, Path configDir) {
    // The cache is keyed by subpath alone, so configDir is used only when the entry is first
    // created. An existing entry is returned until CURRENTS is cleared.
    Config current = Config.CURRENTS.get(subpath);
    if (current == null) {
      Config parent = getOrCreateGlobal(subpath);
      current = new Config(configDir, subpath, parent);
      Config.CURRENTS.put(subpath, current);
    }
    return current;
  }

  public static Object2ObjectMap<String, ConfigKey<?>> register(Path subpath, Iterable<? extends ConfigKey<?>> keys) {
    // An existing map is reused because constructed layers hold it in their codec. The containsKey
    // check keeps new keys out of the shared default map, which get would return for an
    // unregistered subpath.
    Object2ObjectMap<String, ConfigKey<?>> keyMap = Config.REGISTRY.containsKey(subpath) ? Config.REGISTRY.get(subpath) : new Object2ObjectOpenHashMap<>();
    keyMap.defaultReturnValue(Config.NULL);
    for (ConfigKey<?> key : keys) {
      // A later key with the same name replaces the earlier one.
      keyMap.put(key.name(), key);
    }
    Config.REGISTRY.put(subpath, keyMap);
    return keyMap;
  }

  public static Object2ObjectMap<String, ConfigKey<?>> register(Path subpath, ConfigKey<?>... keys) {
    return register(subpath, Arrays.asList(keys));
  }

  public static Config getOrCreateGlobal(Path subpath) {
    Config global = Config.GLOBALS.get(subpath);
    if (global == null) {
      global = new Config(FabricLoader.getInstance().getConfigDir(), subpath, DefaultConfig.INSTANCE);
      Config.GLOBALS.put(subpath, global);
    }
    return global;
  }

  public static void saveAll() {
    // Current layers are saved before global ones, and save returns at once for any layer that is
    // not modified.
    for (Config config : Iterables.concat(Config.CURRENTS.values(), Config.GLOBALS.values())) {
      config.save();
    }
  }

  private Configs() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }
}
