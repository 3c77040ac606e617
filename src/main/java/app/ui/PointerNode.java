/*
 * A map marker widget that stores a look, a whole-number pixel scale and an anchor offset.
 * setPosition adds the anchor to every position it is given.
 */
package app.ui;

/**
 * The pointer that marks a player on a map: the player's look, drawn at a whole pixel scale and
 * offset by its anchor from the point it is placed at; a null look is the local player. No pointer
 * art ships with the client, so it draws nothing of its own.
 */
public class PointerNode extends Widget {
    public final ItemStats look;
    public int pixelScale = 1;
    public int anchorX;
    public int anchorY;
    /** The pointer's style in a table cell. */
    public final StyleState styleInset = new StyleState();

    public PointerNode(ItemStats look) {
        this.look = look;
    }

    /** The pointer of a player's profile, moved by its anchor. */
    public PointerNode(int anchorX, int anchorY, PlayerProfile profile) {
        // profile must not be null, because its look is read at once.
        this(profile.look);
        this.setAnchor(anchorX, anchorY);
    }

    public final void setPixelScale(int scale) {
        this.pixelScale = scale;
    }

    public final void setAnchor(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    @Override
    public void setPosition(int x, int y) {
        // Example: position (50, 60) with anchor (-8, -16) ends at (42, 44).
        super.setPosition(x + this.anchorX, y + this.anchorY);
    }
}
