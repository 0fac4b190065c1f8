// Stand-in for the game server's plugin API: the event that the console sends as a player clicks a UI element.
package net.risingworld.api.events.player.ui;

import net.risingworld.api.events.player.PlayerEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;

public class PlayerUIElementClickEvent extends PlayerEvent {

    private final UIElement element;

    public PlayerUIElementClickEvent(Player player, UIElement element) {
        super(player);
        this.element = element;
    }

    public UIElement getUIElement() {
        return element;
    }
}
