package app.ui;

/**
 * Tile whose type and flags live in its grid at tiles[layer][0 or 1][x][y]; the type is reread on
 * every call.
 */
public class MapTile2 extends CollisionTile {
    /**
     * Owning tile grid that provides lookup access to packed tile attributes.
     */
    public TileSection map;

    /**
     * Creates a tile backed by the given grid and reads its flags and height.
     */
    public MapTile2(TileSet name, TileSection tileSet, short flags, short index, byte rawLayer) {
        super(name, tileSet, flags, index, rawLayer);
        // map must be set before getTileFlags and updateHeight, because both read through it.
        this.map = tileSet;
        super.tileFlags = this.getTileFlags();
        this.updateHeight();
    }

    /**
     * Map tiles never report an effect.
     */
    @Override
    public final boolean isActive() {
        return false;
    }

    /**
     * Returns whether the tile blocks movement: types 90 to 93 do, type 105 never does,
     * and other types depend on the high bit of the low flag byte.
     */
    @Override
    public final boolean isBlocked() {
        if (this.getTileType() == 105) {
            return false;
        } else {
            return switch (this.getTileType()) {
                case 90, 91, 92, 93 -> true;
                // The byte cast keeps the low 8 bits and & -128 tests bit 7; for example, flags
                // 0x0180 give 0x80, which is blocked.
                default -> ((byte) super.tileFlags & -128) != 0;
            };
        }
    }

    /**
     * Returns whether movement can enter this tile; the direction is not used here.
     */
    @Override
    public final boolean canMove(byte direction) {
        return (this.getTileType() == 21 || this.getTileType() == 19 || this.getTileType() == 16 || this.getTileType() == 17);
    }

    /**
     * Returns whether this tile is one of the warp types.
     */
    @Override
    public final boolean isWarp() {
        // The type is compared as a signed byte, so -88 and -87 match types 168 and 169, and 289
        // also matches 33.
        return this.getType() == 33 || this.getType() == -88 || this.getType() == -87;
    }

    /**
     * Returns the tile type as a byte.
     */
    @Override
    public byte getType() {
        return (byte) this.getTileType();
    }

    /**
     * Reads the primary tile value from the owning map grid.
     */
    public short getTileType() {
        return this.map.planes[super.layer][0][super.tileX][super.tileY];
    }

    /** The tile value is its priority; moveTo writes it back into the grid at the given plane. */
    @Override
    public short getPriority() {
        return this.getTileType();
    }

    @Override
    public void moveTo(byte layer, short value) {
        this.map.planes[layer][0][super.tileX][super.tileY] = value;
    }

    /**
     * Reads the tile flag value from the owning map grid.
     */
    public short getTileFlags() {
        return this.map.planes[super.layer][1][super.tileX][super.tileY];
    }

    /**
     * Sets the tile height, using fixed values for some maps of category 3
     * and the grid's height data otherwise.
     */
    public final void updateHeight() {
        Battle context = super.context;
        // The listed category-3 maps get fixed heights and never load the grid; 578 is not listed
        // and uses grid data.
        if (context.kind == 3) {
            switch (context.getId()) {
                case 573 -> {
                    super.height = 289f;
                    return;
                }
                case 574 -> {
                    super.height = 257f;
                    return;
                }
                case 575 -> {
                    super.height = 225f;
                    return;
                }
                case 576 -> {
                    super.height = 193f;
                    return;
                }
                case 577 -> {
                    super.height = 161f;
                    return;
                }
                case 579 -> {
                    super.height = 129f;
                    return;
                }
                case 580 -> {
                    super.height = 115f;
                    return;
                }
                case 581 -> {
                    super.height = 65f;
                    return;
                }
                case 582 -> {
                    super.height = 1f;
                    return;
                }
                case 583 -> {
                    super.height = 65f;
                    return;
                }
                default -> {
                }
            }
        }

        // The grid is loaded before its height data is read.
        this.map.load();
        super.height = this.map.network.getPixelAt(super.layer, super.tileX, super.tileY);
    }
}
