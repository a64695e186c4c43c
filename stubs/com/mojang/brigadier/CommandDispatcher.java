// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs a typed line through it
// and lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
  private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
  public void register(LiteralArgumentBuilder<S> command) {
    root.then(command);
  }
  public int execute(String input, S source) {
    CommandContext<S> context = new CommandContext<>(source);
    StringReader reader = new StringReader(input);
    ArgumentBuilder<S, ?> node = walk(reader, context, false);
    if (reader.canRead() || node.command == null) {
      throw new IllegalArgumentException("Unknown or incomplete command: " + input);
    }
    return node.command.run(context);
  }
  /** The completions of the last, partly typed word of input. */
  public List<String> complete(String input, S source) {
    CommandContext<S> context = new CommandContext<>(source);
    StringReader reader = new StringReader(input);
    ArgumentBuilder<S, ?> node = walk(reader, context, true);
    List<String> result = new ArrayList<>();
    for (ArgumentBuilder<S, ?> child : node.children) {
      if (child.requirement.test(source)) {
        result.addAll(child.suggest(context, new SuggestionsBuilder(input, reader.cursor)).join().list);
      }
    }
    return result;
  }
  /**
   * Follows the input down the tree, a word at a time with one space between, as far as a child the
   * source may use parses it. When completing, a word with no space after it is left unread.
   */
  private ArgumentBuilder<S, ?> walk(StringReader reader, CommandContext<S> context, boolean completing) {
    ArgumentBuilder<S, ?> node = root;
    while (reader.canRead()) {
      int start = reader.cursor;
      ArgumentBuilder<S, ?> next = null;
      for (ArgumentBuilder<S, ?> child : node.children) {
        reader.cursor = start;
        try {
          if (child.requirement.test(context.getSource())) {
            child.parse(reader, context);
            if (reader.cursor > start && (reader.canRead() ? reader.peek() == ' ' : !completing)) {
              next = child;
              break;
            }
          }
        } catch (RuntimeException e) {
          // not this child
        }
      }
      if (next == null) {
        reader.cursor = start;
        return node;
      }
      node = next;
      if (reader.canRead()) {
        reader.cursor++;
      }
    }
    return node;
  }
}
