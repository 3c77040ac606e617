/*
 * Singleton that loads six sprite frames and six overlay frames from one pack entry of a ROM,
 * hands them out by index, and builds level tables from the same source, so load must run before
 * levelTable.
 */
package app.ui;

public final class HudBank {

    public static final HudBank INSTANCE = new HudBank();

    public static int counter = 0;

    public RomBase source;

    public SpriteFrame[] frames = new SpriteFrame[6];

    public SpriteFrame[] overlayFrames = new SpriteFrame[6];

    public final void load(RomBase tileSource) {
        this.source = tileSource;
        PackFile packFile = new PackFile(tileSource.manager.getEntry("/a/1/3/1"));
        for (int i = 0; i < 6; i++) {
            // Frame i is built from arguments i and 2i+6; for example frame 2 uses 2 and 10.
            this.frames[i] = new SpriteFrame(new TextureSupplier(packFile, i, (i * 2) + 6));
        }
        for (int i2 = 0; i2 < 6; i2++) {
            this.overlayFrames[i2] = new SpriteFrame(new TextureSupplier(packFile, i2 + 18, (i2 * 2) + 24));
        }
    }

    public final LevelTable levelTable(int i) {
        return new LevelTable(this.source, i);
    }

    public final SpriteFrame frame(int i) {
        // Indexes outside 0 to 5, such as -1 or 6, fall back to frame 0.
        return this.frames[(i < 0 || i >= this.frames.length) ? 0 : i];
    }

    public final SpriteFrame overlayFrame(int i) {
        return this.overlayFrames[(i < 0 || i >= this.overlayFrames.length) ? 0 : i];
    }
}
