// Stand-in for the game server's plugin API: the event that the console sends as a player moves into another block.
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Player;

public class PlayerChangeBlockPositionEvent extends PlayerEvent {

    public PlayerChangeBlockPositionEvent(Player player) {
        super(player);
    }
}
