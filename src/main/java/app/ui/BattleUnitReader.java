/*
 * Decodes battle unit records from a network buffer, reading each field in a fixed order.
 * readUnitSkills updates an existing slot in place. It reads a presence byte and then, only when
 * the slot is present, the unit's identity and HP fields, an optional move block, and per-stat
 * modifier values. readUnit builds a new Unit3 from a header and a flags int; each flag bit
 * decides whether an optional field follows. A packed stat-stage int and battle-type extras come
 * last. Every read advances the shared buffer, so the read order must match the sender's layout
 * exactly; one extra or missing read shifts every later field.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BattleUnitReader extends NetworkTask {

    public BattleUnitReader(CompressedConnection client, ByteBuffer buffer) {
        super(client, buffer);
    }

    /**
     * The buffer must be positioned at the team byte. The stats array fixes the order in which
     * modifier values are read, so it must list stats in the sender's order.
     */
    public final void readUnitSkills(Unit applicable, ModifierFormat modifier, Group[] stats) {
        byte team = this.buffer.get();
        byte slot = this.buffer.get();
        byte state = this.buffer.get();
        BattleTarget unit = applicable.select(team).getSlots()[slot];
        unit.presence = state;
        // Only presence value 1 carries more data. Any other value leaves the slot with just its
        // presence set, after three bytes have been consumed.
        if (state != 1) {
            return;
        }
        int idx = this.buffer.getInt();
        short pokemon = this.buffer.getShort();
        byte level = this.buffer.get();
        String nickname = this.readString();
        byte gender = this.buffer.get();
        byte experience = this.buffer.get();
        short hp = this.buffer.getShort();
        short maxHp = this.buffer.getShort();
        short currentHp = this.buffer.getShort();
        byte tera = this.buffer.get();
        byte variation = this.buffer.get();
        Flag tier = Flag.fromCode(this.buffer.get());
        byte status = this.buffer.get();
        short hallow = -1;
        short[] moves = null;
        // A marker byte of 1 introduces a short and four move ids. For any other value, hallow
        // stays -1 and moves stays null, so both later blocks are skipped.
        if (this.buffer.get() == 1) {
            hallow = this.buffer.getShort();
            moves = new short[4];
            for (int i = 0; i < moves.length; ++i) {
                moves[i] = this.buffer.getShort();
            }
        }
        unit.init(idx, pokemon, level, nickname, gender, experience, variation, hp, maxHp, currentHp, tier, tera, status);
        int pos;
        if (moves != null) {
            for (pos = 0; pos < moves.length; ++pos) {
                unit.state.stats.moves[pos] = moves[pos];
            }
        }
        // Looks hallow up in grid.evs. Index 0 to 2 is selected, higher indices fall back to 0,
        // and no match leaves evIndex unchanged.
        if (hallow != -1) {
            PokemonData grid = unit.state.grid;
            pos = -1;
            for (int i = 0; i < grid.evs.length; i++) {
                if (grid.evs[i] == hallow) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                unit.state.stats.evIndex = (byte) (pos >= 0 && pos <= 2 ? pos : 0);
            }
            // placed is true only for a positive hallow, so a value of 0 clears it.
            unit.state.placed = hallow > 0;
        }


        UnitState state_ = unit.state;
        for (Group stat : stats) {
            // the format decides whether one or two values follow per stat
            switch (modifier.ordinal()) {
                // Ordinal 1 reads one short per stat, and ordinals 0 and 2 read two. For example,
                // six stats in format 0 consume 24 bytes.
                case 1: {
                    short[] modifiers = new short[1];
                    modifiers[0] = this.buffer.getShort();
                    state_.statModifiers.put(stat, modifiers);
                    continue;
                }
                case 0:
                case 2:
                {
                    short[] modifiers = new short[2];
                    modifiers[0] = this.buffer.getShort();
                    modifiers[1] = this.buffer.getShort();
                    state_.statModifiers.put(stat, modifiers);
                    continue;
                }
            }
            // Reached only for an ordinal outside 0 to 2, because every handled case ends in
            // continue.
            throw new UnsupportedOperationException("");
        }
    }

    /**
     * An index of 0 returns null after consuming only that four-byte int. The caller must then
     * treat the record as ended.
     */
    public final Unit3 readUnit(Unit unit, byte state, BattleType battleType) {
        int idx = this.buffer.getInt();
        if (idx == 0) {
            return null;
        }
        // The side is derived from the unit's team together with the state argument, not from the
        // team byte read next.
        ActionTarget side = ActionTarget.of(unit.team, state);
        byte team = this.buffer.get();
        byte slot = this.buffer.get();
        BattleTarget slot_ = unit.select(team).getSlots()[slot];
        short pokemon = this.buffer.getShort();
        byte variation = this.buffer.get();
        String nickname = this.readString();
        byte level = this.buffer.get();
        byte gender = this.buffer.get();
        byte status = this.buffer.get();
        byte experience = this.buffer.get();
        Flag tier = Flag.fromCode(this.buffer.get());
        Unit3 unit_ = new Unit3(slot_, side);
        unit_.init(pokemon, variation, nickname, level, gender, status, experience, tier);
        // Bits 0x1, 0x2, 0x4, 0x10, 0x800 and 0x1000 only set booleans. The other bits also pull
        // data from the buffer, in the order tested below.
        int flags = this.buffer.getInt();
        unit_.hasEffect = (flags & 0x1) != 0;
        // A unit built without bit 0x1 drops any existing effect and refreshes its effect display.
        if (unit_.effect != null && !unit_.hasEffect) {
            unit_.effect = null;
            unit_.refreshEffect();
        }
        unit_.fainted        = (flags & 0x4) != 0;
        unit_.shiny          = (flags & 0x2) != 0;
        unit_.transformed    = (flags & 0x8) != 0;
        unit_.boosted        = (flags & 0x10) != 0;
        // Bit 0x400 is followed by three bytes, and each option is true only when its byte equals
        // 1.
        if ((flags & 0x400) != 0) {
            unit_.canEvolve = this.buffer.get() == 1;
            unit_.canMega   = this.buffer.get() == 1;
            unit_.canCharge = this.buffer.get() == 1;
        }
        unit_.hidden         = (flags & 0x800) != 0;
        unit_.locked         = (flags & 0x1000) != 0;
        // Bit 0x8 also set transformed above; here it additionally carries the transform id.
        if ((flags & 0x8) != 0) unit_.transformId = this.buffer.getShort();
        if ((flags & 0x20) != 0) unit_.heldItem = this.buffer.getShort();
        if ((flags & 0x40) != 0) unit_.abilityId = this.buffer.getShort();
        if ((flags & 0x80) != 0) {
            short hallow = this.buffer.getShort();
            short currentHp = this.buffer.getShort();
            unit_.disguiseId = hallow;
            unit_.disguiseForm = currentHp;
        }
        if ((flags & 0x100) != 0) {
            short[] moves = new short[4];
            for (int i = 0; i < moves.length; ++i) {
                moves[i] = this.buffer.getShort();
            }
            unit_.baseMoves = moves;
        }
        // Bit 0x200 consumes 19 bytes: a short, a byte, four short-and-byte pairs, a short and two
        // bytes. The two trailing gets are evaluated left to right as argument order.
        if ((flags & 0x200) != 0) {
            short hallow = this.buffer.getShort();
            byte currentHp = this.buffer.get();
            short[] moves = new short[4];
            byte[] effects = new byte[4];
            for (int i = 0; i < moves.length; ++i) {
                moves[i] = this.buffer.getShort();
                effects[i] = this.buffer.get();
            }
            short maxHp = this.buffer.getShort();
            unit_.applyCopy(hallow, currentHp, moves, effects, this.buffer.get(), this.buffer.get());
            unit_.formId = maxHp;
        }
        if ((flags & 0x2000) != 0) {
            unit_.firstRange = RangeKind.fromCode(this.buffer.get());
            unit_.secondRange = RangeKind.fromCode(this.buffer.get());
        }
        // This block comes after 0x200, so if both bits are set this form id replaces the one set
        // there.
        if ((flags & 0x4000) != 0) unit_.formId = this.buffer.getShort();
        if ((flags & 0x10000) != 0) unit_.substituteHp = this.buffer.getShort();
        if ((flags & 0x20000) != 0) unit_.setCounter(this.buffer.getShort());
        if ((flags & 0x40000) != 0) {
            unit_.state.stats.gender = UnitRole.fromByte(this.buffer.get());
        }
        // Bit 0x8000 carries no buffer.
        if ((flags & 0x8000) != 0) unit_.visible = false;
        // Stat stages always follow in one packed int and are applied in Group.ALL.
        byte[] types = Group.unpackBytes(this.buffer.getInt());
        for (int i = 0; i < types.length; ++i) {
            unit_.setStage(Group.ALL[i], types[i]);
        }
        // Contest battles append three bytes and a short, and co-op raids append one byte. Other
        // battle types end the record here.
        if (battleType == BattleType.CONTEST) {
            unit_.contest.appeal = this.buffer.get();
            unit_.contest.jam = this.buffer.get();
            unit_.contest.condition = this.buffer.get();
            unit_.contest.score = this.buffer.getShort();
        } else if (battleType == BattleType.COOP_RAID) {
            unit_.setRaidRank(this.buffer.get());
        }
        return unit_;
    }
}
