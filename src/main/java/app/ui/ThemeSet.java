/*
 * Creates one shared set on first request, whose shadow particle uses the blank frame's region,
 * taken once when the set is made.
 */
package app.ui;

/**
 * The sprites that every map entity shares: the shadow drawn under it. No art ships for it, so the
 * shadow shows the blank placeholder frame.
 */
public final class ThemeSet {
    public static ThemeSet instance;
    public final Particle shadow = new Particle(SpriteFrame.blankFrame.getFrameRegion());

    public static ThemeSet getInstance() {
        if (instance == null) {
            instance = new ThemeSet();
        }
        return instance;
    }
}
