/*
 * Keeps one shared entry per server code in a static list, so every lookup of the same code
 * returns the same object. The fields describing the ladder (kind, tier, open state, legacy) are
 * set later by other code, and findMatch searches by them. Both lookups lock the list, so creation
 * and search don't interleave.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A ranked battle ladder, known by the one-byte code that the server sends. The server names the
 * ladders: each code it sends gets one entry in {@link #all}, kept for the session.
 */
public final class TileMap {
    public static final List<TileMap> all = new ArrayList<>();

    public final byte code;
    /** Whether ratings are kept apart per level; otherwise every level shares index 0. */
    public boolean indexed;

    public TileMap(final byte code) {
        this.code = code;
    }

    /** The ladder with this code, entered in {@link #all} the first time the code is seen. */
    public static TileMap fromCode(final byte code) {
        // The search and the add run under the same lock, so two threads asking for a new code
        // never create two entries.
        synchronized (all) {
            for (final TileMap map : all) {
                if (map.code == code) {
                    return map;
                }
            }
            final TileMap map = new TileMap(code);
            all.add(map);
            return map;
        }
    }

    /** The battle kind and tier the ladder ranks, and whether a newer ladder replaced it. */
    public BattleKind kind;
    public Key key;
    public boolean legacy;

    /** The ladder of a battle kind and tier, or null. */
    public static TileMap findMatch(final BattleKind kind, final Key key) {
        synchronized (all) {
            for (final TileMap map : all) {
                // Kind and key are compared by reference, so only the very objects given match; an
                // entry whose kind and key are still unset matches only a search for null, null.
                if (map.kind == kind && map.key == key) {
                    return map;
                }
            }
            return null;
        }
    }

    /** Whether the ladder is open now, as the battle setup tells. */
    public boolean enabled;

    /** When the ladder was last open, as the battle setup tells. */
    public long lastSeen;

    /** The bag level from which a player may sign up for the ladder: its tier's (Key.minLevel), else 0. */
    public int getRequiredLevel() {
        return this.key == null ? 0 : this.key.getMinLevel();
    }

    /** A ladder that a newer one replaced is not offered for signing up. */
    public boolean isVisible() {
        return !this.legacy;
    }

    /** Whether the ladder stands out among those a signup chose (SelectionPacket shows another icon). */
    public boolean highlighted;
}
