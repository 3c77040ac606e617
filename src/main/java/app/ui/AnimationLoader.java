/*
 * Builds a trainer sprite table from one pack entry of the ROM and stores it in the entries map
 * under byte key 2. INSTANCE holds that map in a static field.
 */
package app.ui;

public final class AnimationLoader {
    public static AnimationLoader INSTANCE = new AnimationLoader();
    public ByteObjectMap entries = new ByteObjectMap();

    public static int toUnsignedByte(int value) {
        return value & 255;
    }

    public final void loadSprites(RomBase source) {
        source.getClass();
        TrainerSpriteSet table = new TrainerSpriteSet();
        PackFile pack = new PackFile(source.manager.getEntry("/a/0/7/2"));

        // The bound is inclusive, so this builds 95 frames, indices 0 through 94.
        for (int i = 0; i <= 94; ++i) {
            SpriteFrame frame;
            (frame = new SpriteFrame(new ImageNodeFactory(pack, i))).loaded = true;
            table.defaultSprites.put(i, frame);
        }

        this.entries.put((byte) 2, table);
    }
}
