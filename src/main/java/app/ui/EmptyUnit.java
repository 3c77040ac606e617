/*
 * Fills a battle side with nobody on it: it always reports GameMode.NULL and returns empty
 * strings, never null, for its name, subtitle and kind.
 */
package app.ui;

/**
 * A side of the battle that nobody stands on (the NULL tag): it has no slots and no name.
 */
public final class EmptyUnit extends Unit {
    public EmptyUnit(byte team) {
        // The second constructor argument is fixed at zero for every empty side.
        super(team, (byte) 0);
    }

    @Override
    public GameMode getProfile() {
        return GameMode.NULL;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getKind() {
        return "";
    }
}
