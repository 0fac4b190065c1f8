// Stand-in for the game server's plugin API: a point or direction in the world.
package net.risingworld.api.utils;

public class Vector3f {

    public static final Vector3f ONE = new Vector3f(1, 1, 1);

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

    public Vector3f add(Vector3f other) {
        return new Vector3f(x + other.x, y + other.y, z + other.z);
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

    public float distance(Vector3f other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /** Reads the form that toString writes into this vector; text that it cannot read leaves it as it was. */
    public Vector3f fromString(String text) {
        float[] values = parse(text, 3);
        if (values != null) {
            x = values[0];
            y = values[1];
            z = values[2];
        }
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }

    /** The numbers of "(a, b, ...)", or null unless there are that many. */
    static float[] parse(String text, int count) {
        if (text == null || !text.startsWith("(") || !text.endsWith(")")) {
            return null;
        }
        String[] parts = text.substring(1, text.length() - 1).split(",");
        if (parts.length != count) {
            return null;
        }
        float[] values = new float[count];
        try {
            for (int i = 0; i < count; i++) {
                values[i] = Float.parseFloat(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }
}
