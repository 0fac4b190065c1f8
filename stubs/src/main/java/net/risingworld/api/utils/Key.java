// Stand-in for the game server's plugin API: the keys that the plug-in listens for.
package net.risingworld.api.utils;

public enum Key {
    F, Delete, LeftShift
}
