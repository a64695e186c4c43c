// Stand-in for Minecraft's Formatting (class_124); plain text shows no colour.
package net.minecraft;

public enum class_124 {
  field_1080
}
