// Stand-in for Fabric API's ClientLoginConnectionEvents; the host fires them on connect and disconnect.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_635;

public final class ClientLoginConnectionEvents {
  public static final Event<Init> INIT = new Event<>();
  public static final Event<Disconnect> DISCONNECT = new Event<>();
  public interface Init {
    void onLoginStart(class_635 handler, class_310 client);
  }
  public interface Disconnect {
    void onLoginDisconnect(class_635 handler, class_310 client);
  }
}
