// Stand-in for the game server's plugin API: a prefab out of an art bundle, known by its name.
package net.risingworld.api.assets;

public class PrefabAsset {

    private final String name;

    private PrefabAsset(String name) {
        this.name = name;
    }

    /** Gives null when there is no bundle to load from. */
    public static PrefabAsset loadFromAssetBundle(AssetBundle bundle, String name) {
        return bundle == null ? null : new PrefabAsset(name);
    }

    public String getName() {
        return name;
    }
}
