// Stand-in for the game server's plugin API: a world object made from a prefab asset.
package net.risingworld.api.worldelements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.risingworld.api.Server;
import net.risingworld.api.assets.PrefabAsset;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class Prefab {

    private final int id = Server.newID();
    private final PrefabAsset asset;
    private int layer;
    private Vector3f localPosition = new Vector3f();
    private Quaternion localRotation = new Quaternion();
    private final Map<String, Integer> animatorParameters = new LinkedHashMap<>();

    public Prefab(PrefabAsset asset) {
        this.asset = asset;
    }

    public int getID() {
        return id;
    }

    public PrefabAsset getAsset() {
        return asset;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayer() {
        return layer;
    }

    public void setLocalPosition(Vector3f position) {
        setLocalPosition(position.x, position.y, position.z);
    }

    public void setLocalPosition(float x, float y, float z) {
        localPosition = new Vector3f(x, y, z);
    }

    /** The console draws no motion, so the prefab is there at once. */
    public void moveToLocalPosition(float x, float y, float z, float duration) {
        setLocalPosition(x, y, z);
    }

    public Vector3f getLocalPosition() {
        return localPosition;
    }

    /** Pitch, yaw and roll in degrees. */
    public void setLocalRotation(float pitch, float yaw, float roll) {
        localRotation = new Quaternion().fromAngles(pitch, yaw, roll);
    }

    public Quaternion getLocalRotation() {
        return localRotation;
    }

    /** Sets a parameter of the animator on the named object inside the prefab. */
    public void setAnimatorParameter(String object, String parameter, int value) {
        animatorParameters.put(object + "." + parameter, value);
    }

    /** Stand-in only: each parameter last set, as OBJECT.PARAMETER to its value. */
    public Map<String, Integer> getAnimatorParameters() {
        return animatorParameters;
    }
}
