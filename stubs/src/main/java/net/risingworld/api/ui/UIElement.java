// Stand-in for the game server's plugin API: a UI element on a player's screen. The console draws nothing,
// so sizes, places, borders and colours are only taken; whether it is visible and clickable counts.
package net.risingworld.api.ui;

import java.util.ArrayList;
import java.util.List;

import net.risingworld.api.Server;
import net.risingworld.api.ui.style.Style;

public class UIElement {

    private final int id = Server.newID();
    private boolean visible = true;
    private boolean clickable;
    private final List<UIElement> children = new ArrayList<>();
    public final Style style = new Style();
    public final Style hoverStyle = new Style();

    public int getID() {
        return id;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void addChild(UIElement child) {
        children.add(child);
    }

    public List<UIElement> getChildren() {
        return children;
    }

    public void setSize(float width, float height, boolean relative) {
    }

    public void setPosition(float x, float y, boolean relative) {
    }

    public void setBorder(float width) {
    }

    public void setBorderEdgeRadius(float radius, boolean relative) {
    }

    public void setBorderColor(int rgba) {
    }

    public void setBackgroundColor(int rgba) {
    }

    public void setBackgroundColor(float r, float g, float b, float a) {
    }
}
