// Stand-in for the game server's plugin API: a class whose @EventMethod methods take events.
package net.risingworld.api.events;

public interface Listener {
}
