// Stand-in for the game server's plugin API: the screens that a UI element can be put on.
package net.risingworld.api.ui;

public enum UITarget {
    Crafting
}
