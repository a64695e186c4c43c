/*
 * Describes one setting by its default value, its codec, and the name used as the JSON property
 * and registry key.
 */
package ixlelio.mcmod.trilevel_config.api;

import com.mojang.serialization.Codec;

public interface ConfigKey<T> {
  T defaultValue();
  Codec<T> codec();
  /**必须全局唯一。**/
  String name();
}
