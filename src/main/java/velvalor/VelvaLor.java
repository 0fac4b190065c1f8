/*
 * Places, saves, restores and operates animated door prefabs on a game server, keeping them in
 * shared lists and in two SQLite tables. On enable, rows from AutoDoorDB and GarageDoorDB become
 * prefabs, each AutoDoorDB row also gets an Area3D trigger box, and each row is rewritten with the
 * IDs of the new objects before the class registers itself for events. On connect, each player
 * receives every door and a crafting-screen menu; the label IDs, panels and state flags are stored
 * as player attributes, which the other handlers read back. A menu click starts placement: a
 * repeating raycast moves a preview prefab, and a right-click turns it into a real door with a
 * database row, while Shift+F or an expiry timer ends placement. Walking into a trigger box opens
 * its door and the first move out closes it, F opens or toggles the door being looked at, and
 * Delete removes it for admins or for the player whose UID is on its row.
 */
package velvalor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.risingworld.api.Plugin;
import net.risingworld.api.Server;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.assets.AssetBundle;
import net.risingworld.api.assets.PrefabAsset;
import net.risingworld.api.database.Database;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.events.player.PlayerChangeBlockPositionEvent;
import net.risingworld.api.events.player.PlayerCommandEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerKeyEvent;
import net.risingworld.api.events.player.PlayerMouseButtonEvent;
import net.risingworld.api.events.player.ui.PlayerUIElementClickEvent;
import net.risingworld.api.objects.Area;
import net.risingworld.api.objects.Player;
import net.risingworld.api.ui.UIElement;
import net.risingworld.api.ui.UILabel;
import net.risingworld.api.ui.UITarget;
import net.risingworld.api.ui.style.TextAnchor;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.Layer;
import net.risingworld.api.utils.MouseButton;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;
import net.risingworld.api.worldelements.Area3D;
import net.risingworld.api.worldelements.Prefab;

/**
 * One plugin instance serves every player. The four lists are shared by all handlers and timers,
 * while each player's state lives in player attributes keyed by plain strings. A key renamed in
 * one handler must therefore be renamed in every handler that reads it, or the int and object
 * casts there will fail.
 */
public class VelvaLor extends Plugin implements Listener{

    /**
     * Main connection. It runs the SELECT loops in onEnable and the trigger handler, and every
     * INSERT and DELETE statement.
     */
    public Database database;
    /**
     * Second connection to the same database file. onEnable writes its UPDATEs through it while a
     * ResultSet from the main connection is still being read, and the Delete handler runs its
     * ownership SELECT on it before issuing DELETEs through the main connection.
     */
    public Database database1;
    /**
     * Temporary preview prefabs on layer 2, one for each placement a label click starts. Entries
     * are found through the PrefabID player attribute and removed on a right-click placement, on a
     * Shift+F cancel or when the preview's expiry timer fires.
     */
    public ArrayList<Prefab> PreviewDoor = new ArrayList<>();
    /**
     * Doors opened by walking into a trigger box (types 1, 2, 4, 8, 9 and the fallback) plus door
     * type 3, whose rows carry '0' instead of box corners and which is opened with F. The trigger,
     * F and Delete handlers all match entries by prefab ID.
     */
    public ArrayList<Prefab> AutoDoor = new ArrayList<>();
    /**
     * Doors toggled with F: types 5, 6, 7 and 10 to 13, plus the /Door command door. The open or
     * closed state is not kept on the prefab; each player has a "door" + ID attribute for it.
     */
    public ArrayList<Prefab> GarageDoors = new ArrayList<>();
    /**
     * Trigger boxes, one for each AutoDoorDB row loaded and one for each door placed through the
     * shared AutoDoor path. A box's ID is the TriggerID stored on its row, and that is how the
     * trigger handler maps a box back to its door.
     */
    public ArrayList<Area3D> TriggerAreas = new ArrayList<>();

    /**
     * Loads both door tables and builds the runtime objects before registering the listener, so no
     * player event sees half-filled lists. An exception inside a table's loop stops loading that
     * table at the failing row, keeps the rows already built and still moves on to the other
     * table.
     */
    @Override
    public void onEnable() {
        
        // The world name picks the folder of the database file, so each world keeps its own doors.
        String WorldName = World.getName();
        
        System.out.println("-- WorldProtection PLUGIN ENABLED --");
        // Both connections point at the plugin path, the world folder and database.db. For
        // example, a world named Alpha gives getPath() + "/Alpha/database.db".
        database = getSQLiteConnection(getPath() + "/" + WorldName + "/database.db");
        database1 = getSQLiteConnection(getPath() + "/" + WorldName + "/database.db");

        // Animator child names for the two halves of a sliding door. They are declared outside the
        // loop, so a row whose prefab name matches no branch below reuses the names chosen for the
        // previous row; the first such row gets the glass-door names.
        String LeftDoor = "LeftGlassDoor";
        String RightDoor = "RightGlassDoor";
        
        // Runs the helper's install step on this plugin before either table is queried.
        DataBase DataBase1 = new DataBase(this);
        DataBase1.InstallVelvalorDatabase();

        // Each AutoDoorDB row yields one trigger box and one door prefab. The StartPosition and
        // EndPosition columns hold the box corners as Vector3f text, and the location and rotation
        // columns hold the prefab's own values as text.
        try (ResultSet result = database.executeQuery("SELECT * FROM `AutoDoorDB`")) {
            while (result.next()) {
                String AutoDoorLocation = result.getString("AutoDoorLocation");
                String AutoDoorRotation = result.getString("AutoDoorRotation");
                String getStartPosition = result.getString("StartPosition");
                String AutoDoorPrefabName = result.getString("AutoDoorPrefabName");

                // Picks the child names that the animator parameters are sent to. VelvaLor2 uses
                // LeftMain/RightMain, VelvaLor uses the glass names and VelvaLor4 uses
                // LeftDoor/RightDoor; AutoDoor3, or any other name, keeps the current names.
                if (AutoDoorPrefabName.equals("VelvaLor2.prefab")) {

                    LeftDoor = "LeftMain";
                    RightDoor = "RightMain";
                    
                } else if (!AutoDoorPrefabName.equals("AutoDoor3.prefab")) {

                    if (AutoDoorPrefabName.equals("VelvaLor.prefab")) {
                        
                        LeftDoor = "LeftGlassDoor";
                        RightDoor = "RightGlassDoor";

                    } else if (AutoDoorPrefabName.equals("VelvaLor4.prefab")) {
                        
                        LeftDoor = "LeftDoor";
                        RightDoor = "RightDoor";

                    }
                }

                // A stored "0" stands for no corner. Type 3 rows are inserted with '0' for
                // TriggerID and for both corners, so they get an Area whose two corners are both
                // the zero vector.
                Vector3f StartPosition = getStartPosition.equals("0") ? new Vector3f() : new Vector3f().fromString(getStartPosition);
                
                String getEndPosition = result.getString("EndPosition");
                
                Vector3f EndPosition = getEndPosition.equals("0") ? new Vector3f() : new Vector3f().fromString(getEndPosition);
                
                // The box is built and added to TriggerAreas before its door exists. Its ID is
                // written back to the row below, so the trigger handler can find the door when a
                // player enters it.
                Area area = new Area(StartPosition, EndPosition);
                
                Area3D Set3DArea = new Area3D(area);
                
                TriggerAreas.add(Set3DArea);

                // Location and rotation were stored as the toString of the prefab's own values at
                // placement, so fromString reverses that INSERT.
                Vector3f Position = new Vector3f().fromString(AutoDoorLocation);
                Quaternion Rotation = new Quaternion().fromString(AutoDoorRotation);

                //Create the asset bundle
                AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                // Create components By using the asset bundle
                PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, AutoDoorPrefabName);

                Prefab prefab = new Prefab(asset);
                
                // Layer 15 is the only layer the F and Delete raycasts test. A door put on any
                // other layer could not be opened or removed by looking at it.
                prefab.setLayer(15);
                
                prefab.setLocalPosition(Position);
                
                // Only the yaw of the stored rotation is applied; pitch and roll are forced to
                // zero.
                prefab.setLocalRotation(0, Rotation.getYaw(), 0);
                
                // Both halves start at 2. That is the value the trigger handler sends when a
                // player leaves the box, and the value the F handler sends with its "Closing door"
                // message.
                prefab.setAnimatorParameter(LeftDoor, "OpenCloseLeftDoor", 2);
                
                prefab.setAnimatorParameter(RightDoor, "OpenCloseRightDoor", 2);

                AutoDoor.add(prefab);
                
                // Rewrites the row with the IDs of the objects just created. The trigger handler
                // looks rows up by TriggerID and the Delete handler by AutoDoorPrefabID, and both
                // compare them with these live objects. The row is matched on the location text,
                // so it is found only when the position prints back to exactly the stored string.
                database1.executeUpdate("UPDATE AutoDoorDB SET AutoDoorPrefabID = '" + prefab.getID() + "', TriggerID = '" + Set3DArea.getID() + "' WHERE AutoDoorLocation = '" + prefab.getLocalPosition() + "'");

            }
        } catch (Exception e) {

            // Any exception, such as a malformed vector string or a failed asset load, ends this
            // table's loop; doors built from earlier rows stay in the lists.
            e.printStackTrace();

        }

        // GarageDoorDB rows carry no trigger columns; these doors are toggled with F, not by
        // walking near them.
        try (ResultSet result = database.executeQuery("SELECT * FROM `GarageDoorDB`")) {
            while (result.next()) {
                // Same location, rotation and prefab-name columns as AutoDoorDB, read the same
                // way.
                String AutoDoorLocation = result.getString("AutoDoorLocation");
                String AutoDoorRotation = result.getString("AutoDoorRotation");
                String AutoDoorPrefabName = result.getString("AutoDoorPrefabName");

                Vector3f Position = new Vector3f().fromString(AutoDoorLocation);
                Quaternion Rotation = new Quaternion().fromString(AutoDoorRotation);

                //Create the asset bundle
                AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                // Create components By using the asset bundle
                PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, AutoDoorPrefabName);

                Prefab prefab = new Prefab(asset);

                prefab.setLayer(15);
                
                prefab.setLocalPosition(Position);
                
                prefab.setLocalRotation(0, Rotation.getYaw(), 0);
                
                // All three parameter sets are sent, so one loop serves every GarageDoors prefab.
                // LeftDoor and RightDoor here are whatever names the AutoDoorDB loop left behind,
                // or the glass names when that table had no rows or failed on its first row.
                prefab.setAnimatorParameter("Door", "OpenClose", 2);
                
                prefab.setAnimatorParameter(LeftDoor, "OpenCloseLeftDoor", 2);
                
                prefab.setAnimatorParameter(RightDoor, "OpenCloseRightDoor", 2);

                GarageDoors.add(prefab);
                
                // Same ID refresh as for AutoDoorDB. It keeps the Delete handler's lookup by
                // AutoDoorPrefabID in step with the live prefab.
                database1.executeUpdate("UPDATE GarageDoorDB SET AutoDoorPrefabID = '" + prefab.getID() + "' WHERE AutoDoorLocation = '" + prefab.getLocalPosition() + "'");

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        

        // Registered last, after both lists are filled, so every handler sees the restored doors.
        registerEventListener(this);
    }
    
    @Override
    public void onDisable(){
        
    }
    

    /**
     * Prepares a joining player. It sets up key and mouse input and the state attributes that
     * other handlers cast without null checks, sends every existing door, and builds the door menu
     * on the crafting screen.
     */
    @EventMethod
    public void onPlayerConnect(PlayerConnectEvent event) throws SQLException {

        Player player = event.getPlayer();
        
        // F opens or toggles doors, Delete removes them, and LeftShift together with F cancels a
        // placement. These keys are registered so that onPlayerKeyInputEvent receives them.
        player.registerKeys(new Key [] {Key.F , Key.Delete, Key.LeftShift});
        
        player.setListenForKeyInput(true);
        
        // Mouse input is needed for the right-click that confirms a placement.
        player.setListenForMouseInput(true);
        
        // VelvaLor is true while this player has a trigger door open and has not yet walked out.
        // It starts false, so the player's first entry into a box opens that box's door.
        player.setAttribute("VelvaLor", false);
          
        // Counts block moves outside the last entered box. The trigger handler casts it to int on
        // every move, so it must start as a number.
        player.setAttribute("ispointinarea", 0);
        
        // The trigger handler reads AutoDoorTriggerID on every move, so it must exist as an int
        // before the player enters any box.
        player.setAttribute("AutoDoorTriggerID", 0);
        
        player.setAttribute("VelvaLorID", 0);
        
        // DoorAccess decides whether the admin-only label and menu are built, and whether the
        // click handler reads their IDs. DoorTrigger is the F-key debounce flag for GarageDoors.
        player.setAttribute("DoorAccess", false);
        
        player.setAttribute("DoorTrigger", false);
        
        // Two fixed player names, compared ignoring case, get DoorAccess; every other player keeps
        // false and never gets the admin-only label.
        if(player.getName().equalsIgnoreCase("Tessaly")){
            
            player.setAttribute("DoorAccess", true);
            
        }
        
        if(player.getName().equalsIgnoreCase("brannoc")){
                
            player.setAttribute("DoorAccess", true);
            
        }
        
        // Every restored or placed door is sent to the joining player, so doors made before they
        // arrived are visible.
        for (Prefab door : AutoDoor) {
            
            if (door != null) {
                
                player.addGameObject(door);
                
            }
            
        }
        
        for (Prefab door : GarageDoors) {
            
            if (door != null) {
                
                player.addGameObject(door);
                
                // The player starts with every GarageDoors entry marked true, so their first F
                // press on it takes the "Opening door" branch, whatever other players have done.
                player.setAttribute("door" + door.getID(), true);
                
            }
            
        }
        
        //Start UI
        UIElement DoorMenu = new UIElement();
        
        // The small panel with the "Doors" button is the entry point. It is shown at once and
        // stored as an attribute, so the click handler can swap it with the list panel.
        player.addUIElement(DoorMenu, UITarget.Crafting);
        
        DoorMenu.setSize(200, 70, false);

        // The panel itself takes no clicks; the click events come from its child labels.
        DoorMenu.setClickable(false);

        DoorMenu.setPosition(1, 5, true);

        DoorMenu.setBorderEdgeRadius(5, false);

        DoorMenu.setBorder(3);

        DoorMenu.setBorderColor(888);

        DoorMenu.setBackgroundColor(0.1f, 0.1f, 0.1f, 0.95f);
        
        DoorMenu.setVisible(true);
        
        player.setAttribute("DoorMenu", DoorMenu);
        
        UILabel OpenDoorMenu = new UILabel();

        OpenDoorMenu.setClickable(true);

        // Every button uses the same bold rich-text caption and the same style block, so a look
        // change has to be repeated on each label.
        OpenDoorMenu.setText("<b> Doors </b>");

        OpenDoorMenu.style.textAlign.set(TextAnchor.MiddleCenter);

        OpenDoorMenu.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        OpenDoorMenu.setFontSize(16);

        OpenDoorMenu.setSize(180, 45, false);
        
        OpenDoorMenu.setBorder(2);

        OpenDoorMenu.setBorderColor(999);

        OpenDoorMenu.setBackgroundColor(500);

        OpenDoorMenu.setPosition(5, 10, false);

        OpenDoorMenu.style.borderBottomWidth.set(5f);

        OpenDoorMenu.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        OpenDoorMenu.hoverStyle.borderBottomWidth.set(5f);

        OpenDoorMenu.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorMenu.addChild(OpenDoorMenu);
        
        // Only the label's ID is kept. The click handler identifies every button by comparing the
        // clicked element's ID with these stored IDs.
        player.setAttribute("OpenDoorMenuID", OpenDoorMenu.getID());
        
        // Full list panel, hidden until the "Doors" button is clicked. Its labels are stacked 50
        // units apart from y 30 (30, 80, 130 and so on up to 580), and the admin label sits at
        // 740.
        UIElement DoorBackGroundUI = new UIElement();
        
        player.addUIElement(DoorBackGroundUI, UITarget.Crafting);
        
        DoorBackGroundUI.setSize(200, 800, false);

        DoorBackGroundUI.setClickable(false);

        DoorBackGroundUI.setPosition(1, 5, true);

        DoorBackGroundUI.setBorderEdgeRadius(5, false);

        DoorBackGroundUI.setBorder(3);

        DoorBackGroundUI.setBorderColor(888);

        DoorBackGroundUI.setBackgroundColor(0.1f, 0.1f, 0.1f, 0.95f);
        
        DoorBackGroundUI.setVisible(false);
        
        // Stored as the element itself, not as an ID, because the click handler changes its
        // visibility.
        player.setAttribute("DoorBackGroundUI", DoorBackGroundUI);
        
        UILabel ExitDoorMainMenu = new UILabel();

        ExitDoorMainMenu.setClickable(true);

        ExitDoorMainMenu.setFontColor(50, 999, 999, 50);
        
        ExitDoorMainMenu.setRichTextEnabled(true);

        ExitDoorMainMenu.setFontSize(18.0f);

        ExitDoorMainMenu.setText("<b> X </b>");
        
        ExitDoorMainMenu.hoverStyle.color.set(1, 0, 0, 1);

        ExitDoorMainMenu.setPosition(170, 2, false);

        DoorBackGroundUI.addChild(ExitDoorMainMenu);
        
        // The X label switches back from the list panel to the small "Doors" panel.
        player.setAttribute("ExitDoorMainMenuID", ExitDoorMainMenu.getID());
        
        // Each door label follows the same pattern, and its stored ID is what the click handler
        // maps to a door type number. The mapping is glass 1, sci-fi sliding 2, rusty 4, garage 5,
        // rotating 6, barn 7, sci-fi 2 8, sci-fi 3 9, vault 10, single gate 11, double gate 12 and
        // hatch 13.
        UILabel GlassSlidingDoor = new UILabel();

        GlassSlidingDoor.setClickable(true);

        GlassSlidingDoor.setText("<b> Glass Sliding Door </b>");

        GlassSlidingDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        GlassSlidingDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        GlassSlidingDoor.setFontSize(16);

        GlassSlidingDoor.setSize(180, 45, false);

        GlassSlidingDoor.setBorder(2);

        GlassSlidingDoor.setBorderColor(999);

        GlassSlidingDoor.setBackgroundColor(500);

        GlassSlidingDoor.setPosition(5, 30, false);

        GlassSlidingDoor.style.borderBottomWidth.set(5f);

        GlassSlidingDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        GlassSlidingDoor.hoverStyle.borderBottomWidth.set(5f);

        GlassSlidingDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(GlassSlidingDoor);
        
        player.setAttribute("GlassSlidingDoorID", GlassSlidingDoor.getID());
        
        UILabel ScifiSlidingDoor = new UILabel();

        ScifiSlidingDoor.setClickable(true);

        ScifiSlidingDoor.setText("<b> Sci-fi Sliding Door </b>");

        ScifiSlidingDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        ScifiSlidingDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        ScifiSlidingDoor.setFontSize(16);

        ScifiSlidingDoor.setSize(180, 45, false);

        ScifiSlidingDoor.setBorder(2);

        ScifiSlidingDoor.setBorderColor(999);

        ScifiSlidingDoor.setBackgroundColor(500);

        ScifiSlidingDoor.setPosition(5, 80, false);

        ScifiSlidingDoor.style.borderBottomWidth.set(5f);

        ScifiSlidingDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        ScifiSlidingDoor.hoverStyle.borderBottomWidth.set(5f);

        ScifiSlidingDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(ScifiSlidingDoor);
        
        player.setAttribute("ScifiSlidingDoorID", ScifiSlidingDoor.getID());
        
        UILabel RustySlidingDoor = new UILabel();

        RustySlidingDoor.setClickable(true);

        RustySlidingDoor.setText("<b> Rusty Sliding Door </b>");

        RustySlidingDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        RustySlidingDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        RustySlidingDoor.setFontSize(16);

        RustySlidingDoor.setSize(180, 45, false);

        RustySlidingDoor.setBorder(2);

        RustySlidingDoor.setBorderColor(999);

        RustySlidingDoor.setBackgroundColor(500);

        RustySlidingDoor.setPosition(5, 130, false);

        RustySlidingDoor.style.borderBottomWidth.set(5f);

        RustySlidingDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        RustySlidingDoor.hoverStyle.borderBottomWidth.set(5f);

        RustySlidingDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(RustySlidingDoor);
        
        player.setAttribute("RustySlidingDoorID", RustySlidingDoor.getID());
        
        UILabel GarageDoor = new UILabel();

        GarageDoor.setClickable(true);

        GarageDoor.setText("<b> Garage Door </b>");

        GarageDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        GarageDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        GarageDoor.setFontSize(16);

        GarageDoor.setSize(180, 45, false);

        GarageDoor.setBorder(2);

        GarageDoor.setBorderColor(999);

        GarageDoor.setBackgroundColor(500);

        GarageDoor.setPosition(5, 180, false);

        GarageDoor.style.borderBottomWidth.set(5f);

        GarageDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        GarageDoor.hoverStyle.borderBottomWidth.set(5f);

        GarageDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(GarageDoor);
        
        player.setAttribute("GarageDoorID", GarageDoor.getID());
        
        UILabel BarnDoor = new UILabel();

        BarnDoor.setClickable(true);

        BarnDoor.setText("<b> Barn Door </b>");

        BarnDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        BarnDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        BarnDoor.setFontSize(16);

        BarnDoor.setSize(180, 45, false);

        BarnDoor.setBorder(2);

        BarnDoor.setBorderColor(999);

        BarnDoor.setBackgroundColor(500);

        BarnDoor.setPosition(5, 230, false);

        BarnDoor.style.borderBottomWidth.set(5f);

        BarnDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        BarnDoor.hoverStyle.borderBottomWidth.set(5f);

        BarnDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(BarnDoor);
        
        player.setAttribute("BarnDoorID", BarnDoor.getID());
        
        UILabel RotatingDoor = new UILabel();

        RotatingDoor.setClickable(true);

        RotatingDoor.setText("<b> Rotating Door </b>");

        RotatingDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        RotatingDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        RotatingDoor.setFontSize(16);

        RotatingDoor.setSize(180, 45, false);

        RotatingDoor.setBorder(2);

        RotatingDoor.setBorderColor(999);

        RotatingDoor.setBackgroundColor(500);

        RotatingDoor.setPosition(5, 280, false);

        RotatingDoor.style.borderBottomWidth.set(5f);

        RotatingDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        RotatingDoor.hoverStyle.borderBottomWidth.set(5f);

        RotatingDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(RotatingDoor);
        
        player.setAttribute("RotatingDoorID", RotatingDoor.getID());
        
        UILabel ScifiDoor2 = new UILabel();

        ScifiDoor2.setClickable(true);

        ScifiDoor2.setText("<b> Sci-fi Door 2 </b>");

        ScifiDoor2.style.textAlign.set(TextAnchor.MiddleCenter);

        ScifiDoor2.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        ScifiDoor2.setFontSize(16);

        ScifiDoor2.setSize(180, 45, false);

        ScifiDoor2.setBorder(2);

        ScifiDoor2.setBorderColor(999);

        ScifiDoor2.setBackgroundColor(500);

        ScifiDoor2.setPosition(5, 330, false);

        ScifiDoor2.style.borderBottomWidth.set(5f);

        ScifiDoor2.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        ScifiDoor2.hoverStyle.borderBottomWidth.set(5f);

        ScifiDoor2.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(ScifiDoor2);
        
        player.setAttribute("ScifiDoor2ID", ScifiDoor2.getID());
        
        UILabel ScifiDoor3 = new UILabel();

        ScifiDoor3.setClickable(true);

        ScifiDoor3.setText("<b> Sci-fi Door 3 </b>");

        ScifiDoor3.style.textAlign.set(TextAnchor.MiddleCenter);

        ScifiDoor3.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        ScifiDoor3.setFontSize(16);

        ScifiDoor3.setSize(180, 45, false);

        ScifiDoor3.setBorder(2);

        ScifiDoor3.setBorderColor(999);

        ScifiDoor3.setBackgroundColor(500);

        ScifiDoor3.setPosition(5, 380, false);

        ScifiDoor3.style.borderBottomWidth.set(5f);

        ScifiDoor3.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        ScifiDoor3.hoverStyle.borderBottomWidth.set(5f);

        ScifiDoor3.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(ScifiDoor3);
        
        player.setAttribute("ScifiDoor3ID", ScifiDoor3.getID());
        
        UILabel VaultDoor = new UILabel();

        VaultDoor.setClickable(true);

        VaultDoor.setText("<b> Vault Door </b>");

        VaultDoor.style.textAlign.set(TextAnchor.MiddleCenter);

        VaultDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        VaultDoor.setFontSize(16);

        VaultDoor.setSize(180, 45, false);

        VaultDoor.setBorder(2);

        VaultDoor.setBorderColor(999);

        VaultDoor.setBackgroundColor(500);

        VaultDoor.setPosition(5, 430, false);

        VaultDoor.style.borderBottomWidth.set(5f);

        VaultDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        VaultDoor.hoverStyle.borderBottomWidth.set(5f);

        VaultDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(VaultDoor);
        
        player.setAttribute("VaultDoorID", VaultDoor.getID());
        
        UILabel SingleIronGate = new UILabel();

        SingleIronGate.setClickable(true);

        SingleIronGate.setText("<b> Single Iron Gate </b>");

        SingleIronGate.style.textAlign.set(TextAnchor.MiddleCenter);

        SingleIronGate.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        SingleIronGate.setFontSize(16);

        SingleIronGate.setSize(180, 45, false);

        SingleIronGate.setBorder(2);

        SingleIronGate.setBorderColor(999);

        SingleIronGate.setBackgroundColor(500);

        SingleIronGate.setPosition(5, 480, false);

        SingleIronGate.style.borderBottomWidth.set(5f);

        SingleIronGate.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        SingleIronGate.hoverStyle.borderBottomWidth.set(5f);

        SingleIronGate.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(SingleIronGate);
        
        // The keys for the two gate labels carry a get prefix, and the click handler reads exactly
        // these keys.
        player.setAttribute("getSingleIronGateID", SingleIronGate.getID());
        
        UILabel DoubleIronGate = new UILabel();

        DoubleIronGate.setClickable(true);

        DoubleIronGate.setText("<b> Double Iron Gate </b>");

        DoubleIronGate.style.textAlign.set(TextAnchor.MiddleCenter);

        DoubleIronGate.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        DoubleIronGate.setFontSize(16);

        DoubleIronGate.setSize(180, 45, false);

        DoubleIronGate.setBorder(2);

        DoubleIronGate.setBorderColor(999);

        DoubleIronGate.setBackgroundColor(500);

        DoubleIronGate.setPosition(5, 530, false);

        DoubleIronGate.style.borderBottomWidth.set(5f);

        DoubleIronGate.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        DoubleIronGate.hoverStyle.borderBottomWidth.set(5f);

        DoubleIronGate.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(DoubleIronGate);
        
        player.setAttribute("getDoubleIronGateID", DoubleIronGate.getID());
        
        UILabel Hatch = new UILabel();

        Hatch.setClickable(true);

        Hatch.setText("<b> Hatch </b>");

        Hatch.style.textAlign.set(TextAnchor.MiddleCenter);

        Hatch.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

        Hatch.setFontSize(16);

        Hatch.setSize(180, 45, false);

        Hatch.setBorder(2);

        Hatch.setBorderColor(999);

        Hatch.setBackgroundColor(500);

        Hatch.setPosition(5, 580, false);

        Hatch.style.borderBottomWidth.set(5f);

        Hatch.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

        Hatch.hoverStyle.borderBottomWidth.set(5f);

        Hatch.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

        DoorBackGroundUI.addChild(Hatch);
        
        player.setAttribute("HatchID", Hatch.getID());
        
        // The admin-only UI is built only for DoorAccess players. The click handler therefore
        // reads these attributes only under the same check, since their int casts need the values
        // to exist.
        if(Boolean.TRUE.equals(player.getAttribute("DoorAccess"))){
            
            UILabel AdminOnlyDoors = new UILabel();

            AdminOnlyDoors.setClickable(true);

            AdminOnlyDoors.setText("<b> Admin Only Doors </b>");

            AdminOnlyDoors.style.textAlign.set(TextAnchor.MiddleCenter);

            AdminOnlyDoors.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

            AdminOnlyDoors.setFontSize(16);

            AdminOnlyDoors.setSize(180, 45, false);

            AdminOnlyDoors.setBorder(2);

            AdminOnlyDoors.setBorderColor(999);

            AdminOnlyDoors.setBackgroundColor(500);

            AdminOnlyDoors.setPosition(5, 740, false);

            AdminOnlyDoors.style.borderBottomWidth.set(5f);

            AdminOnlyDoors.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

            AdminOnlyDoors.hoverStyle.borderBottomWidth.set(5f);

            AdminOnlyDoors.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

            DoorBackGroundUI.addChild(AdminOnlyDoors);
            
            player.setAttribute("AdminOnlyDoorsID", AdminOnlyDoors.getID());
            
            // Separate panel for the admin-only door types, hidden until an admin clicks the admin
            // label. It uses the same position as the other panels, which is why the click handler
            // hides the list panel when it shows this one.
            UIElement AdminOnlyDoorsMenuUI = new UIElement();
        
            player.addUIElement(AdminOnlyDoorsMenuUI, UITarget.Crafting);

            AdminOnlyDoorsMenuUI.setSize(200, 320, false);

            AdminOnlyDoorsMenuUI.setClickable(false);

            AdminOnlyDoorsMenuUI.setPosition(1, 5, true);

            AdminOnlyDoorsMenuUI.setBorderEdgeRadius(5, false);

            AdminOnlyDoorsMenuUI.setBorder(3);

            AdminOnlyDoorsMenuUI.setBorderColor(888);

            AdminOnlyDoorsMenuUI.setBackgroundColor(0.1f, 0.1f, 0.1f, 0.95f);

            AdminOnlyDoorsMenuUI.setVisible(false);

            player.setAttribute("AdminOnlyDoorsMenuUI", AdminOnlyDoorsMenuUI);
            
            UILabel ExitAdminOnlyDoorsMenu = new UILabel();

            ExitAdminOnlyDoorsMenu.setClickable(true);

            ExitAdminOnlyDoorsMenu.setFontColor(50, 999, 999, 50);

            ExitAdminOnlyDoorsMenu.setRichTextEnabled(true);

            ExitAdminOnlyDoorsMenu.setFontSize(18.0f);

            ExitAdminOnlyDoorsMenu.setText("<b> X </b>");

            ExitAdminOnlyDoorsMenu.hoverStyle.color.set(1, 0, 0, 1);

            ExitAdminOnlyDoorsMenu.setPosition(170, 2, false);

            AdminOnlyDoorsMenuUI.addChild(ExitAdminOnlyDoorsMenu);
            
            player.setAttribute("ExitAdminOnlyDoorsMenuID", ExitAdminOnlyDoorsMenu.getID());
            
            // The only entry in the admin menu; clicking it starts placement of door type 3, built
            // from AutoDoor3.prefab.
            UILabel BrannocsBaseDoor = new UILabel();

            BrannocsBaseDoor.setClickable(true);

            BrannocsBaseDoor.setText("<b> Brannocs Base Door </b>");

            BrannocsBaseDoor.style.textAlign.set(TextAnchor.MiddleCenter);

            BrannocsBaseDoor.setFontColor(9.0f, 9.0f, 9.0f, 1.0f);

            BrannocsBaseDoor.setFontSize(16);

            BrannocsBaseDoor.setSize(180, 45, false);

            BrannocsBaseDoor.setBorder(2);

            BrannocsBaseDoor.setBorderColor(999);

            BrannocsBaseDoor.setBackgroundColor(500);

            BrannocsBaseDoor.setPosition(5, 30, false);

            BrannocsBaseDoor.style.borderBottomWidth.set(5f);

            BrannocsBaseDoor.hoverStyle.backgroundColor.set(0.2f, 0.2f, 0.2f, 0.9f);

            BrannocsBaseDoor.hoverStyle.borderBottomWidth.set(5f);

            BrannocsBaseDoor.hoverStyle.borderBottomColor.set(0.1f, 0.1f, 0.9f, 0.9f);

            AdminOnlyDoorsMenuUI.addChild(BrannocsBaseDoor);
            
            player.setAttribute("BrannocsBaseDoorID", BrannocsBaseDoor.getID());
            
        }

    }
    
    /**
     * Runs on every block-position change. First it opens the door of any trigger box the player
     * stands in; then it counts moves outside the box recorded in AutoDoorTriggerID and closes
     * that door on the first move out.
     */
    @EventMethod
    public void onPlayerChangeBlockPositionEvent(PlayerChangeBlockPositionEvent event) throws SQLException {
        
        Player player = event.getPlayer();
        
        // Default names. They are replaced below according to the row's prefab name and also
        // stored on the player, so the close step sends to the same children the open step used.
        String LeftDoor = "LeftGlassDoor";
        String RightDoor = "RightGlassDoor";

        Vector3f playerPosition = player.getPosition();
        
        // Every box is tested on every move, but a database query runs only for the boxes that
        // contain the player.
        for (Area3D Triggers : TriggerAreas) {

            if (Triggers != null) {
               
                if (Triggers.getArea().isPointInArea(playerPosition)) {

                    // Maps the box back to its door row through TriggerID, the value onEnable or
                    // placement wrote for this box.
                    try (ResultSet Result = database.executeQuery("SELECT * FROM `AutoDoorDB` WHERE TriggerID = '" + Triggers.getID() + "'")) {

                        if (Result.next()) {

                            int AutoDoorPrefabID = Result.getInt("AutoDoorPrefabID");

                            // Kept so that the leave check below watches this box alone.
                            int DoorTriggerID = Result.getInt("TriggerID");
                            
                            String AutoDoorPrefabName = Result.getString("AutoDoorPrefabName");
                            
                            // VelvaLor2 uses LeftMain/RightMain; VelvaLor4, VelvaLor8 and
                            // VelvaLor9 use LeftDoor/RightDoor; every other name falls back to the
                            // glass names.
                            if (AutoDoorPrefabName.equals("VelvaLor2.prefab")) {

                                LeftDoor = "LeftMain";
                                RightDoor = "RightMain";
                                
                                player.setAttribute("LeftDoor", LeftDoor);

                                player.setAttribute("RightDoor", RightDoor);

                            } else if (AutoDoorPrefabName.equals("VelvaLor4.prefab")) {

                                LeftDoor = "LeftDoor";
                                RightDoor = "RightDoor";
                                
                                player.setAttribute("LeftDoor", LeftDoor);

                                player.setAttribute("RightDoor", RightDoor);

                            } else if (AutoDoorPrefabName.equals("VelvaLor8.prefab")) {

                                LeftDoor = "LeftDoor";
                                RightDoor = "RightDoor";
                                
                                player.setAttribute("LeftDoor", LeftDoor);

                                player.setAttribute("RightDoor", RightDoor);

                            } else if (AutoDoorPrefabName.equals("VelvaLor9.prefab")) {

                                LeftDoor = "LeftDoor";
                                RightDoor = "RightDoor";
                                
                                player.setAttribute("LeftDoor", LeftDoor);

                                player.setAttribute("RightDoor", RightDoor);

                            } else {

                                LeftDoor = "LeftGlassDoor";
                                RightDoor = "RightGlassDoor";
                                
                                player.setAttribute("LeftDoor", LeftDoor);

                                player.setAttribute("RightDoor", RightDoor);

                            }

                            // The row gives the prefab ID, and the door itself is found in
                            // AutoDoor by comparing IDs.
                            for (Prefab door : AutoDoor) {

                                if (door.getID() == AutoDoorPrefabID) {
                                    
                                    // A door opens only while VelvaLor is false, so a player holds
                                    // at most one open trigger door. Entering a second box while
                                    // the first door is still open does nothing until that door
                                    // closes.
                                    if (Boolean.FALSE.equals(player.getAttribute("VelvaLor"))) {

                                        // Sends 1 to both halves on entry; the close step below
                                        // sends 2 to the same children.
                                        door.setAnimatorParameter(LeftDoor, "OpenCloseLeftDoor", 1);

                                        door.setAnimatorParameter(RightDoor, "OpenCloseRightDoor", 1);

                                        player.setAttribute("VelvaLor", true);

                                        // Storing the box ID and door ID lets the second half of
                                        // this method test only this box and close only this door.
                                        player.setAttribute("AutoDoorTriggerID", DoorTriggerID);

                                        player.setAttribute("VelvaLorID", AutoDoorPrefabID);

                                    }

                                }

                            }
                            
                        }
                        
                    } catch (SQLException ex) {

                        // A failed query is logged and that box is skipped; the loop goes on with
                        // the next box.
                        Logger.getLogger(VelvaLor.class.getName()).log(Level.SEVERE, null, ex);

                    }

                }
            }
            
        }
            
        // Always true after connect, because AutoDoorTriggerID starts at 0 and is never cleared,
        // so this scan runs on every move.
        if (player.getAttribute("AutoDoorTriggerID") != null) {
            
            for (Area3D Triggers : TriggerAreas) {
                
                if (Triggers != null) {
                    
                    int DoorTriggerID = (int) player.getAttribute("AutoDoorTriggerID");

                    if (Triggers.getID() == DoorTriggerID) {

                        // Only the box recorded at entry is tested here, not every box.
                        boolean getResult = Triggers.getArea().isPointInArea(playerPosition);
                        
                        // Counter trace: being inside sets 0; the first move out gives 1 and
                        // closes the door; the next move out gives 2, which is reset to 1 below.
                        // Every later move outside repeats 1, 2, 1, so the close branch sees
                        // exactly 1 only on the move right after an increment from 0.
                        if (getResult == false) {

                            int totalout;
                            
                            totalout = (int) player.getAttribute("ispointinarea") + 1;

                            player.setAttribute("ispointinarea", totalout);

                        } else if (getResult == true) {

                            int totalout = 0;

                            player.setAttribute("ispointinarea", totalout);

                        }

                        int gettotalout = (int) player.getAttribute("ispointinarea");

                        // Closing also needs VelvaLor to be true, so a door is closed once per
                        // opening even though the counter keeps cycling.
                        if (gettotalout == 1 && Boolean.TRUE.equals(player.getAttribute("VelvaLor"))) {

                            int AutoDoorID = (int) player.getAttribute("VelvaLorID");

                            for (Prefab CloseDoors : AutoDoor) {

                                if (CloseDoors.getID() == AutoDoorID) {

                                    // Reads back the names stored when the door opened. The local
                                    // names may by now have been set from another row in the first
                                    // loop of this call.
                                    LeftDoor = (String) player.getAttribute("LeftDoor");
                                    RightDoor = (String) player.getAttribute("RightDoor");
                                    
                                    CloseDoors.setAnimatorParameter(LeftDoor, "OpenCloseLeftDoor", 2);

                                    CloseDoors.setAnimatorParameter(RightDoor, "OpenCloseRightDoor", 2);

                                    // Clearing the flag lets the next box entry open a door again.
                                    player.setAttribute("VelvaLor", false);

                                }

                            }

                        }
                        // Keeps the counter at 1 or 2 while the player stays outside, so it does
                        // not keep growing.
                        if (gettotalout >= 2) {
                           
                            player.setAttribute("ispointinarea", 1);

                        }
                    } 
                }
            }
        }
    }
    
    /**
     * A right-click while PlacingDoor is true turns the current preview into a real door at the
     * last raycast hit stored in CollisionPoint. The DoorType number set by the clicked menu label
     * chooses the prefab, the list, the offsets and the table.
     */
    @EventMethod
    public void onPlayerMouseButtonEvent(PlayerMouseButtonEvent event) throws SQLException {
        
        Player player = event.getPlayer();
        
        // The placement raycast timer writes CollisionPoint on every hit, so it holds the last
        // point the crosshair touched.
        Vector3f gotCollisionPoint = (Vector3f) player.getAttribute("CollisionPoint");
        
        // Defaults for the shared AutoDoor path; the branches for types 1, 2, 4, 8, 9 and the
        // fallback overwrite them.
        String LeftDoor = "LeftGlassDoor";
        String RightDoor = "RightGlassDoor";
        
        String DoorType = "VelvaLor.prefab";
        
        if (event.isPressed() && event.getButton() == MouseButton.Right) {

            if (Boolean.TRUE.equals(player.getAttribute("PlacingDoor"))) {

                // PrefabID names the preview created by this player's last label click.
                int PrefabID = (int) player.getAttribute("PrefabID");

                // The preview is removed from every player and from PreviewDoor before the real
                // door is built, so the two never exist at once.
                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == PrefabID) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        RemovePreviewDoor.remove();

                    }

                }
                
                ((Timer) player.getAttribute("raycastTimer")).kill();

                ((Timer) player.getAttribute("RemovePreviewTimer")).kill();

                // Type numbers come from the click handler. Type 3 is the admin-only door; types
                // 5, 6, 7 and 10 to 13 become GarageDoors entries and return early; types 1, 2, 4,
                // 8, 9 and any other number fall through to the shared AutoDoor path below.
                int DoorTypeNumber = (int) player.getAttribute("DoorType");

                if (DoorTypeNumber == 1) {

                    LeftDoor = "LeftGlassDoor";
                    RightDoor = "RightGlassDoor";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor.prefab";

                } else if (DoorTypeNumber == 2) {

                    LeftDoor = "LeftMain";
                    RightDoor = "RightMain";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor2.prefab";

                } else if (DoorTypeNumber == 3) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "AutoDoor3.prefab");
                    
                    // Type 3 goes into AutoDoor but gets no trigger box. F opens it through the
                    // "hinge" parameter, and a timer sends 2 to it again.
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    // Lowered by 0.1 on y, the same offset its preview uses, so it lands where the
                    // preview was shown.
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y - 0.1f, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
                    
                    prefab.setAnimatorParameter("hinge", "OpenClose", 1);
                    
                    // Added to AutoDoor, so F and Delete can find it by its ID.
                    AutoDoor.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                    }
                    
                    DoorType = "AutoDoor3.prefab";
                    
                    // The '0' values for TriggerID and both corners mark the row as having no box;
                    // onEnable turns the "0" corners into zero vectors.
                    database.executeUpdate("INSERT INTO `AutoDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName, TriggerID, StartPosition, EndPosition) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "','0','0','0');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    // Returns before the shared path, so no trigger box is built and no "Door
                    // Placed" message is sent; the timers were already killed above.
                    return;
                   
                } else if (DoorTypeNumber == 4) {

                    LeftDoor = "LeftDoor";
                    RightDoor = "RightDoor";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor4.prefab";

                } else if (DoorTypeNumber == 5) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor5.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    // Placed 0.1 below the hit point, while its preview follows the hit point
                    // itself.
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y - 0.1f, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
                    
                    prefab.setAnimatorParameter("Door", "OpenClose", 1);
                    
                    // The placer and every online player get "door" + ID set to true, matching
                    // onPlayerConnect, so each player's first F press on it takes the "Opening
                    // door" branch.
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    // Goes into GarageDoors, so F toggles it and Delete removes it from
                    // GarageDoorDB.
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor5.prefab";
                    
                    // GarageDoorDB rows have no trigger columns; onEnable restores them from
                    // location, rotation and prefab name only.
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 6) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor6.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor6.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 7) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor7.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
                    
                    // Initial animator values differ by type: 5 and 7 start at 1, 10, 11 and 12
                    // start at 2, and 6 and 13 get none.
                    prefab.setAnimatorParameter("RightDoor", "OpenClose", 1);
                    
                    prefab.setAnimatorParameter("LeftDoor", "OpenClose", 1);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor7.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 8) {

                    LeftDoor = "LeftMain";
                    RightDoor = "RightMain";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor8.prefab";

                } else if (DoorTypeNumber == 9) {

                    LeftDoor = "LeftMain";
                    RightDoor = "RightMain";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor9.prefab";
                    
                } else if (DoorTypeNumber == 10) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor10.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    // Raised by 0.25 on y, the same offset the vault preview uses.
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y + 0.25f, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
                    
                    prefab.setAnimatorParameter("Door", "OpenClose", 2);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor10.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 11) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor11.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y, gotCollisionPoint.z);
                    
                    // Turned 90 degrees from the player's yaw, as the gate previews are.
                    prefab.setLocalRotation(0, player.getRotation().getYaw() + 90, 0);
                    
                    prefab.setAnimatorParameter("Door", "OpenClose", 2);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor11.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 12) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor12.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y, gotCollisionPoint.z);
                    
                    prefab.setLocalRotation(0, player.getRotation().getYaw() + 90, 0);
                    
                    prefab.setAnimatorParameter("Door", "OpenClose", 2);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor12.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else if (DoorTypeNumber == 13) {

                    //Create the asset bundle
                    AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                    // Create components By using the asset bundle
                    PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor13.prefab");
                    
                    Prefab prefab = new Prefab(asset);
                    
                    prefab.setLayer(15);
                    
                    prefab.setLocalPosition(gotCollisionPoint.x, gotCollisionPoint.y, gotCollisionPoint.z);
                    
                    // Turned 180 degrees, matching the hatch preview.
                    prefab.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                    
                    player.setAttribute("door" + prefab.getID(), true);
                    
                    GarageDoors.add(prefab);
                    
                    for (Player AllPlayers : Server.getAllPlayers()) {

                        AllPlayers.addGameObject(prefab);
                        
                        AllPlayers.setAttribute("door" + prefab.getID(), true);
                    }
                    
                    DoorType = "VelvaLor13.prefab";
                    
                    database.executeUpdate("INSERT INTO `GarageDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "');");
                    
                    player.setAttribute("PlacingDoor", false);
                    
                    return;
                    
                } else {

                    // Any unknown type number falls back to the glass door.
                    LeftDoor = "LeftGlassDoor";
                    RightDoor = "RightGlassDoor";
                    
                    player.setAttribute("LeftDoor", LeftDoor);

                    player.setAttribute("RightDoor", RightDoor);
                    
                    DoorType = "VelvaLor.prefab";

                }
                
           

                //Create the asset bundle
                AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                // Create components By using the asset bundle
                PrefabAsset asset = PrefabAsset.loadFromAssetBundle(bundle, DoorType);

                Prefab prefab = new Prefab(asset);

                prefab.setLayer(15);

                prefab.setLocalPosition(gotCollisionPoint);

                // Every door on this shared path is turned 180 degrees from the player's yaw,
                // matching its preview.
                prefab.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);

                // Both halves start at 2, the value the trigger handler sends when the player
                // walks out.
                prefab.setAnimatorParameter(LeftDoor, "OpenCloseLeftDoor", 2);

                prefab.setAnimatorParameter(RightDoor, "OpenCloseRightDoor", 2);

                AutoDoor.add(prefab);

                for (Player AllPlayers : Server.getAllPlayers()) {

                    AllPlayers.addGameObject(prefab);
                }

                // The trigger box is built around the hit point: 4 out on x and z, 1 below and 4
                // above. For a hit at (10, 5, 20) the corners are (6, 4, 16) and (14, 9, 24), a
                // box 8 wide, 5 high and 8 deep.
                float getPositionX = gotCollisionPoint.getX();
                float getPositionY = gotCollisionPoint.getY();
                float getPositionZ = gotCollisionPoint.getZ();

                Vector3f EndPosition = new Vector3f(getPositionX + 4, getPositionY + 4,  getPositionZ + 4);
                
                Vector3f StartPosition = new Vector3f(getPositionX - 4, getPositionY - 1,  getPositionZ - 4);
                
                Area area = new Area(StartPosition, EndPosition);
                
                Area3D Set3DArea = new Area3D(area);
                
                // Added to TriggerAreas at once, so the player's next block move can already open
                // this door.
                TriggerAreas.add(Set3DArea);
                
                // Stores the corners in Vector3f's text form, which onEnable parses back with
                // fromString; the TriggerID written here is the live box's ID.
                database.executeUpdate("INSERT INTO `AutoDoorDB` (PlayerUID, AutoDoorLocation, AutoDoorRotation, AutoDoorPrefabID, AutoDoorPrefabName, TriggerID, StartPosition, EndPosition) "
                        + "VALUES ('" + player.getUID() + "','" + prefab.getLocalPosition() + "','" + prefab.getLocalRotation() + "','" + prefab.getID() + "','" + DoorType + "','" + Set3DArea.getID() + "','" + StartPosition + "','" + EndPosition + "');");
                
                for (Player AllPlayers : Server.getAllPlayers()) {

                    AllPlayers.addGameObject(prefab);
                }

                Timer raycastTimer = (Timer) player.getAttribute("raycastTimer");
                if (raycastTimer != null) {

                    raycastTimer.kill();
                }

                Timer RemovePreviewTimer = (Timer) player.getAttribute("RemovePreviewTimer");
                if (RemovePreviewTimer != null) {

                    RemovePreviewTimer.kill();
                }

                // Only this shared path yells "Door Placed"; the branches that returned earlier
                // end placement without a message.
                player.sendYellMessage("Door Placed", 2, true);

                player.setAttribute("PlacingDoor", false);
                
            }
            
        }
        
    }
    
    /**
     * Handles menu clicks by comparing the clicked element's ID with the label IDs stored at
     * connect. Panel buttons swap which panel is visible, and each door label starts a placement
     * session made of a preview prefab, a repeating raycast timer and an expiry timer.
     */
    @EventMethod
    public void onPlayerUIEClick(PlayerUIElementClickEvent event) throws SQLException {
        
        // Checks for invalid ui element
        if (event.getUIElement() == null) {
            return;
        }
        
        Player player = event.getPlayer();
        
        // The panels are stored as objects, so their visibility can be changed here directly.
        UIElement DoorBackGroundUI = (UIElement) player.getAttribute("DoorBackGroundUI");
        UIElement DoorMenu = (UIElement) player.getAttribute("DoorMenu");
        
        // These casts rely on onPlayerConnect having stored every label ID for this player.
        int GlassSlidingDoorID = (int) player.getAttribute("GlassSlidingDoorID");
        int ScifiSlidingDoorID = (int) player.getAttribute("ScifiSlidingDoorID");
        int RustySlidingDoorID = (int) player.getAttribute("RustySlidingDoorID");
        int GarageDoorID = (int) player.getAttribute("GarageDoorID");
        int RotatingDoorID = (int) player.getAttribute("RotatingDoorID");
        int BarnDoorID = (int) player.getAttribute("BarnDoorID");
        int ScifiDoor2ID = (int) player.getAttribute("ScifiDoor2ID");
        int ScifiDoor3ID = (int) player.getAttribute("ScifiDoor3ID");
        int VaultDoorID = (int) player.getAttribute("VaultDoorID");
        int HatchID = (int) player.getAttribute("HatchID");
        int getSingleIronGateID = (int) player.getAttribute("getSingleIronGateID");
        int getDoubleIronGateID = (int) player.getAttribute("getDoubleIronGateID");

        int OpenDoorMenuID = (int) player.getAttribute("OpenDoorMenuID");
        int ExitDoorMainMenuID = (int) player.getAttribute("ExitDoorMainMenuID");
        
        // The admin attributes exist only for DoorAccess players, so they are read only inside
        // this check.
        if (Boolean.TRUE.equals(player.getAttribute("DoorAccess"))){

            UIElement AdminOnlyDoorsMenuUI = (UIElement) player.getAttribute("AdminOnlyDoorsMenuUI");

            int AdminOnlyDoorsID = (int) player.getAttribute("AdminOnlyDoorsID");
            int ExitAdminOnlyDoorsMenuID = (int) player.getAttribute("ExitAdminOnlyDoorsMenuID");
            int BrannocsBaseDoorID = (int) player.getAttribute("BrannocsBaseDoorID");
            
            // DoorAccess only makes the label appear. Opening the admin menu also needs isAdmin,
            // and other players get a yell message instead.
            if(player.isAdmin()){
                
                if (event.getUIElement().getID() == AdminOnlyDoorsID) {

                    DoorBackGroundUI.setVisible(false);
                    AdminOnlyDoorsMenuUI.setVisible(true);

                }
                
            }else if (event.getUIElement().getID() == AdminOnlyDoorsID){
                
                player.sendYellMessage("This option is for Admins Only", 5, true);
                
            }

            // The admin menu's X returns to the list panel.
            if (event.getUIElement().getID() == ExitAdminOnlyDoorsMenuID) {
                
                DoorBackGroundUI.setVisible(true);
                AdminOnlyDoorsMenuUI.setVisible(false);

            } 
            
            // This label sits inside the admin menu, which only an admin can open, and starts
            // placement of door type 3.
            if (event.getUIElement().getID() == BrannocsBaseDoorID) {

                // Hides the cursor and the crafting screen as placement starts, so the menu is
                // gone while the preview follows the ray.
                player.setMouseCursorVisible(false);
                player.hideCrafting();

                // DoorType is the number the right-click handler branches on.
                player.setAttribute("DoorType", 3);
                
                // Repeating raycast that runs until placement ends; it is killed on right-click,
                // on Shift+F or by the expiry task.
                Timer raycastTimer = new Timer(-1f, 0, -1, null);

                Runnable raycastUpDate = () -> {

                    // The mask leaves out layer 2, where the preview lives, so the ray passes
                    // through the preview and hits what lies behind it.
                    int layerMask = Layer.getBitmask(13, 15, 8, 10);

                    player.raycast(layerMask, (result) -> {

                        // Null results are skipped, so CollisionPoint keeps the previous hit
                        // whenever the ray finds nothing.
                        if (result != null) {

                            long getObjectID = result.getObjectGlobalID();

                            player.setAttribute("HardwareID", getObjectID);

                            Vector3f CollisionPoint = result.getCollisionPoint();

                            // This last hit point is where the right-click handler places the
                            // door.
                            player.setAttribute("CollisionPoint", CollisionPoint);

                            for (Prefab Preview : PreviewDoor) {

                                if (Preview != null) {

                                    // PrefabID is read on each tick, so the timer moves whichever
                                    // preview was stored last for this player.
                                    int PrefabID = (int) player.getAttribute("PrefabID");

                                    if (Preview.getID() == PrefabID) {

                                        // Type 3's preview sits 0.1 below the hit point and faces
                                        // the player's yaw, as the placed door will.
                                        Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y - 0.1f, CollisionPoint.z, -1);
                                        
                                        Preview.setLocalRotation(0, player.getRotation().getYaw(), 0);
                                        
                                        player.setAttribute("PreviewedPrefab", Preview);

                                    }

                                }

                            }
                            

                        }

                    });

                };

                raycastTimer.setTask(raycastUpDate);

                raycastTimer.start();

                // Stored so the right-click and Shift+F handlers can kill it.
                player.setAttribute("raycastTimer",  raycastTimer);

                //Create the asset bundle
                AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

                // Create components By using the asset bundle
                PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "AutoDoor3.prefab");

                // Previews use layer 2, which is outside both the placement mask and the layer-15
                // mask of F and Delete. So a preview is never hit by the placement ray and cannot
                // be opened or deleted.
                Prefab prefab = new Prefab(PreviewAsset);
                
                prefab.setLayer(2);
                
                // Starts at the player's position until the first raycast tick moves it.
                prefab.setLocalPosition(player.getPosition());
                
                PreviewDoor.add(prefab);
                
                player.setAttribute("PrefabID", prefab.getID());
                
                // Sent to every online player. Players who join later do not get it, since
                // onPlayerConnect sends only AutoDoor and GarageDoors.
                for (Player AllPlayers : Server.getAllPlayers()) {

                    AllPlayers.addGameObject(prefab);

                }

                // Expiry timer. When it fires it removes this preview, clears PlacingDoor and
                // kills the raycast timer, which ends placement if the player never right-clicked.
                Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

                Runnable RemovePreviewUpDate = () -> {

                    Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                    while (RemovePreviewDoor.hasNext()) {

                        Prefab PreviewedDoor = RemovePreviewDoor.next();

                        // Compares with the ID captured in the closure, not with the PrefabID
                        // attribute, so it removes only the preview it was created with. If that
                        // preview is already gone, the task does nothing.
                        if (PreviewedDoor.getID() == prefab.getID() ) {

                            for (Player AllPlayers : Server.getAllPlayers()) {

                                AllPlayers.removeGameObject(PreviewedDoor);

                            }
                            
                            // Clearing PlacingDoor makes a later right-click or Shift+F do
                            // nothing.
                            player.setAttribute("PlacingDoor", false);

                            raycastTimer.kill();

                            RemovePreviewDoor.remove();
                            
                            player.sendYellMessage("Door Placing Ended", 2, true);

                        }

                    }
                    
                };

                RemovePreviewTimer.setTask(RemovePreviewUpDate);
                
                RemovePreviewTimer.start();

                // Stored so the right-click and Shift+F handlers can kill it before it fires.
                player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

                // Set last; the right-click and Shift+F handlers act only while this flag is true.
                player.setAttribute("PlacingDoor", true); 

            }
                
        }
        
        // The two panel buttons swap which panel is shown.
        if (event.getUIElement().getID() == OpenDoorMenuID) {

            DoorBackGroundUI.setVisible(true);
            DoorMenu.setVisible(false);
            
        }

        if (event.getUIElement().getID() == ExitDoorMainMenuID) {

            DoorBackGroundUI.setVisible(false);
            DoorMenu.setVisible(true);
           
        }

        // Glass sliding door, type 1, is the first of the door labels. The labels after it differ
        // only in type number, preview asset, and the preview's offset and yaw.
        if (event.getUIElement().getID() == GlassSlidingDoorID) {
        
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 1);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);

                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    // Follows the hit point with no offset and is turned 180
                                    // degrees, like the door the shared path will place.
                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }

                        }
                        

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true);
            
            
        }
        
        // Sci-fi sliding door is type 2 with VelvaLor2.prefab, and it is placed on the shared
        // AutoDoor path.
        if (event.getUIElement().getID() == ScifiSlidingDoorID) {

            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 2);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    // Same offset and 180-degree turn as the glass preview.
                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor2.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true);
            
            
        }
        
        // Sci-fi door 2 is type 8 with VelvaLor8.prefab, also placed on the shared AutoDoor path.
        if (event.getUIElement().getID() == ScifiDoor2ID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 8);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor8.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Sci-fi door 3 is type 9 with VelvaLor9.prefab, again on the shared AutoDoor path.
        if (event.getUIElement().getID() == ScifiDoor3ID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 9);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor9.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Rusty sliding door is type 4 with VelvaLor4.prefab.
        if (event.getUIElement().getID() == RustySlidingDoorID) {
        
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 4);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor4.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
        }
        
        // Garage door is type 5; the right-click branch adds it to GarageDoors, so it is toggled
        // with F.
        if (event.getUIElement().getID() == GarageDoorID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 5);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    // The garage preview sits at the hit point and faces the
                                    // player's yaw; the placed garage door goes 0.1 lower.
                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw(), 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor5.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
        }
        
        // Rotating door is type 6 with VelvaLor6.prefab, also a GarageDoors entry.
        if (event.getUIElement().getID() == RotatingDoorID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 6);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw(), 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor6.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Barn door is type 7 with VelvaLor7.prefab.
        if (event.getUIElement().getID() == BarnDoorID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 7);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw(), 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor7.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Vault door is type 10 with VelvaLor10.prefab.
        if (event.getUIElement().getID() == VaultDoorID) {
        
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 10);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    // The preview is raised by 0.25, the same offset used when the
                                    // vault is placed.
                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y + 0.25f, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw(), 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor10.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
        
            
        }
        
        // Single iron gate is type 11; its ID comes from the get-prefixed attribute key.
        if (event.getUIElement().getID() == getSingleIronGateID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 11);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    // Turned 90 degrees, as placement does for types 11 and 12.
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 90, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor11.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Double iron gate is type 12 with VelvaLor12.prefab.
        if (event.getUIElement().getID() == getDoubleIronGateID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 12);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 90, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor12.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
        // Hatch is type 13; its preview and the placed hatch are both turned 180 degrees.
        if (event.getUIElement().getID() == HatchID) {
            
            player.setMouseCursorVisible(false);
            player.hideCrafting();

            player.setAttribute("DoorType", 13);
            
            Timer raycastTimer = new Timer(-1f, 0, -1, null);

            Runnable raycastUpDate = () -> {

                int layerMask = Layer.getBitmask(13, 15, 8, 10);

                player.raycast(layerMask, (result) -> {

                    if (result != null) {

                        long getObjectID = result.getObjectGlobalID();

                        player.setAttribute("HardwareID", getObjectID);

                        Vector3f CollisionPoint = result.getCollisionPoint();

                        player.setAttribute("CollisionPoint", CollisionPoint);
                        
                        for (Prefab Preview : PreviewDoor) {

                            if (Preview != null) {

                                int PrefabID = (int) player.getAttribute("PrefabID");

                                if (Preview.getID() == PrefabID) {

                                    Preview.moveToLocalPosition(CollisionPoint.x, CollisionPoint.y, CollisionPoint.z, -1);
                                    
                                    Preview.setLocalRotation(0, player.getRotation().getYaw() + 180, 0);
                                    
                                    player.setAttribute("PreviewedPrefab", Preview);

                                }

                            }
                        }

                    }

                });

            };

            raycastTimer.setTask(raycastUpDate);

            raycastTimer.start();

            player.setAttribute("raycastTimer",  raycastTimer);
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset PreviewAsset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor13.prefab");

            Prefab prefab = new Prefab(PreviewAsset);
            
            prefab.setLayer(2);
            
            prefab.setLocalPosition(player.getPosition());
            
            PreviewDoor.add(prefab);
            
            player.setAttribute("PrefabID", prefab.getID());
            
            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);

            }

            Timer RemovePreviewTimer = new Timer(1f, 120, 0, null);

            Runnable RemovePreviewUpDate = () -> {

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == prefab.getID() ) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        player.setAttribute("PlacingDoor", false);

                        raycastTimer.kill();

                        RemovePreviewDoor.remove();

                        player.sendYellMessage("Door Placing Ended", 2, true);

                    }

                }
                
            };

            RemovePreviewTimer.setTask(RemovePreviewUpDate);

            RemovePreviewTimer.start();

            player.setAttribute("RemovePreviewTimer", RemovePreviewTimer);

            player.setAttribute("PlacingDoor", true); 
            
            
        }
        
    }
    
    /**
     * Handles F, Shift+F and Delete. Each F or Delete press casts its own ray against layer 15 and
     * acts in the callback, so the result depends on what the player is looking at when the ray
     * resolves.
     */
    @EventMethod
    public void onPlayerKeyInputEvent(PlayerKeyEvent event) throws SQLException {
        
        Player player = event.getPlayer();
        
        // Captured for the ownership query in the Delete callbacks.
        String PlayerUID = player.getUID();
        
        // This check ignores Shift, so a Shift+F press also casts this ray and may operate a door
        // while also cancelling placement below.
        if (event.isPressed() && event.getKey() == Key.F) {
            
            // Set the bitmask based on what layers the ray should check
            int layerMask = Layer.getBitmask(15);

            player.raycast(layerMask, (result) -> {

                if (result != null) {
                    
                    // The global ID of the hit object is compared with each prefab's ID.
                    long getObjectID = result.getObjectGlobalID();

                    // AutoDoor entries that are looked at directly are opened through the "hinge"
                    // parameter and closed again by a one-shot timer. This is how type 3 doors,
                    // which have no trigger box, get opened.
                    for (Prefab door : AutoDoor) {
                        
                        long AutoDoorID = door.getID();
                        
                        if (getObjectID == AutoDoorID) {
                            
                            player.setAttribute("AutoDoorID", door.getID());
                            
                            door.setAnimatorParameter("hinge", "OpenClose", 1);
                            
                            player.sendYellMessage("Opening door", 2, false);
                            
                            // A new timer is created on each press; its task sends 2 and yells
                            // "Closing door".
                            Timer AutoDoorTimer = new Timer(0, 3, 0, null);
                            
                            Runnable AutoDoorTask = () -> {

                                door.setAnimatorParameter("hinge", "OpenClose", 2);
                            
                                player.sendYellMessage("Closing door", 2, false);
                                
                            };
                            
                            AutoDoorTimer.setTask(AutoDoorTask);
                            
                            AutoDoorTimer.start();
                            
                        }
                    
                    }
                    
                    // GarageDoors toggle per player. A true "door" + ID attribute takes the
                    // opening branch and flips to false; a false one takes the closing branch and
                    // flips back to true.
                    for (Prefab door : GarageDoors) {
                        
                        long AutoDoorID = door.getID();
                        
                        if (getObjectID == AutoDoorID) {
                            
                            // DoorTrigger debounces F. It is set true here and cleared by a timer,
                            // and presses in between get "Try Again!!!" instead of a toggle.
                            if (Boolean.FALSE.equals(player.getAttribute("DoorTrigger"))) {

                                player.setAttribute("DoorTrigger", true);
                                
                                if (Boolean.FALSE.equals(player.getAttribute("door" + door.getID()))) {
                                    
                                    player.sendYellMessage("Closing door", 2, false);
                                    
                                    player.setAttribute("AutoDoorID", door.getID());
            
                                    player.setAttribute("door" + door.getID(), true);

                                    // The same value goes to each child and parameter pair, so one
                                    // sequence handles every GarageDoors prefab without checking
                                    // its type.
                                    door.setAnimatorParameter("Door", "OpenClose", 2);

                                    door.setAnimatorParameter("LeftDoor/Door", "OpenClose", 2);

                                    door.setAnimatorParameter("LeftDoor/Lock1", "LockUnlock", 2);

                                    door.setAnimatorParameter("LeftDoor/Lock2", "LockUnlock", 2);

                                    door.setAnimatorParameter("LeftDoor", "OpenCloseLeftDoor", 2);

                                    door.setAnimatorParameter("RightDoor", "OpenCloseRightDoor", 2);

                                } else if (Boolean.TRUE.equals(player.getAttribute("door" + door.getID()))) {

                                    player.sendYellMessage("Opening door", 2, false);

                                    player.setAttribute("AutoDoorID", door.getID());

                                    player.setAttribute("door" + door.getID(), false);

                                    door.setAnimatorParameter("Door", "OpenClose", 1);

                                    door.setAnimatorParameter("LeftDoor/Door", "OpenClose", 1);

                                    door.setAnimatorParameter("LeftDoor/Lock1", "LockUnlock", 1);

                                    door.setAnimatorParameter("LeftDoor/Lock2", "LockUnlock", 1);

                                    door.setAnimatorParameter("LeftDoor", "OpenCloseLeftDoor", 1);

                                    door.setAnimatorParameter("RightDoor", "OpenCloseRightDoor", 1);

                                }
                                
                                // When this timer's task runs, it clears DoorTrigger and kills its
                                // own timer, which lets F toggle again.
                                Timer DoorTriggerTimer = new Timer(2, 0, 0, null);

                                Runnable DoorTriggerTask = () -> {

                                    player.setAttribute("DoorTrigger", false);
                                    
                                    DoorTriggerTimer.kill();
                                    
                                };

                                DoorTriggerTimer.setTask(DoorTriggerTask);

                                DoorTriggerTimer.start();
                                
                            } else {

                                player.sendYellMessage("Try Again!!!", 2, false);

                            }
                            
                        }
                    
                    }
                    
                    
                }

            });
            
            
        }
        
        // Shift+F during placement cancels it: the preview is removed for every player and both
        // timers are killed.
        if (event.isPressed() && event.getKey() == Key.F && player.isKeyPressed(Key.LeftShift)) {

            // With no placement active, Shift+F does nothing beyond the plain F ray above.
            if (Boolean.TRUE.equals(player.getAttribute("PlacingDoor"))) {

                int PrefabID = (int) player.getAttribute("PrefabID");

                Iterator<Prefab> RemovePreviewDoor = PreviewDoor.iterator();

                while (RemovePreviewDoor.hasNext()) {

                    Prefab PreviewedDoor = RemovePreviewDoor.next();

                    if (PreviewedDoor.getID() == PrefabID) {

                        for (Player AllPlayers : Server.getAllPlayers()) {

                            AllPlayers.removeGameObject(PreviewedDoor);

                        }

                        RemovePreviewDoor.remove();

                    }

                }

                ((Timer) player.getAttribute("raycastTimer")).kill();

                ((Timer) player.getAttribute("RemovePreviewTimer")).kill();

                player.setAttribute("PlacingDoor", false);

                player.sendYellMessage("Placing Door Canceled", 2, false);
                
                // Returns so the Delete checks below are skipped for this press.
                return;
                
            }

        }    
        
        // Delete is handled by two separate rays, this one for AutoDoor and the next one for
        // GarageDoors; each compares the hit ID with its own list.
        if (event.isPressed() && event.getKey() == Key.Delete) {
            // Set the bitmask based on what layers the ray should check
            int layerMask = Layer.getBitmask(15);

            player.raycast(layerMask, (result) -> {

                if (result != null) {
                    
                    long getObjectID = result.getObjectGlobalID();
                    
                    for (Prefab door : AutoDoor) {
                        
                        long GetAutoDoorID = door.getID();
                        
                        if (getObjectID == GetAutoDoorID) {
                            
                            player.setAttribute("VelvaLorID", door.getID());
                             
                            // Admins remove any door; other players remove only doors whose row
                            // carries their UID.
                            if(player.isAdmin()){
                                
                                // Removal goes through the iterator so the list can change while
                                // it is walked; the matching row is deleted by its
                                // AutoDoorPrefabID.
                                Iterator<Prefab> RemoveVelvaLor = AutoDoor.iterator();

                                while (RemoveVelvaLor.hasNext()) {

                                    Prefab removedDoor = RemoveVelvaLor.next();

                                    if (removedDoor.getID() == door.getID()) {

                                        for (Player AllPlayers : Server.getAllPlayers()) {

                                            AllPlayers.removeGameObject(removedDoor);

                                        }

                                        // The row is removed in the same step as the prefab, so
                                        // the next onEnable does not restore the door.
                                        database.executeUpdate("DELETE FROM `AutoDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");
                                        
                                        RemoveVelvaLor.remove();

                                    }

                                }
                                
                                Iterator<Prefab> RemoveVelvaLor1 = GarageDoors.iterator();

                                    while (RemoveVelvaLor1.hasNext()) {

                                        Prefab removedDoor = RemoveVelvaLor1.next();

                                        if (removedDoor.getID() == door.getID()) {

                                            for (Player AllPlayers : Server.getAllPlayers()) {

                                                AllPlayers.removeGameObject(removedDoor);

                                            }

                                            database.executeUpdate("DELETE FROM `GarageDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");

                                            RemoveVelvaLor1.remove();

                                        }

                                    }

                            }else{
                                
                                // The query already filters by the player's UID, so a row comes
                                // back only for the owner; the UID comparison below checks the
                                // same condition again.
                                try (ResultSet AutoDoorsresult = database1.executeQuery("SELECT * FROM `AutoDoorDB` WHERE AutoDoorPrefabID = '" + door.getID() +"' AND PlayerUID = '" + PlayerUID + "'")) {

                                if (AutoDoorsresult.next()) {

                                    String getPlayerUID = AutoDoorsresult.getString("PlayerUID");

                                    if (player.getUID().equals(getPlayerUID)) {

                                        Iterator<Prefab> RemoveVelvaLor = AutoDoor.iterator();

                                        while (RemoveVelvaLor.hasNext()) {

                                            Prefab removedDoor = RemoveVelvaLor.next();

                                            if (removedDoor.getID() == door.getID()) {

                                                for (Player AllPlayers : Server.getAllPlayers()) {

                                                    AllPlayers.removeGameObject(removedDoor);

                                                }

                                                database.executeUpdate("DELETE FROM `AutoDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");

                                                RemoveVelvaLor.remove();

                                            }

                                        }
                                        
                                        Iterator<Prefab> RemoveVelvaLor1 = GarageDoors.iterator();

                                        while (RemoveVelvaLor1.hasNext()) {

                                            Prefab removedDoor = RemoveVelvaLor1.next();

                                            if (removedDoor.getID() == door.getID()) {

                                                for (Player AllPlayers : Server.getAllPlayers()) {

                                                    AllPlayers.removeGameObject(removedDoor);

                                                }

                                                database.executeUpdate("DELETE FROM `GarageDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");

                                                RemoveVelvaLor1.remove();

                                            }

                                        }

                                    }

                                }
                            } catch (SQLException ex) {

                                // A failed ownership query is logged and the door is left in
                                // place.
                                Logger.getLogger(VelvaLor.class.getName()).log(Level.SEVERE, null, ex);

                            }
                                
                            }
                            
                            // Door IDs are unique; stop before the removal invalidates this loop
                            break;
                            
                        }
                        
                    }
                    
                }
                
                
                
            });
        }
        
        // The GarageDoors pass follows the AutoDoor pass, but deletes from GarageDoorDB.
        if (event.isPressed() && event.getKey() == Key.Delete) {
            // Set the bitmask based on what layers the ray should check
            int layerMask = Layer.getBitmask(15);

            player.raycast(layerMask, (result) -> {

                if (result != null) {
                    
                    long getObjectID = result.getObjectGlobalID();
                    
                    for (Prefab door : GarageDoors) {
                        
                        long GetAutoDoorID = door.getID();
                        
                        if (getObjectID == GetAutoDoorID) {
                            
                            player.setAttribute("VelvaLorID", door.getID());
                             
                            // Same admin rule as in the AutoDoor pass.
                            if(player.isAdmin()){
                                
                                    Iterator<Prefab> RemoveVelvaLor = GarageDoors.iterator();

                                    while (RemoveVelvaLor.hasNext()) {

                                        Prefab removedDoor = RemoveVelvaLor.next();

                                        if (removedDoor.getID() == door.getID()) {

                                            for (Player AllPlayers : Server.getAllPlayers()) {

                                                AllPlayers.removeGameObject(removedDoor);

                                            }

                                            database.executeUpdate("DELETE FROM `GarageDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");

                                            RemoveVelvaLor.remove();

                                        }

                                    }

                            }else{
                                
                                // GarageDoors ownership comes from the PlayerUID written at
                                // placement. Doors made with /Door have no row, so only an admin
                                // can remove them.
                                try (ResultSet AutoDoorsresult = database1.executeQuery("SELECT * FROM `GarageDoorDB` WHERE AutoDoorPrefabID = '" + door.getID() +"' AND PlayerUID = '" + PlayerUID + "'")) {

                                    if (AutoDoorsresult.next()) {

                                        String getPlayerUID = AutoDoorsresult.getString("PlayerUID");

                                        if (player.getUID().equals(getPlayerUID)) {

                                            Iterator<Prefab> RemoveVelvaLor = GarageDoors.iterator();

                                            while (RemoveVelvaLor.hasNext()) {

                                                Prefab removedDoor = RemoveVelvaLor.next();

                                                if (removedDoor.getID() == door.getID()) {

                                                    for (Player AllPlayers : Server.getAllPlayers()) {

                                                        AllPlayers.removeGameObject(removedDoor);

                                                    }

                                                    database.executeUpdate("DELETE FROM `GarageDoorDB` WHERE `AutoDoorPrefabID` = '" + door.getID() + "'");

                                                    RemoveVelvaLor.remove();

                                                }

                                            }

                                        }

                                    }
                                } catch (SQLException ex) {

                                    Logger.getLogger(VelvaLor.class.getName()).log(Level.SEVERE, null, ex);

                                }
                                
                            }
                            
                            // Door IDs are unique; stop before the removal invalidates this loop
                            break;
                            
                        }
                        
                    }
                    
                }
                
                
                
            });
        }
         
    }
    
    /**
     * Handles the /Door command in any letter case. It spawns a VelvaLor14 door at the player's
     * feet as a GarageDoors entry and shows it to everyone online.
     */
    @EventMethod
    public void onPlayerCommandEvent(PlayerCommandEvent event) throws SQLException, ParseException, FileNotFoundException, IOException {
        
        // The command is split on single spaces; only the first word is checked, and any further
        // words are ignored.
        String[] cmd = event.getCommand().split(" ");
        Player player = event.getPlayer();
        
        // equalsIgnoreCase accepts /door, /DOOR and any other mix of case.
        if (cmd[0].equalsIgnoreCase("/Door")){
            
            //Create the asset bundle
            AssetBundle bundle = AssetBundle.loadFromFile(getPath() + "/Assets/velvalor.bundle");

            // Create components By using the asset bundle
            PrefabAsset Asset = PrefabAsset.loadFromAssetBundle(bundle, "VelvaLor14.prefab");

            Prefab prefab = new Prefab(Asset);

            prefab.setLayer(15);

            // Placed at the player's own position with the player's yaw, not at a raycast hit.
            prefab.setLocalPosition(player.getPosition());

            prefab.setLocalRotation(0, player.getRotation().getYaw(), 0);
      
            // Marked true for the creator and for every online player, so their first F press
            // takes the opening branch, as with placed GarageDoors.
            player.setAttribute("door" + prefab.getID(), true);

            // No database row is written, so onEnable will not restore this door after a restart.
            GarageDoors.add(prefab);

            for (Player AllPlayers : Server.getAllPlayers()) {

                AllPlayers.addGameObject(prefab);
                
                AllPlayers.setAttribute("door" + prefab.getID(), true);

            }

        }
        
        
        
    }

}
