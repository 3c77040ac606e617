/*
 * Holds per-creature battle state around a Creature: placement, facing, status flag, target and
 * stat modifiers. Its getters read through to the creature.
 */
package app.ui;

import java.util.EnumMap;

public final class UnitState
{
    public short starCount;
    public byte facing;
    public Flag status;
    public boolean placed;
    public PokemonData grid;
    public Creature stats;
    public short targetId;
    public EnumMap statModifiers;
    public byte lane;
    
    public UnitState() {
        this.starCount = 1;
        this.status = Flag.NONE;
        this.placed = false;
        this.targetId = -1;
        this.statModifiers = new EnumMap(Group.class);
        this.stats = new Creature(0);
    }
    
    public final short getPosition() {
        // -1 when not placed; otherwise the grid's value at the creature's evIndex.
        if (!this.placed) {
            return -1;
        }
        return this.grid.getEv(this.stats.evIndex);
    }
    
    public final String getName() {
        if (this.stats.hasNickname()) {
            return this.stats.nickname;
        }
        // Without a nickname, the name comes from the string table at the creature's speed value
        // offset by 150000.
        return Strings4.get(this.stats.speed + 150000);
    }
    
    public final int getRank() {
        return this.stats.level;
    }
    
    public final byte getFacing() {
        return this.facing;
    }
    
    public final Creature getStats() {
        return this.stats;
    }

    public final Creature getCreature() {
        return this.stats;
    }
    
    /**
     * Dead means friendship below 1, and getLevel then reports 0 instead of statusFlags.
     */
    public final boolean isDead() {
        return this.stats.friendship < 1;
    }
    
    public final short getId() {
        return this.stats.speed;
    }
    
    public final byte getLevel() {
        if (this.isDead()) {
            return 0;
        }
        return this.stats.statusFlags;
    }
    
    public final boolean canAct() {
        // True for a single-target status or a status category of 4 or 2.
        return this.status.isSingleTarget() || this.status.category == 4 || this.status.category == 2;
    }

    /** The state code that a move's instruction (79) gives the creature. */
    public byte code;
}
