// Stand-in for Minecraft's NbtElement (class_2520): a boolean, whole number, string, or compound
// (a map of names to elements); null is the empty element.
package net.minecraft;

import com.mojang.brigadier.StringReader;

import java.util.Map;
import java.util.stream.Collectors;

public final class class_2520 {
  public final Object value;
  public class_2520(Object value) {
    this.value = value;
  }
  /** The SNBT text. */
  public String method_10714() {
    if (value instanceof String string) {
      return StringReader.quote(string);
    }
    if (value instanceof Map<?, ?> map) {
      return map.entrySet().stream().map(e -> e.getKey() + ":" + ((class_2520) e.getValue()).method_10714()).collect(Collectors.joining(",", "{", "}"));
    }
    return String.valueOf(value);
  }
  @Override
  public String toString() {
    return method_10714();
  }
}
