/*
 * Each constant builds its colour data once from three channel values and its ordinal. The static
 * lookups map any byte tag into the table. Several fields and methods are aliases for the same
 * values.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * The dyes that an item slot can take, stored in a slot's tag by their index. PAL1_0 is the plain
 * white that leaves an item as drawn; a tag outside the table (-1 for none) reads as PAL1_0. The
 * text of a dye is string 32000 plus its index, or its own name when the table lacks it. The shade
 * is half the alpha of the tint that is laid over the item.
 */
public enum SkinColor {
    PAL1_0(255, 255, 255), PAL1_1(200, 40, 40), PAL1_2(240, 140, 30),
    PAL1_3(240, 220, 60), PAL1_4(60, 170, 60), PAL1_5(60, 190, 200),
    PAL1_6(50, 80, 200), PAL1_7(140, 60, 180), PAL1_8(60, 60, 60);

    /**
     * All three names refer to one array, so a change to an element through any of them shows
     * through the others.
     */
    public static final SkinColor[] COLORS = values(), ALL = COLORS, variants = COLORS;

    // Each value under the names its callers give it.
    public final byte index, colorId, textIndex, baseIndex, slot, code;
    /**
     * All three names hold one shared Rgb instance.
     */
    public final Rgb rgb, color, config;
    public final int shade, alpha;
    public final Color tint;

    SkinColor(int red, int green, int blue) {
        index = colorId = textIndex = baseIndex = slot = code = (byte) ordinal();
        rgb = color = config = new Rgb(red, green, blue);
        shade = alpha = 64;
        // The multiplication happens before the float division: 64 * 2 is 128, so every tint has
        // alpha 128 / 255, about 0.502; PAL1_1 becomes roughly (0.784, 0.157, 0.157, 0.502).
        tint = new Color(red / 255f, green / 255f, blue / 255f, shade * 2 / 255f);
    }

    public static SkinColor of(byte tag) {
        // Tag 8 gives PAL1_8, while 9 or -1 falls back to PAL1_0.
        return tag >= 0 && tag < COLORS.length ? COLORS[tag] : PAL1_0;
    }

    public static SkinColor byId(byte tag) {
        return of(tag);
    }

    public static SkinColor fromTag(byte tag) {
        return of(tag);
    }

    public Rgb getInfo() {
        return rgb;
    }

    public Rgb getColor() {
        return rgb;
    }

    /** The dye's channels, each 0 to 255. */
    public record Rgb(int red, int green, int blue) {
        public int getRgb() {
            // Packs an opaque ARGB int: PAL1_2 (240, 140, 30) gives 0xFFF08C1E. A channel above
            // 255 would spill into the next one.
            return 0xFF000000 | red << 16 | green << 8 | blue;
        }

        public int toRgb() {
            return getRgb();
        }

        public int getRed() {
            return red;
        }

        public int getGreen() {
            return green;
        }

        public int getBlue() {
            return blue;
        }
    }
}
