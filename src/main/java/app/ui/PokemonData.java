/*
 * Holds one species' base data: six stats, two types, an ability, breeding and growth fields,
 * learnsets, and links to related records. The constructor gives every reference field a default
 * and derives the name string id from the species id. Name lookups follow the original link and
 * base-form lookups follow preEvolution. canLearn checks the level learnset, then each per-method
 * learnset, then recurses along the evolution links. All fields are public and mutable, so callers
 * can change any of them after construction.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PokemonData {

    /**
     * Shared zero-length array; learnedMoves points at it until the field is replaced.
     */
    public static final short[] EMPTY_MOVES = new short[0];

    public short speciesId;

    public int nameId;

    public int hp = 0;

    public int attack = 0;

    public int defense = 0;

    public int spAttack = 0;

    public int spDefense = 0;

    public int speed = 0;

    public RangeKind primaryType;

    public RangeKind secondaryType;

    public CardType ability;

    public int happiness = 0;

    public short[] learnedMoves = EMPTY_MOVES;

    public int genderRatio = 0;

    public GrowthRate growthRate;

    public EggGroup eggGroup1;

    public EggGroup eggGroup2;

    /**
     * Read through getEv, where slot 1 can fall back to slot 0, and through hasSpecialEv, which
     * checks slot 2.
     */
    public final short[] evs = new short[3];

    public PokemonData original = null;

    public PokemonData preEvolution = null;

    public short[] moveIds;

    public byte nature;

    public short form;

    public byte pending = -1;

    public short statusCode = 0;

    public byte[] ivs;

    public boolean shiny;

    public boolean fainted;

    public short eggCycles = 0;

    public short level;

    public short catchRate = 0;

    public short[] ppValues;

    public Key natureInfo;

    public List learnset;

    public HashSet abilitySet;

    public short[][] learnsets;

    public PokemonData evolution;

    public ArrayList moves;

    /** The species' evolutions, in order; no data file the client ships fills it, so it starts empty. */
    public final List evolutions = new ArrayList();

    public PokemonData(short speciesId) {
        super();
        this.primaryType = RangeKind.NORMAL;
        this.secondaryType = RangeKind.NORMAL;
        this.ability = CardType.NONE;
        this.learnedMoves = EMPTY_MOVES;
        this.growthRate = GrowthRate.ERRATIC;
        this.eggGroup1 = EggGroup.CANT_BREED;
        this.eggGroup2 = EggGroup.CANT_BREED;
        this.statusCode = 0;
        PieceColor color = Palette.DEFAULT_COLOR;
        this.catchRate = 0;
        this.learnset = new ArrayList();
        this.moves = new ArrayList();
        this.moveIds = new short[6];
        this.ivs = new byte[6];
        this.natureInfo = Key.DEFAULT;
        this.abilitySet = new HashSet();
        // One empty move array per LearnMethod, indexed by its index field, so hasLearnsetMove can
        // scan any method without a null check.
        this.learnsets = new short[LearnMethod.VALUES.length][0];
        this.speciesId = speciesId;
        // The name string id is the species id plus 150000; for example, species 25 gives id
        // 150025.
        this.nameId = speciesId + 150000;
        // The last move slot holds the species id, and getMove falls back to it for out-of-range
        // indexes, so getLastMove returns it until the slot is overwritten.
        this.moveIds[this.moveIds.length - 1] = speciesId;
    }

    public final short getEv(int index) {
        // An index outside 0..2 yields 0, and slot 1 below 1 falls back to slot 0; for example,
        // evs {3,0,0} gives getEv(1) == 3.
        if (index < 0 || index > 2)
            return 0;
        if (index == 1 && this.evs[index] < 1)
            return this.evs[0];
        return this.evs[index];
    }

    public final boolean hasSpecialEv() {
        return this.evs[2] > 0;
    }

    public final short[] getEvs() {
        return this.evs;
    }

    public final short getSpeciesId() {
        return this.speciesId;
    }

    public final String getName() {
        return this.getLocalizedName(false);
    }

    public final String getLocalizedName(boolean raw) {
        // Species id 0 reads as "???" before any delegation to the original.
        if (this.speciesId == 0)
            return "???";
        PokemonData original;
        // A non-raw lookup delegates to the original record, so a chain of originals resolves to
        // the name of the last record in the chain.
        if (!raw && (original = this.original) != null)
            return original.getLocalizedName(raw);
        return Strings4.getString(this.nameId);
    }

    public final short getLastMove() {
        return this.getMove((byte) (-1));
    }

    /**
     * Index -1, or any index past the end, returns the last slot.
     */
    public final short getMove(byte index) {
        if (index >= 0 && index < this.moveIds.length)
            return this.moveIds[index];
        return this.moveIds[this.moveIds.length - 1];
    }

    // Species 493 takes its type from the given form.
    public final RangeKind getType(byte form) {
        if (this.speciesId == 493 && form > 0)
            return RangeKind.fromCode(form);
        return this.primaryType;
    }

    public final RangeKind getSecondaryType(byte form) {
        if (this.speciesId == 493 && form > 0)
            return RangeKind.fromCode(form);
        return this.secondaryType;
    }

    public final GrowthRate getGrowthRate() {
        return this.growthRate;
    }

    public final int getStatValue(Group type) {
        // Ordinals 0 to 5 map onto hp, attack, defense, spAttack, spDefense and speed; any other
        // ordinal gives 0.
        switch (type.ordinal()) {
        case 0:
            return this.hp;
        case 1:
            return this.attack;
        case 2:
            return this.defense;
        case 3:
            return this.spAttack;
        case 4:
            return this.spDefense;
        case 5:
            return this.speed;
        default:
            return 0;
        }
    }

    public final byte getForm() {
        return this.nature;
    }

    public final PokemonData getOriginal() {
        PokemonData original;
        // Returns the original record when one is set and this record otherwise, so the result is
        // never null.
        if ((original = this.original) != null)
            return original;
        return this;
    }

    public final boolean hasLearnsetMove(LearnMethod type, short move) {
        int length = (this.learnsets[type.index]).length;
        for (int i = 0; i < length; ++i) {
            if (this.learnsets[type.index][i] == move)
                return true;
        }
        return false;
    }

    public final PokemonData getEvolution() {
        return this.evolution;
    }

    public final PokemonData getBaseForm() {
        PokemonData preEvolution;
        if ((preEvolution = this.preEvolution) == null)
            return this;
        return preEvolution;
    }

    public final boolean canHaveGender(byte gender) {
        // Ratio 0 allows only gender 0, ratio 255 only -1, and ratio 254 only 1; any other ratio
        // allows 0 or 1.
        switch (this.genderRatio) {
        case 0:
            return gender == 0;
        case 255:
            return gender == -1;
        case 254:
            return gender == 1;
        default:
            return gender == 0 || gender == 1;
        }
    }

    public final boolean canLearn(byte level, short move) {
        PokemonData pokemon = this;
        Iterator<LevelMove> iterator;
        // First pass: a level-learnset entry counts only when its level is at or below the given
        // level.
        if ((iterator = this.learnset.iterator()).hasNext()) {
            do {
                LevelMove item;
                if ((item = iterator.next()).moveId == move && item.level <= level)
                    return true;
            } while (iterator.hasNext());
        }
        LearnMethod[] cl;
        int length = (cl = LearnMethod.VALUES).length;
        // Second pass: a per-method learnset containing the move counts regardless of level.
        for (int i = 0; i < length; ++i) {
            if (this.hasLearnsetMove(cl[i], move))
                return true;
        }
        // Walk the evolution chain, stopping on a repeat.
        ArrayList<PokemonData> list = new ArrayList<>();
        // Each step recurses into the next evolution, which repeats all of these checks from that
        // record.
        while ((pokemon = pokemon.evolution) != null && !list.contains(pokemon)) {
            if (pokemon.canLearn(level, move))
                return true;
            list.add(pokemon);
        }
        return false;
    }

    /** Whether the stat's value is above the threshold. */
    public final boolean exceeds(Group type, short threshold) {
        // The comparison is strict, so a value equal to the threshold gives false.
        return this.getStatValue(type) > threshold;
    }
}
