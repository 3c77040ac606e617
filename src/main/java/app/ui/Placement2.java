/*
 * Holds a rectangle's owning page, position and size. The no-argument constructor instead makes a
 * placeholder marked empty, with a null page and all extents zero.
 */
package app.ui;

public final class Placement2 {
    public PackPage owner;
    public int           posX;
    public int           posY;
    public int           width;
    public int           height;
    public boolean              empty;

    public Placement2(PackPage owner, int topPoint, int billboard, int width, int height) {
        this.owner = owner;
        this.posX = topPoint;
        this.posY = billboard;
        this.width = width;
        this.height = height;
    }

    public Placement2() {
        this.empty = true;
    }
}
