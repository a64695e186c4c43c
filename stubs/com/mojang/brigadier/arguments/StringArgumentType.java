// Stand-in for Brigadier's StringArgumentType: a plain word or a quoted string.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;

/**
 * Only string() exists here; Brigadier's also offers word() and greedyString().
 */
public final class StringArgumentType implements ArgumentType<String> {
  public static StringArgumentType string() {
    return new StringArgumentType();
  }
  public static String getString(CommandContext<?> context, String name) {
    return context.getArgument(name, String.class);
  }
  public static String escapeIfRequired(String input) {
    return input.chars().allMatch(StringReader::isAllowedInUnquotedString) ? input : StringReader.quote(input);
  }
  @Override
  public String parse(StringReader reader) {
    return reader.readString();
  }
}
