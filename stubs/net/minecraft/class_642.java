// Stand-in for Minecraft's ServerInfo (class_642): a server's address.
package net.minecraft;

public final class class_642 {
  public final String field_3761;
  public class_642(String address) {
    this.field_3761 = address;
  }
}
