// Stand-in for the game server's plugin API: the base class of a plug-in, which the console loads.
package net.risingworld.api;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.Listener;

public abstract class Plugin {

    String path;

    public abstract void onEnable();

    public abstract void onDisable();

    /** The folder that holds the plug-in's plugin.yml. */
    public String getPath() {
        return path;
    }

    /** Opens the SQLite file at that path, making missing folders, in WAL mode so one connection can write while another reads. */
    public Database getSQLiteConnection(String path) {
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        try {
            Database database = new Database(DriverManager.getConnection("jdbc:sqlite:" + path));
            database.execute("PRAGMA journal_mode=WAL");
            Server.databases.add(database);
            return database;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void registerEventListener(Listener listener) {
        Server.listeners.add(listener);
    }
}
