// Stand-in for Minecraft 1.21.1's Screen (intermediary name), a screen; nothing is drawn here.
package net.minecraft;

public class class_437 {
}
