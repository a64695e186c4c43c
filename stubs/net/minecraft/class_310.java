// Stand-in for Minecraft's client (class_310): the open world's server and the screen shown.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public final class class_310 {
  private static final class_310 INSTANCE = new class_310();
  /** The integrated server of the open world, or null; the host sets it. */
  public class_1132 server;
  /** The screen shown, or null. */
  public class_437 field_1755;
  public static class_310 method_1551() {
    return INSTANCE;
  }
  public class_1132 method_1576() {
    return server;
  }
  public void method_1507(class_437 screen) {
    field_1755 = screen;
    if (screen != null) {
      screen.field_22787 = this;
      ScreenEvents.AFTER_INIT.listeners().forEach(listener -> listener.afterInit(this, screen, 854, 480));
    }
  }
}
