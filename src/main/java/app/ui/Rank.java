/*
 * Wraps one rank's level id; the shared table all holds every known rank and starts with none.
 */
package app.ui;

/**
 * A player rank; its name is string 180000 + levelId. No file of the game ships the rank table,
 * so it starts empty.
 */
public final class Rank {

    public static Rank[] all = new Rank[0];

    public final byte levelId;

    public Rank(byte levelId) {
        this.levelId = levelId;
    }
}
