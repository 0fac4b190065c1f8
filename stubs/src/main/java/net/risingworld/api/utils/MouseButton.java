// Stand-in for the game server's plugin API: the mouse buttons that the console can press.
package net.risingworld.api.utils;

public enum MouseButton {
    Left, Right
}
