// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (intermediary name), render buffers; nothing is drawn here.
package net.minecraft;

public interface class_4597 {
}
