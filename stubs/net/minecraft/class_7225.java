// Stand-in for Minecraft's RegistryWrapper (class_7225); datagen only passes the lookup on.
package net.minecraft;

public interface class_7225 {
  interface class_7874 {
  }
}
