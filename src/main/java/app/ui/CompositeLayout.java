/*
 * Draws one of several child surfaces, chosen at each draw by the selector from the timer it is
 * given, within the region the caller passes. Width and height come from the first child, and
 * restyling builds a new layout from restyled children that keeps the same selector and bounds.
 */
package app.ui;

public final class CompositeLayout implements ViewportSurface, StageProvider {

    public final ViewportSurface[] children;

    public final SurfaceSelector splitter;


    public final Margins bounds;

    public CompositeLayout(SurfaceSelector splitter, Margins bounds, ViewportSurface... children) {
        // The two asserts allow exactly as many children as the selector's count, or one more.
        assert children.length >= splitter.getCount();
        assert children.length <= splitter.getCount() + 1;
        this.children = children;
        this.splitter = splitter;

        this.bounds = bounds;
    }

    @Override public final int getWidth() {
        return children[0].getWidth();
    }

    @Override public final int getHeight() {
        return children[0].getHeight();
    }

    @Override public final void drawAt(PausableTimer t, int x, int y) {
        drawRegion(t, x, y, getWidth(), getHeight());
    }

    @Override public final void drawRegion(Readable t, int x, int y, int width, int height) {
        int di = splitter.select(t);
        // A selected index at or past the child count draws nothing instead of failing.
        if (di < children.length)
            children[di].drawRegion(t, x, y, width, height);
    }

    @Override public final ViewportSurface withStyle(ColorValue style) {
        ViewportSurface[] newChildren = new ViewportSurface[children.length];
        for (int i = 0; i < newChildren.length; i++)
            newChildren[i] = children[i].withStyle(style);
        return new CompositeLayout(splitter, bounds, newChildren);
    }

    @Override public final Margins getStage() {
        return this.bounds;
    }

    @Override public final Frame getSurface() {
        return null;
    }
}
