// Stand-in for the game server's plugin API: what a player's ray hit.
package net.risingworld.api.utils;

public class RaycastResult {

    private final long objectGlobalID;
    private final int layer;
    private final Vector3f collisionPoint;
    private final float distance;

    public RaycastResult(long objectGlobalID, int layer, Vector3f collisionPoint, float distance) {
        this.objectGlobalID = objectGlobalID;
        this.layer = layer;
        this.collisionPoint = collisionPoint;
        this.distance = distance;
    }

    /** The ID of the world object that was hit, 0 for the ground. */
    public long getObjectGlobalID() {
        return objectGlobalID;
    }

    /** The world objects of this stand-in are one instance each. */
    public long getInstanceID() {
        return objectGlobalID;
    }

    /** No trigger can be hit here. */
    public boolean isTrigger() {
        return false;
    }

    public int getLayer() {
        return layer;
    }

    public Vector3f getCollisionPoint() {
        return collisionPoint;
    }

    public float getDistance() {
        return distance;
    }
}
