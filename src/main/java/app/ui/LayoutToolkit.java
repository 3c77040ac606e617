/*
 * Declares, per layout engine, the factory for table cells and the drawing and clearing of debug
 * rectangles.
 */
package app.ui;

public abstract class LayoutToolkit {
    /**
     * One static toolkit is shared by all layouts.
     */
    public static TableToolkit instance;

    public abstract CornerStyleBuilder newCell(LayoutEngine def);
    public abstract void addDebugRectangle(LayoutEngine rc, int type, float x, float y, float sx, float sy);
    public abstract void clearDebugRectangles(LayoutEngine rc);
}
