/*
 * Plays sound CLICK from bank BANK at 0.0f, passing the positional flag through unchanged.
 */
package app.ui;

/**
 * The sound of a UI element that the player moves, played from the storage window's sound bank.
 */
public final class ClickSounds {
    public static final byte BANK = 2;
    public static final short CLICK = 1371;

    public static void play(final boolean positional) {
        GameClient.sounds.play(positional, BANK, CLICK, 0.0f);
    }
}
