package app.ui;

/**
 * One creature standing on the battle field: the party slot it comes from, its side and slot on
 * the field, and what the battle packets tell of it beyond the party record. Its state is its own,
 * since a transformed or disguised creature shows other data than its party slot.
 */
public final class Unit3 {
    public final BattleTarget battleTarget;
    public final UnitState state = new UnitState();
    public final byte side;
    public byte slot;
    public final Contest contest = new Contest();
    public final byte[] statStages = new byte[StatType.ORDER.length];
    public boolean hasEffect;
    public Object effect;
    public boolean needsRedraw;
    public boolean fainted;
    public boolean shiny;
    public boolean transformed;
    public boolean boosted;
    public boolean canEvolve;
    public boolean canMega;
    public boolean canCharge;
    public boolean hidden;
    public boolean locked;
    public boolean visible = true;
    public short transformId = -1;
    public short heldItem;
    public short abilityId;
    public short disguiseId = -1;
    public short disguiseForm;
    public short[] baseMoves;
    public short formId = -1;
    public RangeKind firstRange;
    public RangeKind secondRange;
    public short substituteHp;
    public byte counter;
    public byte raidRank;

    public Unit3(BattleTarget battleTarget, ActionTarget target) {
        this.battleTarget = battleTarget;
        this.side = target.side;
        this.slot = target.slot;
        battleTarget.unit = this;
    }

    public final void init(short species, byte variation, String nickname, byte level, byte gender, byte status, byte experience, Flag tier) {
        Creature stats = this.state.stats;
        stats.speed = species;
        stats.personality = variation;
        stats.nickname = nickname;
        stats.hpEv = level;
        stats.gender = UnitRole.fromByte(gender);
        stats.statusFlags = status;
        stats.experience = experience;
        this.state.status = tier;
    }

    /**
     * The effect shown on the creature changed; it is drawn anew.
     */
    public final void refreshEffect() {
        this.needsRedraw = true;
    }

    /**
     * Takes on the species, moves and move uses of the creature it copies.
     */
    public final void applyCopy(short species, byte level, short[] moves, byte[] moveUsed, byte ivPacked, byte personality) {
        Creature stats = this.state.stats;
        stats.speed = species;
        stats.hpEv = level;
        stats.moves = moves;
        stats.moveUsed = moveUsed;
        stats.ivPacked = ivPacked;
        stats.personality = personality;
    }

    public final void setCounter(short counter) {
        this.counter = (byte) counter;
    }

    public final void setStage(StatType stat, byte stage) {
        this.statStages[stat.ordinal()] = stage;
    }

    public final void setRaidRank(byte rank) {
        this.raidRank = rank;
    }

    public final int getId() {
        return this.battleTarget.id;
    }

    public final short getSpeciesId() {
        return this.state.getId();
    }

    /**
     * The name the creature shows: its nickname, else its species name.
     */
    public final String getDisplayName() {
        return this.state.getName();
    }

    public final String getName() {
        return this.getDisplayName();
    }

    /**
     * What a contest tells of the creature: appeal and jam hearts, condition and score.
     */
    public static final class Contest {
        public byte appeal;
        public byte jam;
        public byte condition;
        public short score;
    }
}
