/*
 * A ConfigKey with a fixed default given at construction, which passes its name and codec to
 * BaseConfigKey.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.mojang.serialization.Codec;

public class SimpleConfigKey<T> extends BaseConfigKey<T> {
  public SimpleConfigKey(String key, Codec<T> codec, T defaultValue) {
    super(key, codec);
    this.defaultValue = defaultValue;
  }
  protected final T defaultValue;
  @Override public T defaultValue() {
    return defaultValue;
  }
}
