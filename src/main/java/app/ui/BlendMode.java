/*
 * Holds the map's night dimming and particle settings as static colours and flags, plus a
 * per-instance particle map and night level. setLevel is the only step that changes the colours:
 * it recomputes the shared BASE colour and the packed batch colour from it. dispose only empties
 * the particle map.
 */
package app.ui;

/**
 * The map's shared day-night and particle layer that GameClient.blendMode holds: MapRenderer makes
 * it in initView and disposes and nulls it in dispose.
 */
public class BlendMode {
    /** The packed batch colour that the map's sprites take under the layer; white while nothing dims them. */
    public static float packedColor = com.badlogic.gdx.graphics.Color.WHITE.toFloatBits();
    /** How strongly the layer's particles show; none are drawn at 0. */
    public static int particleLevel;
    /** The layer's animated tile particles, by frame * 65536 + map group * 10000 + tile id. */
    public final IntMap particles = new IntMap();

    /** The tint that weather overlays draw with before their own alpha. */
    public static final com.badlogic.gdx.graphics.Color BASE = new com.badlogic.gdx.graphics.Color(com.badlogic.gdx.graphics.Color.WHITE), baseColor = BASE, tint = BASE;
    /** The batch colour that an overlay restores once it has drawn. */
    public static final com.badlogic.gdx.graphics.Color DEFAULT = com.badlogic.gdx.graphics.Color.WHITE, defaultColor = DEFAULT;

    /** Whether the map is under water; MapRenderer sets it from the section's location. */
    public static boolean active;
    /** How dark the night makes the map: 0 by day, 255 at full night. */
    public int level;

    public static void setActive(boolean active) {
        BlendMode.active = active;
    }

    /** Full night halves the brightness of the map's sprites and of the weather overlays' tint. */
    public void setLevel(int level) {
        this.level = level;
        // Level 0 gives 1.0, 102 gives 0.8 and 255 gives 0.5; nothing clamps the level, so 510
        // gives 0.
        float brightness = 1.0F - level / 510.0F;
        // baseColor and tint are the same object as BASE, so they change along with it.
        BASE.set(brightness, brightness, brightness, 1.0F);
        // packedColor is a float snapshot of BASE, so it must be recomputed after each change to
        // BASE.
        packedColor = BASE.toFloatBits();
    }

    public void dispose() {
        this.particles.clear();
    }
}
