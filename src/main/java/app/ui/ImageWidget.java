/*
 * Draws its drawable centred in the widget's box. It is fitted by the fitter when it has a
 * positive preferred size, and stretched to the whole box otherwise.
 */
package app.ui;

/**
 * A node of the touch layer that shows one drawable, fitted into its area by the fitter and
 * centered.
 */
public class ImageWidget extends LayoutActor {
    public SpriteRenderer drawable;
    public final FitScaling fitter;

    public ImageWidget(final SpriteRenderer drawable, final FitScaling fitter) {
        this.drawable = drawable;
        this.fitter = fitter;
    }

    public void setDrawable(final SpriteRenderer drawable) {
        // Setting the same drawable again does nothing, so onStart runs only on a real change.
        if (this.drawable != drawable) {
            this.drawable = drawable;
            this.onStart();
        }
    }

    /** The preferred size is the drawable's own. */
    @Override
    public float getWidth() {
        // A null drawable, or one that isn't a SizedSprite, gives 0, which also skips fitting when
        // drawing.
        return this.drawable instanceof SizedSprite ? ((SizedSprite) this.drawable).minWidth : 0.0F;
    }

    @Override
    public float getHeight() {
        return this.drawable instanceof SizedSprite ? ((SizedSprite) this.drawable).minHeight : 0.0F;
    }

    @Override
    public void onEvent(final Renderer batch, final float parentAlpha) {
        this.onStop();
        if (this.drawable == null) {
            return;
        }
        float width = this.width;
        float height = this.height;
        final float prefWidth = this.getWidth();
        final float prefHeight = this.getHeight();
        if (prefWidth > 0.0F && prefHeight > 0.0F) {
            // If the fitter gives 100 by 50 for a 100 by 100 box, the drawing starts at x and y +
            // 25.
            final Vector2 size = this.fitter.apply(prefWidth, prefHeight, width, height);
            width = size.x;
            height = size.y;
        }
        // An own alpha of 0.8 under a parent alpha of 0.5 draws at 0.4.
        batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
        this.drawable.drawSprite(batch, this.x + (this.width - width) / 2.0F, this.y + (this.height - height) / 2.0F, width, height);
    }
}
