// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over class_2520.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2509 implements DynamicOps<class_2520> {
  public static final class_2509 field_11560 = new class_2509();
  private class_2509() {
  }
  @Override public class_2520 empty() {
    return new class_2520(null);
  }
  /**
   * Minecraft's NbtOps writes a byte 1 or 0; this keeps a Boolean.
   */
  @Override public class_2520 createBoolean(boolean value) {
    return new class_2520(value);
  }
  @Override public class_2520 createString(String value) {
    return new class_2520(value);
  }
  @Override public class_2520 createMap(Map<class_2520, class_2520> map) {
    Map<String, class_2520> compound = new LinkedHashMap<>();
    map.forEach((key, value) -> compound.put((String) key.value, value));
    return new class_2520(compound);
  }
  @Override public DataResult<Boolean> getBooleanValue(class_2520 input) {
    if (input.value instanceof Number number) {
      // 256 gives true here; Minecraft tests only the low byte, so it gives false.
      return DataResult.success(number.longValue() != 0);
    }
    return input.value instanceof Boolean b ? DataResult.success(b) : DataResult.error("Not a boolean: " + input);
  }
  @Override public DataResult<String> getStringValue(class_2520 input) {
    return input.value instanceof String s ? DataResult.success(s) : DataResult.error("Not a string: " + input);
  }
  @Override public DataResult<Map<class_2520, class_2520>> getMap(class_2520 input) {
    if (!(input.value instanceof Map<?, ?> compound)) {
      return DataResult.error("Not a map: " + input);
    }
    Map<class_2520, class_2520> result = new LinkedHashMap<>();
    compound.forEach((key, value) -> result.put(new class_2520(key), (class_2520) value));
    return DataResult.success(result);
  }
}
