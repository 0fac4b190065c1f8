// Stand-in for the game server's plugin API: the server's state for one start of the console.
package net.risingworld.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.Listener;
import net.risingworld.api.objects.Player;

public class Server {

    static final List<Player> players = new ArrayList<>();
    static final List<Listener> listeners = new ArrayList<>();
    static final List<Timer> timers = new ArrayList<>();
    static final List<Database> databases = new ArrayList<>();
    /** The console's clock in seconds; it moves only with "wait". */
    static float time;
    private static int lastID;

    public static Collection<Player> getAllPlayers() {
        return Collections.unmodifiableList(players);
    }

    /** Stand-in only: the next ID of a prefab, area or UI element, counted from 1 at each start. */
    public static int newID() {
        return ++lastID;
    }

    static void reset() {
        players.clear();
        listeners.clear();
        timers.clear();
        databases.clear();
        time = 0;
        lastID = 0;
    }
}
