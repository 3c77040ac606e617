package app.ui;

/**
 * The creature sprite registry: which sprite index shows a creature. Its callers pass the sprite
 * index on to the frame look-ups (framesFor, getFrames), where index 0 is the sprite shown when
 * there is nothing else to show.
 */
public final class GameContext2 {
    /**
     * The sprite shown in place of a creature's own while its ability bit is set.
     */
    public static short abilitySpeed;

    /**
     * The sprite index of a species in one of its forms. No sprite data with per-form sprites ships
     * with the client, so every form shows the species' own sprite.
     */
    public static short toSpriteIndex(byte form, short species) {
        return species;
    }
}
