/*
 * Holds sprite frames, tile regions and byte grids that a stage draws from, all read out of a
 * BufferSource. One shared instance is made lazily by getInstance. load fills a different set of
 * fields per source format: format 0 fills frames, rowTiles, background, backTiles and the two
 * layout grids, while format 1 fills tileMap, colorTable, variants and region. Any other format
 * changes nothing, and fields of a format not yet loaded stay null.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StageAssets {
    public SpriteFrame[] frames;

    public TextureRegionAsset[] rowTiles;

    public SpriteFrame background;

    public TextureRegionAsset[] backTiles;

    /**
     * Indexed [d][a][b] with sizes 4, 15 and 22, read from layoutOffset in blocks interleaved with
     * layoutB.
     */
    public byte[][][] layoutA;

    public byte[][][] layoutB;

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    public static StageAssets instance;

    /**
     * 15 rows of 28 bytes, where -1 marks entries read as 213.
     */
    public byte[][] colorTable;

    public SpriteFrame tileMap;

    public SpriteFrame[] variants;

    public TextureRegionAsset[] region;

    public static StageAssets getInstance() {
        if (instance == null) {
            instance = new StageAssets();
        }
        return instance;
    }

    public final void load(BufferSource source) {
        switch (source.getFormat()) {
        case 0:
            ByteBuffer buffer = source.getBuffer();
            // All four frames share these offsets and bases and differ only by the index i.
            int offsetA = source.values.getValue(Offsets.frameOffset);
            int offsetB = source.values.getValue(Offsets.frameOffset2);
            int[] bases = new int[] {
                source.values.getValue(Offsets.frameBase0),
                source.values.getValue(Offsets.frameBase1),
                source.values.getValue(Offsets.frameBase2),
                source.values.getValue(Offsets.frameBase3)};
            this.frames = new SpriteFrame[4];
            for (int i = 0; i < this.frames.length; i++) {
                this.frames[i] = new SpriteFrame(new LayeredSpriteTask(source, offsetA, bases, i, offsetB));
            }

            SpriteFrame tiles = new SpriteFrame(new SheetSource(source));

            this.rowTiles = new TextureRegionAsset[2];
            for (int i = 0; i < this.rowTiles.length; i++) {
                // Each tile is a 16x16 cell at x 0, stacked down the sheet: i=0 starts at y 0 and
                // i=1 at y 16.
                this.rowTiles[i] = new TextureRegionAsset(tiles, 0, i * 16, 16, 16);
            }
            this.background = new SpriteFrame(new GlyphTextureLoader(source));
            // This local shadows the field and serves only as the sheet that backTiles are cut
            // from.
            SpriteFrame background = new SpriteFrame(new BackTileSource(source));

            this.backTiles = new TextureRegionAsset[2];
            for (int i = 0; i < this.backTiles.length; i++) {
                this.backTiles[i] = new TextureRegionAsset(background, 0, i * 16, 16, 16);
            }

            this.layoutA = new byte[4][15][22];
            this.layoutB = new byte[4][15][22];
            int readByte;
            // bytes with this value are stored as 0
            int replaceValueOne = 197;
            buffer.position(source.values.getValue(Offsets.layoutOffset));
            // For each d, 330 bytes (15*22) go into layoutA and the next 330 into layoutB, so the
            // whole block spans 4*660 = 2640 bytes.
            for (int d = 0; d < 4; d++) {
                for (int a = 0; a < 15; a++) {
                    for (int b = 0; b < 22; b++) {
                        readByte = buffer.get();
                        // buffer.get() returns a signed byte, so masking with 0xFF is needed to
                        // match 197, which would otherwise read as -59.
                        if ((readByte & 0xFF) == replaceValueOne) {
                            readByte = 0;
                        }
                        this.layoutA[d][a][b] = (byte) readByte;
                    }
                }
                for (int a = 0; a < 15; a++) {
                    for (int b = 0; b < 22; b++) {
                        readByte = buffer.get();
                        if ((readByte & 0xFF) == replaceValueOne) {
                            readByte = 0;
                        }
                        this.layoutB[d][a][b] = (byte) readByte;
                    }
                }
            }
            return;
        case 1:
            buffer = source.getBuffer();

            this.tileMap = new SpriteFrame(new ByteSource(source));

            this.colorTable = new byte[15][28];
            // bytes with this value are stored as -1
            readByte = 213;
            buffer.position(source.values.getValue(Offsets.layoutOffset));
            for (int a = 0; a < 15; a++) {
                for (int b = 0; b < 28; b++) {
                    int color = buffer.get();
                    if ((color & 0xFF) == readByte) {
                        color = -1;
                    }
                    this.colorTable[a][b] = (byte) color;
                }
            }

            // Ints are read in slots from variantOffset: slots 2, 5, 6 and 8 become the layer
            // bases, and the other reads only advance the position.
            buffer.position(source.values.getValue(Offsets.variantOffset));
            buffer.getInt();
            buffer.getInt();
            int[] layerBases = new int[4];
            layerBases[0] = ByteUtil.toOffset(buffer.getInt());
            buffer.getInt();
            buffer.getInt();
            layerBases[1] = ByteUtil.toOffset(buffer.getInt());
            layerBases[2] = ByteUtil.toOffset(buffer.getInt());
            buffer.getInt();
            layerBases[3] = ByteUtil.toOffset(buffer.getInt());

            // After slot 8 the position is 36 bytes in, so skipping 12 bytes makes layerOffset
            // slot 12, and the later 40-byte skip makes extraOffset slot 23.
            buffer.position(buffer.position() + 12);
            int layerOffset = ByteUtil.toOffset(buffer.getInt());
            buffer.position(buffer.position() + 40);
            int extraOffset = ByteUtil.toOffset(buffer.getInt());

            // The four variants use the same offsets and bases and differ only in the layer type
            // that reads them.
            this.variants = new SpriteFrame[4];
            this.variants[0] = new SpriteFrame(new ScrollLayer(source, layerOffset, layerBases, extraOffset));
            this.variants[1] = new SpriteFrame(new WindowLayer(source, layerOffset, layerBases, extraOffset));
            this.variants[2] = new SpriteFrame(new SpriteLayer(source, layerOffset, layerBases, extraOffset));
            this.variants[3] = new SpriteFrame(new TextureSource(source, layerOffset, layerBases, extraOffset));

            this.region = new TextureRegionAsset[4];
            byte i = 0;
            // Each region is a 96x48 cut of variants[0] at x 0, with y starting at 0, 48, 72 and
            // 96.
            this.region[i] = new TextureRegionAsset(this.variants[0], 0, 0, 96, 48);
            this.region[i + 1] = new TextureRegionAsset(this.variants[0], 0, 48, 96, 48);
            this.region[i + 2] = new TextureRegionAsset(this.variants[0], 0, 72, 96, 48);
            this.region[i + 3] = new TextureRegionAsset(this.variants[0], 0, 96, 96, 48);

            // Same slot scheme: timer is slot 0, fade slot 2, particle slot 4, and skipping 12
            // bytes after slot 4 makes sharedOffset slot 8.
            buffer.position(source.values.getValue(Offsets.regionOffset));
            int timerOffset = ByteUtil.toOffset(buffer.getInt());
            buffer.getInt();
            int fadeOffset = ByteUtil.toOffset(buffer.getInt());
            buffer.getInt();
            int particleOffset = ByteUtil.toOffset(buffer.getInt());
            buffer.position(buffer.position() + 12);
            int sharedOffset = ByteUtil.toOffset(buffer.getInt());

            new SpriteFrame(new TimerLayer(source, timerOffset, sharedOffset));
            new SpriteFrame(new TimerLayer(source, fadeOffset, sharedOffset));
            new SpriteFrame(new TimerLayer(source, particleOffset, sharedOffset));
        }
    }

    /**
     * Returns null until a format 0 load has run.
     */
    public final TextureRegionAsset[] getRowTiles() {
        return this.rowTiles;
    }

    public final TextureRegionAsset[] getBackTiles() {
        return this.backTiles;
    }
}
