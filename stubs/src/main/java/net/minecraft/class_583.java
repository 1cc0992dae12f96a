// Stand-in for Minecraft 1.21.1's EntityModel (intermediary name), a model; nothing is drawn here.
package net.minecraft;

public class class_583<T> {
}
