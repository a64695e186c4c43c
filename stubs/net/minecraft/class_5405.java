// Stand-in for Minecraft's DialogScreen (class_5405): a title, messages and choice buttons.
package net.minecraft;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Consumer;

public class class_5405 extends class_437 {
  public final List<class_5406> choices;
  public class_5405(class_2561 title, List<class_2561> messages, ImmutableList<class_5406> choices) {
    // The messages are dropped here, while Minecraft's screen shows them.
    super(title);
    this.choices = choices;
  }
  public static final class class_5406 {
    public final class_2561 message;
    private final Consumer<class_5406> pressAction;
    public class_5406(class_2561 message, Consumer<class_5406> pressAction) {
      this.message = message;
      this.pressAction = pressAction;
    }
    public void press() {
      pressAction.accept(this);
    }
  }
}
