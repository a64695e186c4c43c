// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  private final String literal;
  protected LiteralArgumentBuilder(String literal) {
    this.literal = literal;
  }
  public static <S> LiteralArgumentBuilder<S> literal(String name) {
    return new LiteralArgumentBuilder<>(name);
  }
  @Override
  public void parse(StringReader reader, CommandContext<S> context) {
    // Matches a mere prefix of the word; Brigadier also needs a space or the end after the
    // literal.
    if (!reader.string.startsWith(literal, reader.cursor)) {
      throw new IllegalArgumentException("Expected " + literal);
    }
    reader.cursor += literal.length();
  }
  @Override
  public CompletableFuture<Suggestions> suggest(CommandContext<S> context, SuggestionsBuilder builder) {
    if (literal.startsWith(builder.getRemaining())) {
      builder.suggest(literal);
    }
    return builder.buildFuture();
  }
}
