// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

public class class_437 {
  public final class_2561 title;
  public class_310 field_22787;
  protected class_437(class_2561 title) {
    this.title = title;
  }
  /** Closes this screen: none is shown then. */
  public void method_25419() {
    field_22787.method_1507(null);
  }
  /** Whether Esc closes this screen. */
  public boolean method_25422() {
    return true;
  }
}
