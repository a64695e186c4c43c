// Stand-in for Brigadier's StringReader: a cursor over a typed command.
package com.mojang.brigadier;

public final class StringReader {
  public final String string;
  public int cursor;
  public StringReader(String string) {
    this.string = string;
  }
  public boolean canRead() {
    return cursor < string.length();
  }
  public char peek() {
    return string.charAt(cursor);
  }
  public static boolean isAllowedInUnquotedString(int c) {
    return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
  }
  public static boolean isQuote(char c) {
    return c == '"' || c == '\'';
  }
  /** s in double quotes, its backslashes and double quotes escaped. */
  public static String quote(String s) {
    return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }
  public String readUnquotedString() {
    int start = cursor;
    while (canRead() && isAllowedInUnquotedString(peek())) {
      cursor++;
    }
    return string.substring(start, cursor);
  }
  /** A plain word, or a string in single or double quotes where a backslash escapes the next character. */
  public String readString() {
    if (!canRead() || !isQuote(peek())) {
      return readUnquotedString();
    }
    char quote = string.charAt(cursor++);
    StringBuilder result = new StringBuilder();
    while (canRead()) {
      char c = string.charAt(cursor++);
      if (c == quote) {
        return result.toString();
      }
      result.append(c == '\\' && canRead() ? string.charAt(cursor++) : c);
    }
    throw new IllegalArgumentException("Unclosed quoted string");
  }
}
