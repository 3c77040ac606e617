/*
 * Label that shows animated sprite frames through an ItemDrawList. When both cellX and cellY are
 * above -1, the label is pinned to that cell size. In that case measuring is skipped and the
 * preferred size is the cell. Otherwise Label's own sizing applies. onRender advances the frames
 * each render while animating is true.
 */
package app.ui;

public class SpriteLabel extends Label {

    /**
     * A value of -1 means the size is not fixed; both values must be above -1 for the cell size to
     * apply.
     */
    public int cellY = -1;
    public int cellX = -1;
    public boolean animating = true;

    public ItemDrawList spriteHelper;

    /**
     * Gives -1 for both sizes, so the label uses Label's natural size.
     */
    public SpriteLabel(){
        this(-1, -1, 0);
    }

    public SpriteLabel(int width, int height) {
        this(width, height, 0);
    }

    /**
     * width becomes cellX and height becomes cellY through setCell; the sprite argument is not
     * read.
     */
    public SpriteLabel(int width, int height, int sprite) {
        super("");

        this.spriteHelper = new ItemDrawList(this);

        setStyleName("spritelabel");

        this.setCell(width, height);
    }

    public final ItemDrawList getSpriteHelper() {
        return spriteHelper;
    }

    @Override
    public final void measureWidth(final ThemeInfo gb) {
        if (cellY > -1 && cellX > -1) {
            return;
        }
        super.measureWidth(gb);
    }

    @Override
    public final void measureContent(final ThemeInfo eb) {
    }

    @Override
    public final void measureHeight(final ThemeInfo gb) {
        if (cellY > -1 && cellX > -1) {
            return;
        }
        super.measureHeight(gb);
    }

    @Override
    public final int getPrefWidth() {
        if (cellY > -1 && cellX > -1) {
            return cellX;
        }
        return super.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        if (cellY > -1 && cellX > -1) {
            return cellY;
        }
        return super.getPrefHeight();
    }

    public final void setCell(int x, int y) {
        cellX = x;
        cellY = y;

        // A call with either value at -1 or below stores the values but leaves any size fixed
        // earlier in place. Zero counts as fixed: setCell(0, 0) pins the label to 0x0.
        if (cellY <= -1 || cellX <= -1) {
            return;
        }

        setFixedSize(cellX, cellY);
        setMinimumSize(cellX, cellY);
        setMaximumSize(cellX, cellY);
    }

    @Override
    public void refreshSize() {
        if (cellY <= -1 || cellX <= -1) {
            return;
        }

        setFixedSize(cellX, cellY);
        setMinimumSize(cellX, cellY);
        setMaximumSize(cellX, cellY);
    }

    @Override
    public final void onRender(final GuiContext inputEvent) {
        // When animating is false, frames stay on their current image, but setImage and clear
        // still take effect.
        if (animating) {
            spriteHelper.update();
        }
    }

    public final void setImage(SpriteFrame... frames) {
        this.spriteHelper.setImages(frames);
    }

    public final void clear() {
        this.spriteHelper.clearFrames();
    }

    /**
     * Returns the same helper as getSpriteHelper.
     */
    public final ItemDrawList getView() {
        return this.spriteHelper;
    }

    /** The layer the icon is drawn in; a higher layer is drawn above. */
    public int layer;

    public final void setLayer(int layer) {
        this.layer = layer;
    }
}
