// Stand-in for Brigadier's ArgumentBuilder; here the builder is also the node of the built tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
  public Command<S> command;
  public Predicate<S> requirement = source -> true;
  public T then(ArgumentBuilder<S, ?> child) {
    children.add(child);
    return getThis();
  }
  public T executes(Command<S> command) {
    this.command = command;
    return getThis();
  }
  public T requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return getThis();
  }
  @SuppressWarnings("unchecked")
  private T getThis() {
    return (T) this;
  }
  /** Reads this node's word at the cursor into context, or throws. */
  public abstract void parse(StringReader reader, CommandContext<S> context);
  public abstract CompletableFuture<Suggestions> suggest(CommandContext<S> context, SuggestionsBuilder builder);
}
