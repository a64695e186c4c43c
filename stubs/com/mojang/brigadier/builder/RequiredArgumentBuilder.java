// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument of a type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
  private final String name;
  private final ArgumentType<T> type;
  private SuggestionProvider<S> suggestionsProvider;
  private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
    this.name = name;
    this.type = type;
  }
  public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
    return new RequiredArgumentBuilder<>(name, type);
  }
  public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
    this.suggestionsProvider = provider;
    return this;
  }
  @Override
  public void parse(StringReader reader, CommandContext<S> context) {
    context.arguments.put(name, type.parse(reader));
  }
  @Override
  public CompletableFuture<Suggestions> suggest(CommandContext<S> context, SuggestionsBuilder builder) {
    // With no provider this suggests nothing; Brigadier falls back to the argument type's own
    // suggestions.
    return suggestionsProvider == null ? builder.buildFuture() : suggestionsProvider.getSuggestions(context, builder);
  }
}
