/*
 * Keeps players in insertion order keyed by id, so iteration walks them in the order they were
 * added; findById gives null for an unknown id, and the slot set holds each taken slot once.
 */
package app.ui;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The state of the player's PC that the session holds for its lifetime: the players of the
 * player's own list by id, and the party slots they take.
 */
public final class PcState implements Iterable<PlayerEntry> {
    public final LinkedHashMap<Integer, PlayerEntry> players = new LinkedHashMap<>();
    public final HashSet<Integer> occupiedSlots = new HashSet<>();

    public final PlayerEntry findById(int id) {
        return this.players.get(id);
    }

    @Override
    public final Iterator<PlayerEntry> iterator() {
        return this.players.values().iterator();
    }
}
