/*
 * Bundles what a placement needs in three holders: the popup node, the target area and cell, and
 * the placing player's id. Inside this class the nested Player shadows app.ui.Player, so here it
 * means the one with a short id, not the int playerId.
 */
package app.ui;

/**
 * An object being placed: its popup (target), the area and cell it goes to (location) and the
 * player who places it (context). SendPlacementTask sends the placement with the picked colour.
 */
public class PlacementWidget {

    public final WidgetNode target;
    public final Location location;
    public final Context context;

    public PlacementWidget(WidgetNode target, Location location, Context context) {
        this.target = target;
        this.location = location;
        this.context = context;
    }

    public static final class Location {
        public final int areaId;
        public final byte cellId;

        public Location(int areaId, byte cellId) {
            this.areaId = areaId;
            this.cellId = cellId;
        }
    }

    public static final class Context {
        public final Player player;

        public Context(Player player) {
            this.player = player;
        }
    }

    public static final class Player {
        public final short id;

        public Player(short id) {
            this.id = id;
        }
    }
}
