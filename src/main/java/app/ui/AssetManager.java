/*
 * Lazily created store of the 3D scene's assets with three caches: effect frame strips by kind and
 * id, textures and other assets by path, and models built on demand from the loaded game's model
 * archive. loadFrames fills its cache on first use. loadModel builds a new model on every call and
 * returns null until sets_list is set. delete disposes what it drops.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import java.util.HashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The effect and model assets of the 3D scene, each loaded once and kept. An effect's frames come
 * from its sprite sheet in the sprite archives (archive kind, sheet id).
 */
public final class AssetManager {
    /** The frames an effect strip holds at least: its callers read up to frame 3. */
    public static final int EFFECT_FRAMES = 4;
    public static AssetManager instance;
    public final HashMap<Long, Frame[]> effectFrames = new HashMap<>();
    public static final Logger LOG = LoggerFactory.getLogger(AssetManager.class);
    /** The model archive of the loaded game and those of each game kind; null until a game is loaded. */
    public PackFile sets_list;
    public final PackFile[] sets = new PackFile[5];
    /** Animated models by model ref, and what they hold that must be released with them. */
    public final HashMap<Short, ActionDef> animationCache = new HashMap<>();
    public final ActorList loadedResources = new ActorList();

    /**
     * The first call creates the instance; later calls return that one.
     */
    public static AssetManager getInstance() {
        if (instance == null) {
            instance = new AssetManager();
        }
        return instance;
    }

    public Frame[] loadFrames(int id, byte kind) {
        // The key puts kind in the high 32 bits and id in the low 32, and masking id stops a
        // negative id from filling the kind bits. Kind 2 with id 5 gives 0x0000000200000005.
        return this.effectFrames.computeIfAbsent(((long) kind << 32) | (id & 0xFFFFFFFFL), unused -> {
            TileType sheet = SpriteSheets.sprites.getSheet(kind, id, false);
            // Only frames 0 to 3 of the sheet are kept in the strip.
            Frame[] frames = new Frame[EFFECT_FRAMES];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = sheet.getFrame(i).getFrameRegion();
            }
            return frames;
        });
    }

    /** The model of an object that draws as one (renderKind 2), by its model ref. */
    public ActionDef loadSprite(short ref) {
        // The short ref widens to int and names the same archive entry.
        return loadModel(ref);
    }

    /** The model that a type 4 NPC without sprite frames shows, by its id. */
    public ActionDef loadBlock(short id) {
        return loadModel(id);
    }

    /** Model ref of the loaded game's model archive, built; null while no game is loaded or the entry holds no model. */
    public ActionDef loadModel(int ref) {
        if (this.sets_list == null) {
            return null;
        }
        // Nothing is cached here: every call parses the entry again and builds a fresh model.
        ModelData data = ModelData.parse(this.sets_list.getEntry(ref).sliceBuffer(false));
        return data == null || data.meshes.length == 0 ? null : ActionBuilder.getInstance().create(data.meshes[0], data.skeleton, null, 1.0F, true, false, false);
    }

    /** Assets loaded by file name, for the loaders and particle effects that ask for them by path. */
    public final HashMap<String, Object> assetsByPath = new HashMap<>();

    /** Loads the texture at path once; later calls keep the loaded one. */
    public void load(String path) {
        // The texture is only created when the path is absent, so a second load does not read the
        // file again.
        this.assetsByPath.computeIfAbsent(path, p -> new Texture(Gdx.files.internal(p)));
    }

    public <T> T get(Class<T> type, String path) {
        // A missing path gives null, and an asset of another class makes cast throw
        // ClassCastException.
        return type.cast(this.assetsByPath.get(path));
    }

    public boolean exists(String path) {
        return this.assetsByPath.containsKey(path);
    }

    /** Drops the asset at path and frees it. */
    public void delete(String path) {
        // Only Disposable assets are disposed. A missing path gives null, which fails instanceof,
        // so nothing happens.
        if (this.assetsByPath.remove(path) instanceof Disposable asset) {
            asset.dispose();
        }
    }

    /** The battler sprite model of index; no sprite model art ships, so it is the blank placeholder. */
    public ActionDef createSprite(int index) {
        // Each call builds a new blank model whose name carries the index.
        return Assets.placeholder("sprite_" + index);
    }
}
