/*
 * Every lookup here answers with placeholders: sprite indices are the species numbers, icons and
 * frames are blank, and every sprite reports frames but no timings or effect. The several method
 * names lead to the same few answers, so callers get the same results whichever name they use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * The creature sprite registry: which sprite index shows a creature. Its callers pass the sprite
 * index on to the frame look-ups (framesFor, getFrames), where index 0 is the sprite shown when
 * there is nothing else to show.
 */
public final class CreatureSpriteRegistry {
    public static final CreatureSpriteRegistry instance = new CreatureSpriteRegistry();

    /**
     * The sprite shown in place of a creature's own while its ability bit is set.
     */
    public static short abilitySpeed;

    /**
     * The sprite index of a species in one of its forms. No sprite data with per-form sprites ships
     * with the client, so every form shows the species' own sprite.
     */
    public static short toSpriteIndex(byte form, short species) {
        return species;
    }

    /**
     * Tints an image in place: each pixel's channels are multiplied by the colour's.
     */
    public static void tint(Pixmap image, Color color) {
        // One Color is reused for every pixel, so the loop makes no new object per pixel.
        Color pixel = new Color();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Each channel is multiplied: a pixel of (1, 0.5, 0.5, 1) tinted by (0.5, 1, 1, 1)
                // gives (0.5, 0.5, 0.5, 1), then it is packed back as RGBA8888.
                pixel.set(image.nativePixmap.getPixel(x, y)).mul(color);
                image.nativePixmap.setPixel(x, y, Color.rgba8888(pixel));
            }
        }
    }

    /**
     * The frames of a creature's icon by sprite index, variant and risk level. No icon art ships
     * with the client, so each icon is one blank placeholder frame.
     */
    public TextureRegionAsset[] getSprites(short sprite, boolean variant, byte riskLevel) {
        // A new array each call, holding the one shared placeholder.
        return new TextureRegionAsset[] {TextureRegionAsset.placeholder};
    }

    /** The one registry, under the names that its callers reach it by. */
    public static final CreatureSpriteRegistry assets = instance;

    /**
     * Same object as the instance and assets fields.
     */
    public static CreatureSpriteRegistry instance() {
        return instance;
    }

    public static CreatureSpriteRegistry getInstance() {
        return instance;
    }

    /**
     * The frames of a creature sprite, shown flipped or not, for a gender. No creature art ships
     * with the client, so every sprite is one blank frame.
     */
    public SpriteFrame[] getFrames(short sprite, boolean flipped, byte gender) {
        // A fresh one-element array, so a caller may change it without touching others; its frame
        // is the shared blank one.
        return new SpriteFrame[] {SpriteFrame.blankFrame};
    }

    public SpriteFrame[] framesFor(short sprite, boolean flipped, byte gender) {
        // Same answer as getFrames and getSprite.
        return this.getFrames(sprite, flipped, gender);
    }

    public TextureRegionAsset[] iconFor(short sprite, boolean variant, byte riskLevel) {
        // Same answer as getSprites.
        return this.getSprites(sprite, variant, riskLevel);
    }

    public SpriteFrame[] getSprite(short sprite, boolean flipped, byte gender) {
        return this.getFrames(sprite, flipped, gender);
    }

    /** How many frames of a creature's battle sheet the battle scenes read: up to frame 10, the selection highlight. */
    public static final int BATTLE_FRAMES = 11;

    /** The frames of a creature sprite's battle sheet. No creature art ships with the client, so each is the blank frame. */
    public Frame[] framesFor(short sprite) {
        Frame[] frames = new Frame[BATTLE_FRAMES];
        // All eleven entries are the same region object, taken from the blank frame.
        java.util.Arrays.fill(frames, SpriteFrame.blankFrame.getFrameRegion());
        return frames;
    }

    /**
     * The battle backgrounds' archive, three entries a background: image, palette and sprites; null
     * while the game data, which is not in the project, is not loaded.
     */
    public PackFile archive;

    /** The game data's archive of images and palettes by entry; null while it is not loaded. */
    public EntityList resources;

    /**
     * The frame animation of a creature sprite by risk level, as EffectActor asks for it: every
     * sprite has one, its blank frames (getFrames), so no sprite falls back to a particle effect.
     */
    public boolean hasFrames(byte riskLevel, short sprite, boolean flipped, boolean variant) {
        return true;
    }

    public SpriteFrame[] getFrames(byte riskLevel, short sprite, boolean flipped, boolean variant) {
        // Delegates to the three-argument getFrames; variant plays no part.
        return this.getFrames(sprite, flipped, riskLevel);
    }

    /** No frame timings ship with the client, so every animation keeps its own frame time. */
    public boolean hasFrameDurations(byte riskLevel, short sprite, boolean flipped, boolean variant) {
        return false;
    }

    public int[] getFrameDurations(byte riskLevel, short sprite, boolean flipped, boolean variant) {
        // Null, in line with hasFrameDurations returning false for every sprite.
        return null;
    }

    /** The particle effect of a sprite without frames; since every sprite has frames, there is none. */
    public SceneRenderer getEffect(byte riskLevel, short sprite, boolean flipped, boolean variant) {
        // Always null, matching hasFrames being true.
        return null;
    }
}
