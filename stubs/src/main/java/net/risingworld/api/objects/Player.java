// Stand-in for the game server's plugin API: a connected player, driven by the console's lines.
package net.risingworld.api.objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UITarget;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.RaycastResult;
import net.risingworld.api.utils.Vector3f;
import net.risingworld.api.worldelements.Prefab;

public class Player {

    private final String name;
    private final String uid;
    private final boolean admin;
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<Integer, Prefab> gameObjects = new LinkedHashMap<>();
    private final List<UIElement> uiElements = new ArrayList<>();
    private final Set<Key> registeredKeys = EnumSet.noneOf(Key.class);
    private final Set<Key> pressedKeys = EnumSet.noneOf(Key.class);
    private boolean listenForKeyInput;
    private boolean listenForMouseInput;
    private Vector3f position = new Vector3f();
    private float yaw;
    private Vector3f aimedPoint;
    private int aimedObjectID;

    public Player(String name, String uid, boolean admin) {
        this.name = name;
        this.uid = uid;
        this.admin = admin;
    }

    public String getName() {
        return name;
    }

    public String getUID() {
        return uid;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public Vector3f getPosition() {
        return position;
    }

    /** Stand-in only: the console moves the player. */
    public void setPosition(Vector3f position) {
        this.position = position;
    }

    public Quaternion getRotation() {
        return new Quaternion().fromAngles(0, yaw, 0);
    }

    /** Stand-in only: the console turns the player, in degrees. */
    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /** Stand-in only: the console aims the player at a point on the ground, at a world object's ID, or at nothing (null and 0). */
    public void aimAt(Vector3f point, int objectID) {
        aimedPoint = point;
        aimedObjectID = objectID;
    }

    /** Answers at once with what the player aims at: the ground, a world object on a layer in the mask, or nothing (null). */
    public void raycast(int layerMask, Consumer<RaycastResult> callback) {
        RaycastResult result = null;
        Prefab object = gameObjects.get(aimedObjectID);
        if (aimedPoint != null) {
            result = new RaycastResult(0, new Vector3f(aimedPoint.x, aimedPoint.y, aimedPoint.z));
        } else if (object != null && (layerMask & 1 << object.getLayer()) != 0) {
            Vector3f point = object.getLocalPosition();
            result = new RaycastResult(object.getID(), new Vector3f(point.x, point.y, point.z));
        }
        callback.accept(result);
    }

    public void addGameObject(Prefab object) {
        gameObjects.put(object.getID(), object);
    }

    public void removeGameObject(Prefab object) {
        gameObjects.remove(object.getID());
    }

    /** Stand-in only: the world objects that the player has been given. */
    public Collection<Prefab> getGameObjects() {
        return gameObjects.values();
    }

    public void addUIElement(UIElement element, UITarget target) {
        uiElements.add(element);
    }

    /** Stand-in only: the UI elements put on the player's screens. */
    public List<UIElement> getUIElements() {
        return uiElements;
    }

    /** The console has no mouse cursor to show or hide. */
    public void setMouseCursorVisible(boolean visible) {
    }

    /** The console has no crafting screen to close. */
    public void hideCrafting() {
    }

    public void sendYellMessage(String text, float duration, boolean centered) {
        System.out.println(name + " yell: " + text);
    }

    public void registerKeys(Key... keys) {
        registeredKeys.addAll(List.of(keys));
    }

    public void setListenForKeyInput(boolean listen) {
        listenForKeyInput = listen;
    }

    public void setListenForMouseInput(boolean listen) {
        listenForMouseInput = listen;
    }

    /** Stand-in only: whether a press of that key reaches the plug-in. */
    public boolean isListeningFor(Key key) {
        return listenForKeyInput && registeredKeys.contains(key);
    }

    /** Stand-in only: whether a mouse button reaches the plug-in. */
    public boolean isListeningForMouse() {
        return listenForMouseInput;
    }

    public boolean isKeyPressed(Key key) {
        return pressedKeys.contains(key);
    }

    /** Stand-in only: the console holds a key down or lets it go. */
    public void setKeyPressed(Key key, boolean pressed) {
        if (pressed) {
            pressedKeys.add(key);
        } else {
            pressedKeys.remove(key);
        }
    }
}
