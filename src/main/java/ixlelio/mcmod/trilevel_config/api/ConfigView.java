/*
 * Read-only lookup of a key's effective value, implemented by Config and DefaultConfig so that
 * layers can chain.
 */
package ixlelio.mcmod.trilevel_config.api;

import org.jetbrains.annotations.NotNull;

public interface ConfigView {
  @NotNull <T> T get(ConfigKey<T> key);
}
