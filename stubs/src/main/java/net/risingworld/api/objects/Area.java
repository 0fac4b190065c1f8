// Stand-in for the game server's plugin API: a box in the world between two corners.
package net.risingworld.api.objects;

import net.risingworld.api.utils.Vector3f;

public class Area {

    private final Vector3f start;
    private final Vector3f end;

    public Area(Vector3f start, Vector3f end) {
        this.start = new Vector3f(start.x, start.y, start.z);
        this.end = new Vector3f(end.x, end.y, end.z);
    }

    /** Inside the box between the two corners, edges included. */
    public boolean isPointInArea(Vector3f point) {
        return between(point.x, start.x, end.x) && between(point.y, start.y, end.y) && between(point.z, start.z, end.z);
    }

    private static boolean between(float value, float a, float b) {
        return value >= Math.min(a, b) && value <= Math.max(a, b);
    }
}
