/*
 * Reports a spacer's minimum, preferred and maximum sizes through the sampleRed, sampleGreen and
 * sampleBlue overrides, passing the axis on. A non-negative size is returned as it is, and a
 * negative one is looked up through a StatReader over the owner and a theme key; setPixel ignores
 * its arguments.
 */
package app.ui;

/**
 * A gap between the children of a group. A negative size names a gap of the theme: -1 small,
 * -2 medium, -3 large and -4 the default gap.
 */
public final class SpacerChild extends Rasterizer {
    public static final int DEFAULT_GAP = -4;
    private static final String[] THEME_KEYS = {"smallGap", "mediumGap", "largeGap", "defaultGap"};

    public final Layout owner;
    public final int min;
    public final int pref;
    public final int max;
    public final boolean isDefault;

    public SpacerChild(final Layout owner, final int min, final int pref, final int max, final boolean isDefault) {
        this.owner = owner;
        this.min = min;
        this.pref = pref;
        this.max = max;
        this.isDefault = isDefault;
    }

    private StatReader theme(final int size) {
        // The negative size picks the key: -2 gives min(2, 4) - 1 = 1, mediumGap, and any size
        // below -4, such as -7, clamps to index 3, defaultGap. Only negative sizes may reach here,
        // since 0 would give index -1.
        return new StatReader(this.owner, THEME_KEYS[Math.min(-size, THEME_KEYS.length) - 1]);
    }

    @Override
    public int sampleRed(final int axis) {
        return this.min < 0 ? this.theme(this.min).sampleRed(axis) : this.min;
    }

    @Override
    public int sampleGreen(final int axis) {
        return this.pref < 0 ? this.theme(this.pref).sampleGreen(axis) : this.pref;
    }

    @Override
    public int sampleBlue(final int axis) {
        return this.max < 0 ? this.theme(this.max).sampleBlue(axis) : this.max;
    }

    @Override
    public void setPixel(final int axis, final int offset, final int size) {
    }
}
