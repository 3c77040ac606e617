/*
 * Durations live in a static map shared by all callers; durationOf answers 0 for any id that has
 * no entry.
 */
package app.ui;

import java.util.HashMap;

/**
 * How long each unit's turn lasts on the battle screen, in milliseconds, by the unit's id. No data
 * gives the durations, so the table starts empty and a turn takes no time of its own.
 */
public final class TurnTiming {
    public static final HashMap<Integer, Integer> durations = new HashMap<>();

    public static int durationOf(int id) {
        return durations.getOrDefault(id, 0);
    }
}
