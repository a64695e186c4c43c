// Stand-in for Minecraft's NbtElementArgumentType (class_2212): true/false, a whole number, or a
// plain or quoted string.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public final class class_2212 implements ArgumentType<class_2520> {
  public static class_2212 method_9389() {
    return new class_2212();
  }
  public static class_2520 method_9390(CommandContext<?> context, String name) {
    return context.getArgument(name, class_2520.class);
  }
  @Override
  public class_2520 parse(StringReader reader) {
    if (reader.canRead() && StringReader.isQuote(reader.peek())) {
      return new class_2520(reader.readString());
    }
    // No compounds, lists or decimals are read: 1.5 gives the string "1.5", where Minecraft's
    // parser gives a double.
    String word = reader.readUnquotedString();
    if (word.equals("true") || word.equals("false")) {
      return new class_2520(Boolean.parseBoolean(word));
    }
    try {
      return new class_2520(Integer.parseInt(word));
    } catch (NumberFormatException e) {
      return new class_2520(word);
    }
  }
}
