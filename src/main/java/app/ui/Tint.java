/*
 * Looks up a tint's display text from its base id; the static arrays hold every tint and the
 * player's choices.
 */
package app.ui;

/**
 * A colour tint; its name is string 230000 + baseId. No file of the game ships the tint table, so
 * tints and the tints offered to the player (visible) start empty.
 */
public final class Tint {

    public static Tint[] tints = new Tint[0];
    public static Tint[] visible = new Tint[0];

    public final int baseId;

    public Tint(int baseId) {
        this.baseId = baseId;
    }

    public String getText() {
        // baseId 7 reads string 230007.
        return Strings4.get(this.baseId + 230000);
    }
}
