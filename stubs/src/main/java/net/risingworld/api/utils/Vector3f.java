// Stand-in for the game server's plugin API: a point or direction in the world.
package net.risingworld.api.utils;

public class Vector3f {

    public float x;
    public float y;
    public float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    /** Reads the form that toString writes into this vector; other text throws IllegalArgumentException. */
    public Vector3f fromString(String text) {
        float[] values = parse(text, 3);
        x = values[0];
        y = values[1];
        z = values[2];
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }

    /** The numbers of "(a, b, ...)"; IllegalArgumentException unless there are that many. */
    static float[] parse(String text, int count) {
        String[] parts = text.startsWith("(") && text.endsWith(")") ? text.substring(1, text.length() - 1).split(",") : new String[0];
        if (parts.length != count) {
            throw new IllegalArgumentException("not " + count + " numbers in brackets: " + text);
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }
}
