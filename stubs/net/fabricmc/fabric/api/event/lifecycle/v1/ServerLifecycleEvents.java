// Stand-in for Fabric API's ServerLifecycleEvents; the host fires them.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric's also has SERVER_STARTED, SERVER_STOPPING and data pack reload events.
 */
public final class ServerLifecycleEvents {
  public static final Event<ServerStarting> SERVER_STARTING = new Event<>();
  public static final Event<ServerStopped> SERVER_STOPPED = new Event<>();
  public static final Event<AfterSave> AFTER_SAVE = new Event<>();
  public interface ServerStarting {
    void onServerStarting(MinecraftServer server);
  }
  public interface ServerStopped {
    void onServerStopped(MinecraftServer server);
  }
  public interface AfterSave {
    void onAfterSave(MinecraftServer server, boolean flush, boolean force);
  }
}
