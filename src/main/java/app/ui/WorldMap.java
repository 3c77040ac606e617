/*
 * Looks up the id of the map under the player through the client's entity registry.
 */
package app.ui;

/** The map the player stands on, for the map scripts that act on one map only. */
public final class WorldMap {
    /** The id of the player's current map; -1 while there is none. */
    public static short currentId() {
        EntityRegistry registry = GameClient.registry;
        // Both a missing registry and no effect at the player end in -1.
        Battle area = registry != null ? registry.getEffectAtPlayer() : null;
        return area != null ? area.getId() : -1;
    }
}
