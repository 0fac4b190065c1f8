// Stand-in for the game server's plugin API: layers of world objects, as bits of a mask.
package net.risingworld.api.utils;

public class Layer {

    public static int getBitmask(int... layers) {
        int mask = 0;
        for (int layer : layers) {
            mask |= 1 << layer;
        }
        return mask;
    }
}
