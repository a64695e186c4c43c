// Stand-in for Minecraft's MutableText (class_5250): a literal or translated part, the texts
// appended to it and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
  /** Translations by key, from each mod's en_us lang file; the host fills it. */
  public static final Map<String, String> LANG = new HashMap<>();
  private final String literal;
  private final String key;
  private final Object[] args;
  private final List<class_2561> siblings = new ArrayList<>();
  private class_2583 style = class_2583.field_24360;
  class_5250(String literal, String key, Object... args) {
    this.literal = literal;
    this.key = key;
    this.args = args;
  }
  public class_5250 method_27693(String string) {
    return method_10852(class_2561.method_43470(string));
  }
  public class_5250 method_10852(class_2561 text) {
    siblings.add(text);
    return this;
  }
  /**
   * The formatting is dropped, where Minecraft adds it to the style.
   */
  public class_5250 method_27692(class_124 formatting) {
    return this;
  }
  public class_5250 method_27696(class_2583 style) {
    this.style = style;
    return this;
  }
  public class_2583 method_10866() {
    return style;
  }
  @Override
  public String getString() {
    StringBuilder result = new StringBuilder(key == null ? literal : translate());
    siblings.forEach(sibling -> result.append(sibling.getString()));
    return result.toString();
  }
  private String translate() {
    String format = LANG.getOrDefault(key, key);
    Object[] strings = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg)).toArray();
    try {
      // String.format accepts any Java specifier, such as %d; Minecraft's translations fill only
      // %s and %1$s forms.
      return String.format(format, strings);
    } catch (IllegalFormatException e) {
      return format;
    }
  }
}
