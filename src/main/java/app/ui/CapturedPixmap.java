/*
 * Adds nothing to Pixmap but a type; it wraps the given native pixmap through the base
 * constructor.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

/**
 * A picture taken for the avatar check window; the window makes a texture of it and disposes it.
 */
public final class CapturedPixmap extends Pixmap {
    public CapturedPixmap(final Gdx2DPixmap nativePixmap) {
        super(nativePixmap);
    }
}
