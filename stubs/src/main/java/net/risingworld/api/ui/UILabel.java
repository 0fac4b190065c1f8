// Stand-in for the game server's plugin API: a UI element that shows text. Fonts are only taken.
package net.risingworld.api.ui;

public class UILabel extends UIElement {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setFontColor(float r, float g, float b, float a) {
    }

    public void setFontSize(float size) {
    }

    public void setRichTextEnabled(boolean enabled) {
    }
}
