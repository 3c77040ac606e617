/*
 * Adapts a tile index of a MapSection to the Unit2 interface. moveTo sets the index and looks up
 * its TileDefinition in the section's tile set, and getTarget, getType and getSide read from that
 * definition. getType and getSide need moveTo to have run first, because the constructor stores
 * only the index and leaves move null. The movement queries return constants. rules starts as a
 * DefaultRule that setRules can replace.
 */
package app.ui;

/**
 * A tile of a 2D map section (MapSection): the entry of the section's tile set that its index
 * picks (move), whose behaviour type and flags the section draws it by, and the rules that units
 * stepping on it follow.
 */
public final class SectionTile extends Unit2 {
    public final MapSection section;
    public short tileIndex;
    public TileDefinition move;
    /**
     * Each tile gets its own DefaultRule instance until setRules swaps it for another.
     */
    public DefaultRules rules = new DefaultRule();

    public SectionTile(short tileIndex, MapSection section, short x, short y) {
        super(x, y);
        this.tileIndex = tileIndex;
        this.section = section;
    }

    @Override
    public Battle getContext() {
        return this.section;
    }

    @Override
    public TileDefinition getTarget() {
        return this.move;
    }

    /** The tile-set entry's behaviour type; types above 3 are drawn over the units. */
    @Override
    public byte getType() {
        return this.move.typeId;
    }

    /** A 2D section has one level. */
    @Override
    public byte getLevel() {
        return 0;
    }

    /** The low byte of the tile-set entry's flags. */
    @Override
    public byte getSide() {
        // The cast keeps only the low 8 bits: flags of 0x1A3 give 0xA3, which reads as -93 as a
        // byte.
        return (byte) this.move.flags;
    }

    @Override
    public DefaultRules getRules() {
        return this.rules;
    }

    @Override
    public void setRules(DefaultRules rules) {
        this.rules = rules;
    }

    /** A tile of a 2D section refuses no step itself (MoveController.canEnter); its rules and units do. */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean canMove(byte facing) {
        return true;
    }

    @Override
    public boolean canAttack(byte facing) {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    /** The tile's index in the tile set is its priority, as moveTo writes it. */
    @Override
    public short getPriority() {
        return this.tileIndex;
    }

    /** The tile turns into the tile-set entry at index; the layer does not matter on one level. */
    @Override
    public void moveTo(byte layer, short index) {
        this.tileIndex = index;
        // Every non-negative short fits the SIZE-long array, while a negative index throws
        // ArrayIndexOutOfBoundsException.
        this.move = this.section.tileSet.moves[index];
    }
}
