package app.ui;

public abstract class LayoutToolkit {
    /**
     * One static toolkit is shared by all layouts.
     */
    public static TableToolkit instance;

    public abstract CornerStyleBuilder createLayer(LayoutEngine def);
    public abstract void drawSprite(LayoutEngine rc, int type, float x, float y, float sx, float sy);
    public abstract void release(LayoutEngine rc);
}
