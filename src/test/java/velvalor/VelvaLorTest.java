/*
 * Runs the plug-in end to end: resume swaps System.in, out and err, feeds typed lines to
 * Console.main for a named world, and returns everything printed, while rows reads the SQLite file
 * the plug-in left in that world's folder. play first wipes the world folder, so each test starts
 * empty. Some tests run one script twice: a first run to learn door IDs, then a longer run that
 * replays the same lines. Because Server.reset restarts the ID counter at each start, the same
 * lines give the same IDs in both runs.
 */
package velvalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.risingworld.api.Console;

/** Drives the plug-in through the stand-in's console, as a person would, each test in a world of its own. */
class VelvaLorTest {

    /**
     * The main door menu as "show" prints it: visible labels with tags stripped, joined by " | ".
     * An admin's menu ends with an extra " | Admin Only Doors".
     */
    static final String LIST = "ui: X | Glass Sliding Door | Sci-fi Sliding Door | Rusty Sliding Door | Garage Door | Barn Door"
        + " | Rotating Door | Sci-fi Door 2 | Sci-fi Door 3 | Vault Door | Single Iron Gate | Double Iron Gate | Hatch";
    /**
     * Each placing script picks a door, aims at a point and right-clicks to place it. The Doors
     * menu must already be open.
     */
    static final String[] GLASS = {"click Ann Glass Sliding Door", "look Ann 10 0 5", "mouse Ann right"};
    static final String[] GARAGE = {"click Ann Garage Door", "look Ann 20 0 20", "mouse Ann right"};
    /**
     * Goes through the admin submenu, so Tessaly must have connected with "admin" beforehand.
     */
    static final String[] HINGE = {"click Tessaly Doors", "click Tessaly Admin Only Doors", "click Tessaly Brannocs Base Door",
        "look Tessaly 5 0 5", "mouse Tessaly right"};

    @Test
    void startMakesTablesAndRestoresDoorsWithNewIDs() throws Exception {
        // sqlite_sequence exists only when some table uses AUTOINCREMENT.
        play("Start", lines(new String[] {"connect Ann 101", "connect Tessaly 2 admin", "click Ann Doors"}, HINGE, GLASS, GARAGE));
        assertEquals(List.of("AutoDoorDB", "GarageDoorDB", "sqlite_sequence"), rows("Start", "SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name"));

        // resume keeps the world folder, so this second start has to rebuild the saved doors from
        // the database for the newly connected Bob.
        String out = resume("Start", "connect Bob 202", "show Bob");
        int hinge = id(out, "AutoDoor3.prefab"), glass = id(out, "VelvaLor.prefab"), garage = id(out, "VelvaLor5.prefab");
        assertTrue(out.contains("#" + hinge + " AutoDoor3.prefab layer 15 at (5.0, -0.1, 5.0) yaw 0.0") && !out.contains("Exception"), out);
        assertTrue(out.contains("#" + glass + " VelvaLor.prefab layer 15 at (10.0, 0.0, 5.0) yaw 180.0"), out);
        assertTrue(out.contains("#" + garage + " VelvaLor5.prefab layer 15 at (20.0, -0.1, 20.0) yaw 0.0"), out);
        // Each restored door's trigger ID is one below its own ID; for example, door #5 pairs with
        // trigger 4. Areas and prefabs draw from one counter, so the trigger is made just before
        // its door.
        assertEquals(List.of(hinge + " " + (hinge - 1), glass + " " + (glass - 1)), rows("Start", "SELECT AutoDoorPrefabID || ' ' || TriggerID FROM AutoDoorDB"));
        assertEquals(List.of(String.valueOf(garage)), rows("Start", "SELECT AutoDoorPrefabID FROM GarageDoorDB"));
    }

    @Test
    void connectGivesDoorsButtonAndAdminDoorsToAccessRule() {
        // The lower-case "tessaly" connects without "admin", yet the last show still expects the
        // admin entry. The admin list therefore follows a rule other than that flag.
        String out = play("Connect", "connect Ann 101", "connect tessaly 2", "show Ann", "click Ann Doors", "click tessaly Doors", "show Ann", "show tessaly");
        assertTrue(out.contains("ui: Doors\n"), out);
        // Ann's menu and then tessaly's must be the last two lines; only the second has the admin
        // label.
        assertTrue(out.endsWith("\n" + LIST + "\n" + LIST + " | Admin Only Doors\n"), out);
    }

    @Test
    void menusOpenAndCloseAndAdminListIsForAdminsOnly() {
        String out = play("Menus", "connect Ann 101", "connect Tessaly 2 admin", "connect Brannoc 3",
            "click Ann Doors", "show Ann", "click Ann X", "show Ann",
            "click Tessaly Doors", "click Tessaly Admin Only Doors", "show Tessaly", "click Tessaly X", "show Tessaly",
            "click Brannoc Doors", "show Brannoc", "click Brannoc Admin Only Doors");
        // Clicking X closes the list and leaves only the Doors button.
        assertTrue(out.contains(LIST + "\nui: Doors\n"), out);
        assertTrue(out.contains("ui: X | Brannocs Base Door\n" + LIST + " | Admin Only Doors\n"), out);
        // Brannoc is shown the admin label too, but clicking it only yells the refusal.
        assertTrue(out.endsWith(LIST + " | Admin Only Doors\nBrannoc yell: This option is for Admins Only\n"), out);
        assertFalse(out.contains("Tessaly yell: This option is for Admins Only"), out);
    }

    @Test
    void slidingDoorFollowsAimAndIsPlacedAndSaved() throws Exception {
        // The preview follows the latest aim point. It sits on layer 2 while placing and moves to
        // layer 15 once placed.
        String out = play("Sliding", "connect Ann 101", "click Ann Doors", "click Ann Sci-fi Sliding Door", "turn Ann 30",
            "look Ann 1 0 1", "look Ann 12 0 6", "show Ann", "mouse Ann right", "show Ann");
        // Yaw is the player's turn minus 180: 30 - 180 = -150.
        assertTrue(out.contains("VelvaLor2.prefab layer 2 at (12.0, 0.0, 6.0) yaw -150.0"), out);
        int door = id(out, "VelvaLor2.prefab");
        assertTrue(out.endsWith("Ann yell: Door Placed\n#" + door + " VelvaLor2.prefab layer 15 at (12.0, 0.0, 6.0) yaw -150.0\n"
                + "  LeftMain.OpenCloseLeftDoor=2\n  RightMain.OpenCloseRightDoor=2\n" + LIST + "\n"), out);
        // The trigger box spans the door's location minus (4, 1, 4) to plus (4, 4, 4): (12, 0, 6)
        // gives (8, -1, 2) and (16, 4, 10).
        assertEquals(List.of("101 (12.0, 0.0, 6.0) " + door + " VelvaLor2.prefab (8.0, -1.0, 2.0) (16.0, 4.0, 10.0)"),
            rows("Sliding", "SELECT PlayerUID || ' ' || AutoDoorLocation || ' ' || AutoDoorPrefabID || ' ' || AutoDoorPrefabName"
                + " || ' ' || StartPosition || ' ' || EndPosition FROM AutoDoorDB"));
    }

    @Test
    void garageAndHingeDoorsArePlacedAndSaved() throws Exception {
        String out = play("Garage", lines(new String[] {"connect Ann 101", "connect Tessaly 2 admin", "click Ann Doors"}, GARAGE, HINGE, new String[] {"show Ann", "timers"}));
        // No timer may outlive placing.
        assertTrue(out.endsWith("\ntimers: 0\n"), out);
        assertTrue(out.contains("VelvaLor5.prefab layer 15 at (20.0, -0.1, 20.0)"), out);
        assertTrue(out.contains("AutoDoor3.prefab layer 15 at (5.0, -0.1, 5.0)"), out);
        assertEquals(List.of("101 (20.0, -0.1, 20.0) " + id(out, "VelvaLor5.prefab") + " VelvaLor5.prefab"),
            rows("Garage", "SELECT PlayerUID || ' ' || AutoDoorLocation || ' ' || AutoDoorPrefabID || ' ' || AutoDoorPrefabName FROM GarageDoorDB"));
        // The hinge door's row keeps TriggerID 0.
        assertEquals(List.of("2 (5.0, -0.1, 5.0) " + id(out, "AutoDoor3.prefab") + " AutoDoor3.prefab 0"),
            rows("Garage", "SELECT PlayerUID || ' ' || AutoDoorLocation || ' ' || AutoDoorPrefabID || ' ' || AutoDoorPrefabName || ' ' || TriggerID FROM AutoDoorDB"));
    }

    @Test
    void automaticDoorOpensInTriggerAreaAndClosesOutside() {
        // The console fires a block-change event only when the floor of a coordinate changes,
        // which both moves do. Value 1 means open and 2 means closed, as the asserts show.
        String out = play("Automatic", lines(new String[] {"connect Ann 101", "click Ann Doors"}, GLASS,
            new String[] {"move Ann 14 4 9", "show Ann", "move Ann 30 0 30", "show Ann"}));
        // Splitting on the menu line cuts the output into the text printed before each show's ui
        // line.
        String[] shows = out.split(Pattern.quote(LIST + "\n"));
        assertTrue(shows[0].endsWith("LeftGlassDoor.OpenCloseLeftDoor=1\n  RightGlassDoor.OpenCloseRightDoor=1\n"), out);
        assertTrue(shows[1].endsWith("LeftGlassDoor.OpenCloseLeftDoor=2\n  RightGlassDoor.OpenCloseRightDoor=2\n"), out);
    }

    @Test
    void fTogglesGarageDoorAndHingeDoorClosesItself() {
        String[] placed = lines(new String[] {"connect Ann 101", "connect Tessaly 2 admin", "click Ann Doors"}, GARAGE, HINGE, new String[] {"show Ann"});
        // This first run only learns the IDs; the second run replays the same lines on a wiped
        // world.
        String first = play("F", placed);
        // The second F comes before any wait and is refused; the third, after 2 seconds, closes
        // the door. The hinge door then opens on F and shuts itself within 3 seconds.
        String out = play("F", lines(placed, new String[] {"look Ann #" + id(first, "VelvaLor5.prefab"), "key Ann F", "show Ann",
            "key Ann F", "wait 2", "key Ann F", "show Ann",
            "look Tessaly #" + id(first, "VelvaLor5.prefab"), "key Tessaly F", "look Ann #" + id(first, "AutoDoor3.prefab"), "key Ann F", "show Ann", "wait 3", "show Ann"}));
        assertTrue(out.contains("Ann yell: Opening door\n#"), out);
        assertTrue(out.contains("  Door.OpenClose=1\n  LeftDoor/Door.OpenClose=1"), out);
        assertTrue(out.contains("Ann yell: Try Again!!!\nAnn yell: Closing door\n"), out);
        assertTrue(out.contains("  Door.OpenClose=2\n  LeftDoor/Door.OpenClose=2"), out);
        assertTrue(out.contains("Tessaly yell: Opening door\n"), out);
        assertTrue(out.contains("  hinge.OpenClose=1\n" + LIST + "\nAnn yell: Closing door\n"), out);
        assertTrue(out.endsWith("  hinge.OpenClose=2\n" + LIST + "\n"), out);
    }

    @Test
    void placingEndsByShiftFOrByTimer() {
        // Shift+F cancels the hatch. The vault preview survives "wait 120" but is gone after one
        // more second, so the placing timer falls due after 120 s and by 121 s.
        String out = play("Ends", "connect Ann 101", "click Ann Doors", "click Ann Hatch", "look Ann 1 0 1",
            "key Ann F shift", "timers", "show Ann", "click Ann Vault Door", "wait 120", "show Ann", "wait 1", "timers", "show Ann");
        assertTrue(out.contains("Ann yell: Placing Door Canceled\ntimers: 0\n" + LIST + "\n#"), out);
        // The vault preview sits 0.25 above the aim point (1, 0, 1).
        assertTrue(out.contains("VelvaLor10.prefab layer 2 at (1.0, 0.25, 1.0) yaw 0.0\n" + LIST + "\nAnn yell: Door Placing Ended\ntimers: 0\n" + LIST + "\n"), out);
    }

    @Test
    void deleteByOwnerOrAdminButNotByOthers() throws Exception {
        // Eve neither owns the doors nor is an admin; Zed is an admin but not the owner.
        String[] placed = lines(new String[] {"connect Ann 101", "connect Eve 2", "connect Zed 3 admin", "click Ann Doors"}, GLASS, GARAGE, new String[] {"show Ann"});
        String first = play("Delete", placed);
        String glass = "#" + id(first, "VelvaLor.prefab") + " ", garage = "#" + id(first, "VelvaLor5.prefab") + " ";
        String out = play("Delete", lines(placed, new String[] {"look Eve " + glass, "key Eve Delete", "look Eve " + garage, "key Eve Delete",
            "show Eve", "look Ann " + glass, "key Ann Delete", "look Zed " + garage, "key Zed Delete", "show Eve"}));
        // Each ID appears exactly twice: in Ann's show and in Eve's first show. Eve's deletes
        // fail, and the final show lists neither door.
        assertEquals(2, out.split(glass).length - 1, out);
        assertEquals(2, out.split(garage).length - 1, out);
        // Eve's first show ends with the garage parameters and her ui line; her final show has
        // only the ui line.
        assertTrue(out.endsWith("  Door.OpenClose=1\nui: Doors\nui: Doors\n"), out);
        assertEquals(List.of(), rows("Delete", "SELECT ID FROM AutoDoorDB UNION ALL SELECT ID FROM GarageDoorDB"));
    }

    @Test
    void doorCommandPutsDoorAtPlayer() {
        // The command puts the door at Ann's position with her yaw, already on layer 15, and Bob
        // sees it.
        String[] spawned = {"connect Ann 101", "connect Bob 202", "move Ann 3 0 4", "turn Ann 90", "cmd Ann /Door", "show Bob"};
        String out = play("Command", spawned);
        assertTrue(out.contains("VelvaLor14.prefab layer 15 at (3.0, 0.0, 4.0) yaw 90.0\nui: Doors"), out);
        out = play("Command", lines(spawned, new String[] {"look Bob #" + id(out, "VelvaLor14.prefab"), "key Bob F"}));
        assertTrue(out.endsWith("Bob yell: Opening door\n"), out);
    }

    @Test
    void mistakesChangeNothing() throws Exception {
        String[] placed = lines(new String[] {"connect Ann 101", "click Ann Doors"}, GARAGE, new String[] {"show Ann"});
        String first = play("Mistakes", placed);
        // A right-click with no door chosen reaches no listener, so nothing is placed.
        String out = play("Mistakes", "connect Ann 101", "mouse Ann right", "show Ann");
        assertTrue(out.endsWith("\nui: Doors\n") && !out.contains(" layer ") && !out.contains("Exception"), out);

        // Aiming at nothing, or at a point instead of the object, must leave F and Delete without
        // effect.
        out = play("Mistakes", lines(placed, new String[] {"look Ann none", "key Ann F", "key Ann Delete", "look Ann 20 0 20",
            "key Ann F", "key Ann Delete", "show Ann"}));
        // The door's block from the first run's last show, up to the end of its ui line, must come
        // out unchanged.
        assertTrue(out.endsWith(first.substring(first.lastIndexOf('#'))), out);
        assertFalse(out.contains("yell: Opening") || out.contains("Exception"), out);
        assertEquals(1, rows("Mistakes", "SELECT ID FROM GarageDoorDB").size());
    }

    /**
     * Concatenates scripts in order.
     */
    static String[] lines(String[]... parts) {
        return Stream.of(parts).flatMap(Stream::of).toArray(String[]::new);
    }

    /** Starts the console on a new world with these lines and gives back all that it printed. */
    static String play(String world, String... lines) {
        // Worlds live beside plugin.yml, so each world's files are under the test class path's
        // resource folder.
        delete(world().resolve(world).toFile());
        return resume(world, lines);
    }

    /** Starts the console again on that world. */
    static String resume(String world, String... lines) {
        // The old streams are restored in finally, even when Console.main throws, so later tests
        // and the JUnit runner print normally.
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Error output shares the capture, so stack traces printed by the console land in the
        // text, where tests look for "Exception".
        PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
        try {
            // The console reads until end of input, then calls onDisable and closes every
            // database. This releases the SQLite file before rows opens it.
            System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
            System.setOut(capture);
            System.setErr(capture);
            Console.main(new String[] {world});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The ID of the last world object of that asset that was shown. */
    static int id(String out, String asset) {
        // Matching only "layer 15" skips layer-2 previews. The last match wins, and 0 means no
        // such door was shown.
        Matcher matcher = Pattern.compile("#(\\d+) " + Pattern.quote(asset) + " layer 15").matcher(out);
        int id = 0;
        while (matcher.find()) {
            id = Integer.parseInt(matcher.group(1));
        }
        return id;
    }

    static List<String> rows(String world, String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        // Opens a separate connection after the console has finished. Queries join columns with ||
        // so each row compares as a single string.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + world().resolve(world + "/database.db"));
                ResultSet result = connection.createStatement().executeQuery(sql)) {
            while (result.next()) {
                rows.add(result.getString(1));
            }
        }
        return rows;
    }

    /** The plug-in's folder: where plugin.yml lies. */
    static Path world() {
        try {
            // getResource gives null when plugin.yml is missing, and the resulting
            // NullPointerException is wrapped here.
            return Path.of(VelvaLorTest.class.getClassLoader().getResource("plugin.yml").toURI()).getParent();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes children before their folder. listFiles gives null for a plain file or a missing
     * path, so a world that was never made is fine. Failed deletes are ignored.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
