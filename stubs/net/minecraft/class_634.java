// Stand-in for Minecraft's client play network handler (class_634): only its type is used.
package net.minecraft;

public class class_634 {
}
