// Stand-in for the game server's plugin API: what a player's ray hit.
package net.risingworld.api.utils;

public class RaycastResult {

    private final long objectGlobalID;
    private final Vector3f collisionPoint;

    public RaycastResult(long objectGlobalID, Vector3f collisionPoint) {
        this.objectGlobalID = objectGlobalID;
        this.collisionPoint = collisionPoint;
    }

    /** The ID of the world object that was hit, 0 for the ground. */
    public long getObjectGlobalID() {
        return objectGlobalID;
    }

    public Vector3f getCollisionPoint() {
        return collisionPoint;
    }
}
