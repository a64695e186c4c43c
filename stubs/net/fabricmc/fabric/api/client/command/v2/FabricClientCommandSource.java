// Stand-in for Fabric API's FabricClientCommandSource: feedback to standard output, errors to standard error.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public class FabricClientCommandSource {
  public void sendFeedback(class_2561 message) {
    System.out.println(message.getString());
  }
  public void sendError(class_2561 message) {
    System.err.println(message.getString());
  }
}
