// Stand-in for the game server: loads the plug-in named by plugin.yml the way the server does, and lets a person
// drive players with typed lines, one a line from standard input, each followed by one update of the timers.
package net.risingworld.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerChangeBlockPositionEvent;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerKeyEvent;
import net.risingworld.api.events.player.PlayerMouseButtonEvent;
import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.MouseButton;
import net.risingworld.api.utils.Vector3f;
import net.risingworld.api.worldelements.Prefab;

public class Console {

    /** The one argument names the world, "World" when left out. */
    public static void main(String[] args) throws Exception {
        Server.reset();
        World.name = args.length > 0 ? args[0] : "World";
        Plugin plugin = load();
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            try {
                perform(line.trim().split("\\s+"), line.trim());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("error: cannot read \"" + line.trim() + "\": " + e.getMessage());
                continue;
            }
            update();
        }
        plugin.onDisable();
        for (Database database : Server.databases) {
            database.close();
        }
    }

    /** Creates the class that plugin.yml names, with the folder of plugin.yml as its path. */
    private static Plugin load() throws Exception {
        URL yml = Console.class.getClassLoader().getResource("plugin.yml");
        if (yml == null) {
            throw new IllegalStateException("no plugin.yml on the class path");
        }
        Path file = Path.of(yml.toURI());
        String main = null;
        for (String line : Files.readAllLines(file)) {
            if (line.startsWith("main:")) {
                main = line.substring("main:".length()).trim();
            }
        }
        Plugin plugin = (Plugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.path = file.getParent().toString();
        return plugin;
    }

    private static void perform(String[] words, String line) {
        if (words[0].equals("wait")) {
            float seconds = Float.parseFloat(words[1]);
            if (seconds < 0) {
                throw new IllegalArgumentException("the clock only moves on");
            }
            // The timers' clock moves only with this line, so no timer falls due while the console
            // waits for input, unlike a running game server, where timers follow real time.
            Server.time += seconds;
            return;
        }
        if (words[0].equals("timers")) {
            System.out.println("timers: " + Server.timers.size());
            return;
        }
        if (words[0].equals("connect")) {
            if (find(words[1]) != null) {
                throw new IllegalArgumentException(words[1] + " is already connected");
            }
            if (words.length > 3 && !words[3].equals("admin")) {
                throw new IllegalArgumentException("the third word is \"admin\" or nothing");
            }
            Player player = new Player(words[1], words[2], words.length > 3);
            Server.players.add(player);
            fire(new PlayerConnectEvent(player));
            return;
        }
        if (!List.of("move", "turn", "look", "click", "mouse", "key", "cmd", "show").contains(words[0])) {
            throw new IllegalArgumentException("no such line");
        }
        Player player = find(words[1]);
        if (player == null) {
            throw new IllegalArgumentException("no player " + words[1]);
        }
        String[] parts = line.split("\\s+", 3);
        String rest = parts.length > 2 ? parts[2] : "";
        switch (words[0]) {
            case "move":
                Vector3f position = point(words, 2);
                Vector3f before = player.getPosition();
                player.setPosition(position);
                if (Math.floor(before.x) != Math.floor(position.x) || Math.floor(before.y) != Math.floor(position.y)
                        || Math.floor(before.z) != Math.floor(position.z)) {
                    fire(new PlayerChangeBlockPositionEvent(player));
                }
                break;
            case "turn":
                player.setYaw(Float.parseFloat(words[2]));
                break;
            case "look":
                if (words[2].equals("none")) {
                    player.aimAt(null, 0);
                } else if (words[2].startsWith("#")) {
                    int id = Integer.parseInt(words[2].substring(1));
                    if (player.getGameObjects().stream().noneMatch(object -> object.getID() == id)) {
                        throw new IllegalArgumentException(player.getName() + " has no world object #" + id);
                    }
                    player.aimAt(null, id);
                } else {
                    player.aimAt(point(words, 2), 0);
                }
                break;
            case "click":
                UILabel label = null;
                for (UILabel visible : visibleLabels(player.getUIElements())) {
                    if (label == null && visible.isClickable() && strip(visible.getText()).equals(rest)) {
                        label = visible;
                    }
                }
                if (label == null) {
                    throw new IllegalArgumentException("no label \"" + rest + "\" to click");
                }
                fire(new PlayerUIElementClickEvent(player, label));
                break;
            case "mouse":
                MouseButton button = MouseButton.valueOf(words[2].substring(0, 1).toUpperCase() + words[2].substring(1));
                if (player.isListeningForMouse()) {
                    // Only a press is sent and never a release, unlike the game, whose mouse
                    // button events also report releases through isPressed.
                    fire(new PlayerMouseButtonEvent(player, button, true));
                }
                break;
            case "key":
                Key key = Key.valueOf(words[2]);
                if (words.length > 3 && !words[3].equals("shift")) {
                    throw new IllegalArgumentException("the third word is \"shift\" or nothing");
                }
                if (player.isListeningFor(key)) {
                    player.setKeyPressed(Key.LeftShift, words.length > 3);
                    // Only a press is sent and never a release, unlike the game, whose key events
                    // also report releases through isPressed; Shift counts as held for this one
                    // event only.
                    fire(new PlayerKeyEvent(player, key, true));
                    player.setKeyPressed(Key.LeftShift, false);
                }
                break;
            case "cmd":
                fire(new PlayerCommandEvent(player, rest));
                break;
            case "show":
                for (Prefab object : player.getGameObjects()) {
                    System.out.println("#" + object.getID() + " " + (object.getAsset() == null ? "none" : object.getAsset().getName())
                            + " layer " + object.getLayer() + " at " + object.getLocalPosition() + " yaw " + object.getLocalRotation().getYaw());
                    object.getAnimatorParameters().forEach((parameter, value) -> System.out.println("  " + parameter + "=" + value));
                }
                List<String> texts = new ArrayList<>();
                visibleLabels(player.getUIElements()).forEach(visible -> texts.add(strip(visible.getText())));
                System.out.println("ui: " + String.join(" | ", texts));
                break;
        }
    }

    private static Player find(String name) {
        for (Player player : Server.players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    private static Vector3f point(String[] words, int from) {
        return new Vector3f(Float.parseFloat(words[from]), Float.parseFloat(words[from + 1]), Float.parseFloat(words[from + 2]));
    }

    private static String strip(String text) {
        return text.replaceAll("<[^>]*>", "").trim();
    }

    /** The labels that are visible together with all their parents, in the order they were added. */
    private static List<UILabel> visibleLabels(List<UIElement> elements) {
        List<UILabel> labels = new ArrayList<>();
        for (UIElement element : elements) {
            if (element.isVisible()) {
                if (element instanceof UILabel) {
                    labels.add((UILabel) element);
                }
                labels.addAll(visibleLabels(element.getChildren()));
            }
        }
        return labels;
    }

    /** Hands the event to each @EventMethod method whose parameter takes it; what the plug-in throws is printed. */
    private static void fire(Object event) {
        for (Listener listener : new ArrayList<>(Server.listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventMethod.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        e.getCause().printStackTrace();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Runs each timer that is due, and each every-update timer once. */
    private static void update() {
        for (Timer timer : new ArrayList<>(Server.timers)) {
            try {
                timer.update();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
