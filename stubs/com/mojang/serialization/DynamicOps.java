// Stand-in for DataFixerUpper's DynamicOps: builds and reads values of one format (JSON, NBT).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
  T empty();
  T createBoolean(boolean value);
  T createString(String value);
  T createMap(Map<T, T> map);
  DataResult<Boolean> getBooleanValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<Map<T, T>> getMap(T input);
}
