package app.ui;

/**
 * One party slot of a side in battle and what the battle packets tell of the creature in it.
 * presence is the slot's state byte, 1 when a creature stands in it; unit is that creature on the
 * field, if it is out.
 */
public final class BattleTarget {
    public byte presence;
    public int id;
    /** 0 male, 1 female, any other value none. */
    public byte gender;
    public final UnitState state = new UnitState();
    public Unit3 unit;
    /** The side the slot is on, and its index among its participant's slots. */
    public byte sideId, unitIndex;

    public final void init(int id, short species, byte level, String nickname, byte gender, byte experience, byte variation, short hp, short maxHp, short currentHp, Flag tier, byte tera, byte status) {
        Creature stats = this.state.stats;
        this.id = id;
        // The creature's own id is the record's.
        stats.level = id;
        stats.speed = species;
        stats.hpEv = level;
        stats.nickname = nickname;
        this.gender = gender;
        stats.experience = experience;
        stats.personality = variation;
        stats.maxHp = hp;
        this.state.starCount = maxHp;
        stats.friendship = currentHp;
        this.state.status = tier;
        this.state.lane = tera;
        stats.statusFlags = status;
    }

    public final String getName() {
        return this.state.getName();
    }

    /**
     * The slot's state changed; the creature it has on the field is drawn anew.
     */
    public final void refresh() {
        if (this.unit != null) {
            this.unit.refresh();
        }
    }

    /** The creature in the slot starts afresh: its stat stages are dropped. */
    public final void clear() {
        this.state.statModifiers.clear();
    }
}
