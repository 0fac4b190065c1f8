// Stand-in for the game server's plugin API: a rotation.
package net.risingworld.api.utils;

public class Quaternion {

    public float x;
    public float y;
    public float z;
    public float w = 1;

    /** Sets this to yaw about the up axis, then pitch, then roll, in degrees, and returns it. */
    public Quaternion fromAngles(float pitch, float yaw, float roll) {
        double sx = Math.sin(Math.toRadians(pitch) / 2), cx = Math.cos(Math.toRadians(pitch) / 2);
        double sy = Math.sin(Math.toRadians(yaw) / 2), cy = Math.cos(Math.toRadians(yaw) / 2);
        double sz = Math.sin(Math.toRadians(roll) / 2), cz = Math.cos(Math.toRadians(roll) / 2);
        x = (float) (cy * sx * cz + sy * cx * sz);
        y = (float) (sy * cx * cz - cy * sx * sz);
        z = (float) (cy * cx * sz - sy * sx * cz);
        w = (float) (cy * cx * cz + sy * sx * sz);
        return this;
    }

    /** The yaw in degrees. */
    public float getYaw() {
        return (float) Math.toDegrees(Math.atan2(2 * (x * z + w * y), 1 - 2 * (x * x + y * y)));
    }

    /** Reads the form that toString writes into this rotation; other text throws IllegalArgumentException. */
    public Quaternion fromString(String text) {
        float[] values = Vector3f.parse(text, 4);
        x = values[0];
        y = values[1];
        z = values[2];
        w = values[3];
        return this;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ", " + w + ")";
    }
}
