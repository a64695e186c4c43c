// Stand-in for Minecraft's ClientLoginNetworkHandler (class_635): the server being logged in to.
package net.minecraft;

public final class class_635 {
  public final class_642 field_40481;
  public class_635(class_642 serverInfo) {
    this.field_40481 = serverInfo;
  }
}
