/*
 * The bottom layer answers every key with its own default value. DUMMY is an empty map whose
 * lookups all return INSTANCE.
 */
package ixlelio.mcmod.trilevel_config.api;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;

public enum DefaultConfig implements ConfigView {
  INSTANCE;

  @NotNull @Override public <T> T get(ConfigKey<T> key) {
    return key.defaultValue();
  }

  public static final Object2ObjectMap<Path, ConfigView> DUMMY = new Object2ObjectArrayMap<>(0);
  static {
    DUMMY.defaultReturnValue(INSTANCE);
  }
}
