// Stand-in for Fabric Loader's FabricLoader: where the game folder is.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();
  /** The game folder; the host sets it. */
  public Path gameDir = Path.of(".");
  public static FabricLoader getInstance() {
    return INSTANCE;
  }
  public Path getConfigDir() {
    return gameDir.resolve("config");
  }
}
