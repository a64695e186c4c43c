// Stand-in for Brigadier's ArgumentType: reads an argument's value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public interface ArgumentType<T> {
  T parse(StringReader reader);
}
