// Stand-in for Minecraft's server: its world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_5218;

/**
 * Unlike Minecraft's, needs only its world folder.
 */
public class MinecraftServer {
  private final Path worldDir;
  public MinecraftServer(Path worldDir) {
    this.worldDir = worldDir;
  }
  public Path method_27050(class_5218 savePath) {
    return worldDir.resolve(savePath.relativePath()).normalize();
  }
}
