package app.ui;

import java.util.HashMap;

/**
 * The effect and model assets of the 3D scene, each loaded once and kept. An effect's frames come
 * from its sprite sheet in the sprite archives (archive kind, sheet id).
 */
public final class AssetManager {
    /** The frames an effect strip holds at least: its callers read up to frame 3. */
    public static final int EFFECT_FRAMES = 4;
    public static AssetManager instance;
    public final HashMap<Long, Frame[]> effectFrames = new HashMap<>();

    public static AssetManager getInstance() {
        if (instance == null) {
            instance = new AssetManager();
        }
        return instance;
    }

    public Frame[] loadFrames(int id, byte kind) {
        return this.effectFrames.computeIfAbsent(((long) kind << 32) | (id & 0xFFFFFFFFL), unused -> {
            TileType sheet = SpriteSheets.sprites.getSheet(kind, id, false);
            Frame[] frames = new Frame[EFFECT_FRAMES];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = sheet.getFrame(i).getFrameRegion();
            }
            return frames;
        });
    }
}
