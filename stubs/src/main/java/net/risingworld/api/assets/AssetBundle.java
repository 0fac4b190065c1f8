// Stand-in for the game server's plugin API: an art bundle; the console draws nothing, so it only has to exist.
package net.risingworld.api.assets;

import java.io.File;

public class AssetBundle {

    private AssetBundle() {
    }

    /** Gives null, and says so, when there is no file at that path. */
    public static AssetBundle loadFromFile(String path) {
        if (!new File(path).isFile()) {
            System.out.println("AssetBundle: no file at " + path);
            return null;
        }
        return new AssetBundle();
    }
}
