/*
 * Lazily created singleton holding one-pixel black, white and red textures, each wrapped in a
 * controller with an alpha level. maxValue reports the largest of the four alphas. resetPixels
 * clears white at once and fades black toward 255, or toward the larger of the current black and
 * white alphas.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class SolidTextures
{
    public static SolidTextures instance;

    public FadeController black;
    public FadeController blackCopy;
    public FadeController white;
    public DelayedFrameAdvance red;

    public static SolidTextures getInstance()
    {
        // Creating the instance builds libGDX textures, so the first call must come from the
        // thread that owns the GL context.
        if (instance == null)
        {
            instance = new SolidTextures();
        }

        return instance;
    }

    public SolidTextures()
    {
        var pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.drawPixel(0, 0, Color.BLACK.toIntBits());
        var texture = new Texture(pixmap);

        // black and blackCopy share one texture but have separate controllers, so their alphas
        // change independently.
        this.black = new FadeController(new Particle(texture));
        this.blackCopy = new FadeController(new Particle(texture));
        // The pixmap can be disposed once the Texture has been created from it.
        pixmap.dispose();

        pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.drawPixel(0, 0, Color.WHITE.toIntBits());
        this.white = new FadeController(new Particle(new Texture(pixmap)));
        pixmap.dispose();

        pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.drawPixel(0, 0, Color.RED.toIntBits());
        this.red = new DelayedFrameAdvance(new Particle(new Texture(pixmap)));
        pixmap.dispose();
    }

    public final void resetPixels(int size, boolean withWhite)
    {
        int value = 255;
        if (withWhite)
        {
            // E.g. black alpha 40 and white alpha 200 give 200, which black.fadeTo receives along
            // with 0 and size.
            value = Math.max(this.black.alpha, this.white.alpha);
        }

        this.black.fadeTo(value, 0, size);
        // Both the current and target white alpha are zeroed, so white stops at once instead of
        // fading.
        this.white.alpha = 0;
        this.white.targetAlpha = 0;
    }

    public final int maxValue()
    {
        // Starting at zero means the result is never negative.
        int max = 0;

        if (this.white.alpha > max)
        {
            max = this.white.alpha;
        }

        if (this.black.alpha > max)
        {
            max = this.black.alpha;
        }

        if (this.red.alpha > max)
        {
            max = this.red.alpha;
        }

        if (this.blackCopy.alpha > max)
        {
            max = this.blackCopy.alpha;
        }

        return max;
    }
}
