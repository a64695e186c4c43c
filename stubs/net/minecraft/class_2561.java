// Stand-in for Minecraft's Text (class_2561): text that renders to a plain string.
package net.minecraft;

public interface class_2561 {
  String getString();
  static class_5250 method_43470(String string) {
    return new class_5250(string, null);
  }
  static class_5250 method_43471(String key) {
    return new class_5250(null, key);
  }
  static class_5250 method_43469(String key, Object... args) {
    return new class_5250(null, key, args);
  }
  static class_5250 method_43473() {
    return method_43470("");
  }
  static class_2561 method_30163(String string) {
    return method_43470(string);
  }
}
