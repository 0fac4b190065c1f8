/*
 * Opens a per-world SQLite database in the plugin's folder and creates two door tables if they are
 * missing. Construct it with the plugin, then call InstallVelvalorDatabase before reading the
 * database field.
 */
package velvalor;

import net.risingworld.api.Plugin;
import net.risingworld.api.World;
import net.risingworld.api.database.Database;

public class DataBase extends VelvaLor{

    /**
     * Stays null until InstallVelvalorDatabase runs.
     */
    public Database database;
    private Plugin plugin;



    public DataBase(Plugin plugin) {
        this.plugin = plugin;
    }

    public void InstallVelvalorDatabase(){
        String WorldName = World.getName();
        System.out.println("-- WorldProtection PLUGIN ENABLED --");
        // For a world named Alpha the file is <plugin path>/Alpha/database.db, so each world keeps
        // separate records.
        database = getSQLiteConnection(plugin.getPath() + "/"+ WorldName +"/database.db");
        // IF NOT EXISTS makes repeated calls harmless, but an existing table is never altered, so
        // columns added here won't reach older databases.
        database.execute("CREATE TABLE IF NOT EXISTS `AutoDoorDB` ("
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`PlayerUID` BIGINT, "
                + "`AutoDoorLocation` BIGINT, "
                + "`AutoDoorRotation` BIGINT, "
                + "`AutoDoorPrefabID` INTEGER, "
                + "`AutoDoorPrefabName` VARCHAR(64), "
                + "`TriggerID` INTEGER, "// ID for the trigger attached to the world object / object
                + "`StartPosition` VARCHAR(64), "
                + "`EndPosition` VARCHAR(64)"
                + ");");
        // Same columns as AutoDoorDB, minus the trigger and positions.
        database.execute("CREATE TABLE IF NOT EXISTS `GarageDoorDB` ("
                + "`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "`PlayerUID` BIGINT, "
                + "`AutoDoorLocation` BIGINT, "
                + "`AutoDoorRotation` BIGINT, "
                + "`AutoDoorPrefabID` INTEGER, "
                + "`AutoDoorPrefabName` VARCHAR(64)"
                + ");");
    }
}
