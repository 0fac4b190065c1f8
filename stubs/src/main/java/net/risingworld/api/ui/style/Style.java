// Stand-in for the game server's plugin API: how a UI element looks; the console draws nothing, so values are only taken.
package net.risingworld.api.ui.style;

public class Style {

    public final Value textAlign = new Value();
    public final Value borderBottomWidth = new Value();
    public final Value borderBottomColor = new Value();
    public final Value backgroundColor = new Value();
    public final Value color = new Value();

    public static class Value {

        public void set(TextAnchor anchor) {
        }

        public void set(float width) {
        }

        public void set(float r, float g, float b, float a) {
        }
    }
}
