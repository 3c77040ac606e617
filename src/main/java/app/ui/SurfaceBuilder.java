package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

public final class SurfaceBuilder implements SpriteHolder {
    public Frame sprite;
    public Pixmap surface;

    public SurfaceBuilder(FileHandle file, int srcX, int srcY, int srcWidth, int srcHeight, int spriteWidth, int spriteHeight) {
        Pixmap source = new Pixmap(file);
        // Both dimensions are rounded up by MathUtils.nextPowerOfTwo, and the copied region starts at the
        // surface's top-left.
        this.surface = new Pixmap(MathUtils.nextPowerOfTwo(srcWidth), MathUtils.nextPowerOfTwo(srcHeight), source.getFormat());
        this.surface.drawPixmap(source, srcX, srcY, srcWidth, srcHeight);
        this.sprite = ClientContext.graphics.createSprite(this.surface, spriteWidth, spriteHeight);
        // The source is freed once copied; the surface stays alive in the field for the sprite.
        source.dispose();
    }
}
