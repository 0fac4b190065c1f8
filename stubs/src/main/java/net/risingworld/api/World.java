// Stand-in for the game server's plugin API: the world that the console was started with.
package net.risingworld.api;

public class World {

    static String name;

    public static String getName() {
        return name;
    }
}
