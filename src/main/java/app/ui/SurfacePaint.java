/*
 * The base for paints bound to a RenderView. Every drawing call of the interface funnels into the
 * subclass's drawTiled, and styling funnels into tint. The view, paint parameters and colour are
 * stored as given. The view's tile size is copied at construction and becomes the paint's width
 * and height.
 */
package app.ui;

/**
 * A paint that fills regions of a render view with one of its textures, tinted by color: drawRegion
 * fills through drawTiled and withStyle tints through tint. Its own size is one tile of the view.
 */
public abstract class SurfacePaint implements ViewportSurface {
    public final RenderView owner;
    public final int paintMode, texture, offsetIndex, indexMod;
    public final ColorValue color;
    public final int tileW, tileH;

    /**
     * The tile size is read once here, so a later change to the view's tile size is not seen by
     * this paint.
     */
    public SurfacePaint(RenderView view, int paintMode, int texture, int offsetIndex, int indexMod, ColorValue color) {
        this.owner = view;
        this.paintMode = paintMode;
        this.texture = texture;
        this.offsetIndex = offsetIndex;
        this.indexMod = indexMod;
        this.color = color;
        this.tileW = view.tileWidth;
        this.tileH = view.tileHeight;
    }

    /** The same paint in another colour. */
    public SurfacePaint(SurfacePaint paint, ColorValue color) {
        // Every field is taken from the other paint except the colour, so the copy draws the same
        // texture with a new tint.
        this(paint.owner, paint.paintMode, paint.texture, paint.offsetIndex, paint.indexMod, color);
    }

    public abstract void drawTiled(Readable surf, int x, int y, int width, int height);

    public abstract ViewportSurface tint(ColorValue color);

    @Override
    public final void drawRegion(Readable source, int x, int y, int width, int height) {
        // The source region is passed on unchanged; this class adds no clipping or scaling.
        this.drawTiled(source, x, y, width, height);
    }

    @Override
    public final ViewportSurface withStyle(ColorValue color) {
        return this.tint(color);
    }

    @Override
    public final void drawAt(PausableTimer timer, int x, int y) {
        // drawAt paints exactly one tile at the point and passes a null source, so drawTiled must
        // accept null.
        this.drawTiled(null, x, y, this.tileW, this.tileH);
    }

    @Override
    public final int getWidth() {
        return this.tileW;
    }

    @Override
    public final int getHeight() {
        return this.tileH;
    }

    @Override
    public final Frame getSurface() {
        // No single Frame stands for this paint, so getSurface always returns null.
        return null;
    }
}
