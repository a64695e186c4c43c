/*
 * Holds one layer of settings stored as a JSON file at configDir/subpath and chains to a fallback
 * view. get returns this layer's own value or asks back, so a current layer falls to a global
 * layer and then to key defaults. On load, property names are turned into keys through REGISTRY
 * for this subpath, and each value is decoded with its key's codec. set only changes memory and
 * marks the layer modified, and save writes or deletes the file only when that flag is up. The
 * static GLOBALS and CURRENTS maps are the instance caches that Configs fills.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ixlelio.mcmod.trilevel_config.TrilevelConfig;

/**
 <ul>
 <li>{@link Config.get(ConfigKey)}读取。</li>
 <li>{@link Config.set(ConfigKey, T)}修改。</li>
 <li>{@link Config.load()}重新加载。</li>
 <li>{@link Config.save()}落盘本层。</li>
 <li>{@link #configDir},此配置文件所在的目录。</li>
 <li>{@link Config.subpath()},此配置文件相对于{@link #configDir}的子路径。</li>
 <li>{@link Config.getOrCreate(Path,Path)}配置缓存，对于同一个{@code configDir},子路径相同的配置会是同一个实例。</li>
 <li>{@link Config.register(Path,Iterable)}注册全局对象的配置项，未注册的配置项会被忽略。</li>
 <li>{@link Config.getOrCreateGlobal(Path)}全局层配置实例缓存。</li>
 <li>{@link Config.REGISTRY},全局配置项注册表，按子路径区分。</li>
 </ul>
 **/
public class Config implements ConfigView {
  @ApiStatus.Obsolete
  public Config(Path configDir, Path subpath, ConfigView back) {
    this.configDir = configDir;
    this.subpath = subpath;
    this.back = back;
    // REGISTRY.get(subpath) is evaluated here, so the codec keeps that exact map. If the subpath
    // was registered before, later register calls add to the same map and are seen. If not, the
    // shared empty default map is bound, and keys registered afterwards are never seen by this
    // instance, so keys must be registered before the first instance is created.
    valuesCodec = Codec.dispatchedMap(Codec.STRING.xmap(REGISTRY.get(subpath)::get, ConfigKey::name), ConfigKey::codec);
    // Reads the file at once, so valuesCodec must be assigned before this call.
    load();
  }
  @ApiStatus.Obsolete
  public static final ConfigKey<Void> NULL = new SimpleConfigKey<>("", Codec.unit((Void) null), null);
  @Deprecated
  public static Config getOrCreate(Path subpath, Path configDir) {
    return Configs.getOrCreate(subpath, configDir);
  }
  @Deprecated
  public static Object2ObjectMap<String, ConfigKey<?>> register(Path subpath, Iterable<ConfigKey<?>> keys) {
    return Configs.register(subpath, keys);
  }
  @Deprecated
  public static Object2ObjectMap<String, ConfigKey<?>> register(Path subpath, ConfigKey<?>... keys) {
    return Configs.register(subpath, keys);
  }
  @Deprecated
  public static Config getOrCreateGlobal(Path subpath) {
    return Configs.getOrCreateGlobal(subpath);
  }
  @ApiStatus.Obsolete
  public static final class_2960 ID = class_2960.method_60655("trilevel_config", "config");
  @ApiStatus.Obsolete
  public static final Object2ObjectMap<Path, Object2ObjectMap<String, ConfigKey<?>>> REGISTRY = new Object2ObjectOpenHashMap<>();
  /**全局层配置实例注册表，对于同一个{@code subpath},全局层配置只有一个实例。**/
  @ApiStatus.Obsolete
  public static final Object2ObjectMap<Path, Config> GLOBALS = new Object2ObjectOpenHashMap<>();
  /**当前层配置实例注册表，对于同一个{@code configDir},{@code subpath}相同的配置会是同一个实例。**/
  @ApiStatus.Obsolete
  public static final Object2ObjectMap<Path, Config> CURRENTS = new Object2ObjectOpenHashMap<>();
  @ApiStatus.Obsolete
  public final Codec<Map<ConfigKey<?>, Object>> valuesCodec;
  @ApiStatus.Obsolete
  public final Map<ConfigKey<?>, Object> values = new Object2ObjectOpenHashMap<>();
  @ApiStatus.Obsolete
  public final ConfigView back;
  /**此配置文件所在的目录。**/
  @ApiStatus.Obsolete
  public final Path configDir;
  private final Path subpath;
  @ApiStatus.Obsolete
  public boolean modified;
  static {
    // This static block runs after NULL and REGISTRY are initialised because static initialisers
    // run in textual order. A subpath with no registration then yields an empty map that resolves
    // every name to NULL.
    Object2ObjectMap<String, ConfigKey<?>> dft = new Object2ObjectArrayMap<>(0);
    dft.defaultReturnValue(NULL);
    REGISTRY.defaultReturnValue(dft);
  }
  @ApiStatus.Obsolete
  public static final ConfigKey<Boolean> COMMAND = new SimpleConfigKey<>("command", Codec.BOOL, true);
  /**
   * set never stores null, so null here means not set in this layer. For example, if COMMAND is in
   * neither the current nor the global file, the chain ends at DefaultConfig and returns true.
   */
  @NotNull @Override public <T> T get(ConfigKey<T> key) {
    T value = (T) values.get(key);
    return value != null ? value : back.get(key);
  }
  public <T> void set(ConfigKey<T> key, @Nullable T value) {
    // Removing instead of storing null lets the back layer's value show through again.
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
    // The flag is raised even if the value did not change, so the next save writes the file.
    modified = true;
  }
  public void load() {
    Path file = this.configDir.resolve(subpath());
    // A missing file leaves the in-memory values unchanged.
    if (Files.exists(file)) {
      try (JsonReader reader = new JsonReader(new InputStreamReader(Files.newInputStream(file)))) {
        reader.setLenient(true);
        // getAsJsonObject throws IllegalStateException when the top level is not an object; the
        // catch below handles it.
        JsonObject jsonValues = Streams.parse(reader).getAsJsonObject();
        DataResult<Pair<Map<ConfigKey<?>, Object>, JsonElement>> decoded = valuesCodec.decode(JsonOps.INSTANCE, jsonValues);
        if (decoded.isSuccess()) {
          // Values are replaced wholesale only on a successful decode. On failure they stay as
          // they were and the error is only logged.
          values.clear();
          values.putAll(decoded.getPartialOrThrow().getFirst());
        } else {
          TrilevelConfig.LOGGER.throwing(new RuntimeException(decoded.error().orElseThrow().message()));
        }
      } catch (IOException | JsonParseException | IllegalStateException e) {
        TrilevelConfig.LOGGER.throwing(e);
      }
    }
  }
  public void save() {
    if (!modified) {
      return;
    }
    Path file = this.configDir.resolve(subpath());
    // With no values left, the file is deleted so that every key falls through to the back layer
    // when the file is next loaded.
    if (values.isEmpty()) {
      try {
        Files.deleteIfExists(file);
        modified = false;
      } catch (IOException e) {
        TrilevelConfig.LOGGER.throwing(e);
      }
      return;
    }
    DataResult<JsonElement> encoded = valuesCodec.encodeStart(JsonOps.INSTANCE, values);
    if (encoded.isSuccess()) {
      try {
        // Creates the missing parent directories, so a per-world or nested subpath can be written
        // on first save.
        Files.createDirectories(file.getParent());
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(Files.newOutputStream(file)))) {
          writer.setLenient(true);
          writer.setIndent(" ");
          writer.setSerializeNulls(false);
          Streams.write(encoded.getPartialOrThrow(), writer);
        }
        modified = false;
      } catch (IOException e) {
        TrilevelConfig.LOGGER.throwing(e);
      }
    } else {
      TrilevelConfig.LOGGER.throwing(new RuntimeException(encoded.error().orElseThrow().message()));
    }
  }
  /**此配置文件相对于{@link #configDir}的子路径。**/
  public Path subpath() {
    return subpath;
  }
}
