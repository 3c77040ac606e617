/*
 * A widget fixed to one tile coordinate, showing a text label built at construction.
 */
package app.ui;

/**
 * The marker of a field that the server opened at a tile (OpenFieldRequest): it stays at the tile
 * it was made for, and its label names the tile the server gave last.
 */
public final class FieldMarker extends Widget {
    public final short tileX;
    public final short tileY;
    public final TextLabel label = new TextLabel();

    public FieldMarker(short tileX, short tileY) {
        this.tileX = tileX;
        this.tileY = tileY;
        // The text is lookup string 1076, a space, then the tile as x/y; tile (12, 40) ends in
        // "12/40".
        this.label.setText(Strings4.getString(1076) + " " + tileX + "/" + tileY);
        this.addChild(this.label);
    }
}
