/*
 * A lazily created singleton holds sprite frames and tiles. Before load runs, frames hold blank
 * placeholders and the animation grid is null. load reads one pack into 25 frames and an 8 by 8
 * blank tile, and another pack into a 5 by 45 animation grid. The getters range-check their
 * indices and fall back to frame 0 or return null.
 */
package app.ui;

import java.util.Arrays;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SpriteRegistry {

    public static SpriteRegistry instance;
    /**
     * Indexed by group, then tile. Entries start null, so getTile returns null for them.
     */
    public TextureRegionAsset[][] tileCache;
    public static final Logger LOG = LoggerFactory.getLogger(SpriteRegistry.class);
    public SpriteFrame[] frames;
    public SpriteFrame fallbackFrame;
    public TextureRegionAsset[] spareTiles;
    public SpriteFrame[][] animFrames; // [row 0-4][frame 0-44]
    public TextureRegionAsset blankTile;

    public SpriteRegistry() {
        tileCache = new TextureRegionAsset[5][8];
        spareTiles = new TextureRegionAsset[16];
        Arrays.fill(spareTiles, TextureRegionAsset.placeholder);
        frames = new SpriteFrame[25];
        Arrays.fill(frames, SpriteFrame.blankFrame);
    }

    public static SpriteRegistry getInstance() {
        if (instance == null) {
            instance = new SpriteRegistry();
        }
        return instance;
    }

    public final void load(RomBase source) {
        var pack = new PackFile(source.manager.getEntry("/a/0/8/3"));

        // Each frame index takes the pack entry with the same index, replacing the placeholders
        // set in the constructor.
        for (int index = 0; index < frames.length; ++index) {
            frames[index] = new SpriteFrame(new ImageAtlasRegion(pack, index));
        }

        var blankFrame = new SpriteFrame(new LobbyTaskFactory(pack));
        blankTile = new TextureRegionAsset(blankFrame, 0, 0, 8, 8);

        var animPack = new PackFile(source.manager
                                    .getEntry("/a/0/7/8"));
        animFrames = new SpriteFrame[5][45];
        for (int row = 0; row < 5; ++row) {
            for (int frame = 0; frame < 45; ++frame) {
                animFrames[row][frame] = new SpriteFrame(new AnimFrame(animPack, frame, row));
            }
        }
    }

    public final TextureRegionAsset getTile(int index, byte group) {
        TextureRegionAsset[] tiles;
        // group must be 0 to 4, or the array access throws. An index past the end of the row, or a
        // null row, gives null.
        return (tiles = tileCache[group]) != null && tiles.length > index
               ? tiles[index]
               : null;
    }

    public final TextureRegionAsset getBlankTile() {
        return blankTile;
    }

    public final SpriteFrame getAnimFrame(int row, int frame) {
        SpriteFrame[] rowFrames;
        // Null before load has run, when row is past the last row, or when frame is outside 0 to
        // 44.
        if (animFrames != null
                && row < animFrames.length
                && (rowFrames = animFrames[row]) != null
                && frame < rowFrames.length
                && frame >= 0) {
            return rowFrames[frame];
        }
        return null;
    }

    public final SpriteFrame getFrame(byte index) {
        // Out-of-range indices fall back to frame 0. For example, getFrame(30) with 25 frames
        // returns frames[0].
        if (index < 0 || index >= frames.length) {
            index = 0;
        }

        return frames[index];
    }
}
