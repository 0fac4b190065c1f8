// Stand-in for the game server's plugin API: where text sits in its element.
package net.risingworld.api.ui.style;

public enum TextAnchor {
    MiddleCenter
}
