// Stand-in for the game server's plugin API: an area placed in the world, with an ID.
package net.risingworld.api.worldelements;

import net.risingworld.api.Server;
import net.risingworld.api.objects.Area;

public class Area3D {

    private final int id = Server.newID();
    private final Area area;

    public Area3D(Area area) {
        this.area = area;
    }

    public Area getArea() {
        return area;
    }

    public int getID() {
        return id;
    }
}
