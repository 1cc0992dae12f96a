// Stand-in for Minecraft 1.21.1's MatrixStack (intermediary name), a render transform; nothing is drawn here.
package net.minecraft;

public class class_4587 {
}
