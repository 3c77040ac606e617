/*
 * first is final, so callers change the colour's components in place instead of replacing the
 * object.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Base of a light that the scene's shaders read: its colour (first), black and opaque until set.
 * PairKey adds where the light stands (offset).
 */
public abstract class PairBase {
    public final Color first = new Color(0F, 0F, 0F, 1F);
}
