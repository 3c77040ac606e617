/*
 * Holds one creature's data as public fields, with getters and derived queries over them. Several
 * queries decode packed fields by masks and shifts: flagBits, ivPacked, ivBits, ribbons and
 * abilityFlags. Some accessors return another field's value under a different name. setFlagBits
 * and addType keep shinyState in step with the flags and types, and clone copies the per-move and
 * ev arrays so a copy can change them on its own.
 */
package app.ui;

import java.util.Arrays;

public final class Creature implements Cloneable {
	public Race form;

	public int experience;
	public int level;
	public String displayNameKey = "";
	public String nickname = "";
	public int happiness;

	public ConstantsKeys heldItem;

	public short speed;
	public int maxHp;
	public short attack;

	public short height;
	public int weight;

	public short[] moves = new short[4]; //moveset
	public byte[] moveUsed = new byte[4]; //movesetUsed

	public byte ivPacked; //four 2-bit values
	public byte ivHp;
	public byte ivAtk;
	public byte ivDef;
	/**
	 * Starts at 3, which is 7 shifted right by one.
	 */
	public byte ivSpeed = 7 >> 1;
	public byte typeIndex;

	/**
	 * Holds one 5-bit value per Group index, read by getEvOf: index 2 takes bits 10 to 14, so each
	 * value runs 0 to 31.
	 */
	public int ivBits;
	public short[] evs = new short[6];

	public byte hpEv;
	/** Which of the species' abilities the creature has, 0 to 2. */
	public byte evIndex;

	public Flag[] types = Flag.EMPTY_ARRAY;
	public Flag shinyState = Flag.NONE;
	public byte flagBits;
	public RouteKind nature = RouteKind.NATURE0;
	public UnitRole gender = UnitRole.UNSET;

	public short friendship;

	public int createdTime;

	public short abilityFlags;

	public byte statusFlags;

	public short[] ppBonus = new short[4];

	public byte personality;

	public RangeKind item = null;
	public byte contestCool;
	public byte contestBeauty;
	public byte contestCute;
	public byte contestSmart;
	public byte contestTough;

	public short baseSpeed;
	/**
	 * -1 means no override, and getBaseSpeed then returns baseSpeed.
	 */
	public short speedOverride = -1;
	public long ribbons;

	public Creature(int level) {
		this.level = level;
		createdTime = (int) (System.currentTimeMillis() / 1000);
	}

	public final int getLevel() {
		return level;
	}

	public final int getMaxHp() {
		return maxHp;
	}

	public final ConstantsKeys getHeldItem() {
		return heldItem;
	}

	public final short getAttack() {
		return attack;
	}

	public final short getSpeed() {
		return speed;
	}

	/**
	 * With the ability bit set, the sprite comes from CreatureSpriteRegistry.abilitySpeed and this creature's
	 * stats are not used.
	 */
	public final short getEffectiveSpeed() {
		if (isAbilityOne())
			return CreatureSpriteRegistry.abilitySpeed;

		return CreatureSpriteRegistry.toSpriteIndex(typeIndex, speed);
	}

	public final boolean isShinyFlag() {
		// Mask 9 tests bits 0 and 3, so flagBits 8 makes both this and isFlagEight true.
		return (this.flagBits & 9) != 0;
	}

	public final boolean isFlagEight() {
		return (this.flagBits & 8) != 0;
	}

	public final void setFlagBits(byte flags) {
		this.flagBits = flags;

		// Flag set with state NONE gives SHINY, flag clear with state SHINY gives NONE, and any
		// other state is left as it is.
		if (!isShinyFlag() || shinyState != Flag.NONE) {
			if (!isShinyFlag() && shinyState == Flag.SHINY)
				shinyState = Flag.NONE;
		}
		else
			shinyState = Flag.SHINY;
	}

	public final boolean isFlagTwo() {
		return (this.flagBits & 2) != 0;
	}

	public final boolean isFlagTen() {
		return (this.flagBits & 0x10) != 0;
	}

	public final boolean isFlagFour() {
		return (this.flagBits & 4) != 0;
	}

	public final int getHappiness() {
		return happiness;
	}

	public final String getDisplayName() {
		// Keys holding a {STRING_ placeholder go through Strings4.resolve; any other text is shown
		// as is.
		return displayNameKey.contains("{STRING_") ? Strings4.resolve(displayNameKey) : displayNameKey;
	}

	public final boolean hasNickname() {
		return nickname != null && !nickname.isEmpty();
	}

	public final String getNickname() {
		return nickname;
	}

	public final byte getStatusFlags() {
		return statusFlags;
	}

	public final short getFriendship() {
		return friendship;
	}

	public final void setFriendship(short friendshipOrStepsBeforeHatched) {
		if (friendshipOrStepsBeforeHatched <= 0)
			friendshipOrStepsBeforeHatched = 0;

		friendship = friendshipOrStepsBeforeHatched;
	}

	public final short getBaseSpeed() {
		return speedOverride != -1 ? speedOverride : baseSpeed;
	}

	public final boolean hasBaseSpeed() {
		// Uses the override when set, so an override of 0 gives false even with a positive
		// baseSpeed.
		return getBaseSpeed() > 0;
	}

	public final int getWeight() {
		return weight;
	}

	public final short getHeight() {
		return height;
	}

	public final short[] getMoves() {
		return moves;
	}

	public final short getMove(int moveId) {
		return moves[moveId];
	}

	public final boolean knowsMove(short move) {
		if (move == 0)
			return false;

		// Move 165 counts as known whenever no slot has a use count above 0; once any has, it
		// needs a slot like any other move.
		if (move == 165)
		{
			boolean used = false;

			for (int i = 0; i < moveUsed.length; i++) {
				if (moveUsed[i] > 0) {
					used = true;
					break;
				}
			}

			if (!used)
				return true;
		}

		for (int i = 0; i < moves.length; i++) {
			if (moves[i] == move)
				return true;
		}

		return false;
	}

	public final byte getMoveUsed(int index) {
		return moveUsed[index];
	}

	public final byte scaledStat(int index, byte value) {
		if (value == 1)
			return 1;

		// Picks the 2-bit field for index 0 to 3 from ivPacked, or 0 outside that range, which
		// leaves the value unchanged.
		index = (index >= 0 && index <= 3) ? (ivPacked >> (index * 2)) & 3 : 0;

		// Adds 20% per step, rounded down: value 10 with field 3 gives 10 + floor(6.0) = 16. The
		// cast back to byte wraps sums above 127.
		value = (byte) (value + Math.floor(value * 0.2 * index));
		return value;
	}

	public final short getPpBonus(int moveIndex) {
		return ppBonus[moveIndex];
	}

	public final boolean hasPpBonus() {
		for (int i = 0; i < ppBonus.length; i++) {
			if (ppBonus[i] > 0)
				return true;
		}

		return false;
	}

	public final short getEvFor(Group s) {
		// Hidden groups read 0 without touching evs.
		return s.hidden ? 0 : evs[s.index];
	}

	public final short getTotalEv() {
		return getTotalEvExcept(-1);
	}

	/**
	 * Passing -1, as getTotalEv does, skips no entry.
	 */
	public final short getTotalEvExcept(int ignoreEvStat) {
		short sum = 0;

		for (int i = 0; i < evs.length; i++) {
			if (i == ignoreEvStat)
				continue;

			sum += evs[i];
		}

		return sum;
	}

	public final short getIvFor(ContestCategory s) {
		// Only the first five ordinals map to a contest byte, read unsigned so a stored -56
		// returns 200; any other ordinal gives 0.
		switch (s.ordinal()) {
			case 0:
				return (short)(contestCool & 0xFF);
			case 1:
				return (short)(contestBeauty & 0xFF);
			case 2:
				return (short)(contestCute & 0xFF);
			case 3:
				return (short)(contestSmart & 0xFF);
			case 4:
				return (short)(contestTough & 0xFF);
		}

		return 0;
	}

	public final byte getIvHp() {
		return ivHp;
	}

	public final byte getIvAtk() {
		return ivAtk;
	}

	public final byte getIvDef() {
		return ivDef;
	}

	public final byte getIvSpeed() {
		return ivSpeed;
	}

	public final byte getEvOf(Group stat) {
		return stat.hidden ? 0 : (byte)((ivBits >> (stat.index * 5)) & 0x1F);
	}

	public final short sumEvs() {
		short evs = 0;

		for (Group stat : Group.ALL)
			evs += getEvOf(stat);

		return evs;
	}

	public final byte maxEv() {
		byte best = 0;

		for (Group stat : Group.ALL) {
			byte ev = getEvOf(stat);
			if (ev > best)
				best = ev;
		}

		return best;
	}

	/**
	 * Returns the one group with the highest value; a tie at the top, or all values 0, gives null.
	 * For values 5, 5, 3 the second loop finds the other 5 and returns null.
	 */
	public final Group dominantEv() {
		Group bestStat = null;
		byte bestEv = 0;

		for (Group stat: Group.ALL) {
			byte ev = getEvOf(stat);
			if (ev > bestEv) {
				bestStat = stat;
				bestEv = ev;
			}
		}

		for (Group stat : Group.ALL)
			if (stat != bestStat && getEvOf(stat) == bestEv)
				return null;

		return bestStat;
	}

	public final byte getPersonality() {
		return personality;
	}

	public final boolean hasRibbon(int index) {
		// The long literal keeps indexes 32 to 63 valid.
		return (ribbons & (1l << index)) != 0;
	}

	public final boolean ribbonAtLeast(int index, int atLeastRank3x3bits) {
		// Reads a 3-bit field starting at bit index * 3 + 1, so index 2 reads bits 7 to 9, and
		// compares it with the threshold.
		return ((ribbons >> ((index * 3) + 1)) & 7) >= atLeastRank3x3bits;
	}

	public final int getCreatedTime() {
		return createdTime;
	}

	public final boolean isAbilityOne() {
		return (abilityFlags & 0x00000001) != 0;
	}

	/**
	 * Tests bits in the order 8, 0x80, 16, 32, 64 and returns the first one set, else 7 when any
	 * of bits 0 to 2 is set: 0x18 gives 8 and 0x05 gives 7.
	 */
	public static byte roundPowerOfTwo(byte i) {
		byte nep = i;

		if (nep == 0)
			return 0;

		if ((nep | 8) == nep)
			return 8;

		if ((nep | (1 << 7)) == nep)
			return (byte) 0x80;

		if ((nep | (1 << 4)) == nep)
			return (byte) (1 << 4);

		if ((nep | (1 << 5)) == nep)
			return (byte) (1 << 5);

		if ((nep | (1 << 6)) == nep)
			return (byte) (1 << 6);

		return (byte) (((nep & 7) > 0) ? 7 : 0);
	}

	public final RouteKind getNature() {
		return nature;
	}

	public final Flag getShinyState() {
		return shinyState;
	}

	public final boolean hasType(Flag type) {
		if (type == Flag.RANDOM || type == Flag.NONE)
			return true;
		else if (type == Flag.SHINY)
			return isShinyFlag();

		for (Flag t : types)
			if (t == type)
				return true;

		return false;
	}

	public final UnitRole getGender() {
		return gender;
	}

	@Override
	public final Object clone() {
		// super.clone copies fields shallowly, so the four arrays are cloned; types stays shared,
		// and addType replaces that array rather than writing into it.
		Creature clone = null;
		try {
			clone = (Creature) super.clone();
			clone.moves = this.moves.clone();
			clone.moveUsed = this.moveUsed.clone();
			clone.evs = this.evs.clone();
			clone.ppBonus = this.ppBonus.clone();
		} catch (CloneNotSupportedException e) {
		}
		return clone;
	}

	public final void addType(Flag type) {
		// Types already matched by hasType, including RANDOM and NONE, and types whose
		// isSingleTarget is false are ignored.
		if (hasType(type))
			return;
		if (!type.isSingleTarget())
			return;

		Flag[] newTypes = Arrays.copyOf(types, types.length + 1);
		newTypes[newTypes.length - 1] = type;
		this.types = newTypes;

		// The first type added while shinyState is NONE becomes shinyState.
		if (shinyState == Flag.NONE)
			shinyState = type;
	}

	// The ability bit marks an egg: it shows the egg sprite, and no level, HP or status.
	public final boolean isEgg() {
		return isAbilityOne();
	}

	public final short getMoveId(int index) {
		return getMove(index);
	}

	public final short getSlotItem(int index) {
		return getMove(index);
	}

	// The species, as UnitState.getId gives it.
	public final short getId() {
		return speed;
	}

	// The held item's id is the base speed, as the item icon shows it.
	public final short getHeldItemId() {
		return getBaseSpeed();
	}

	/** The lane a creature takes when it is sent out in battle. */
	public byte baseLane;

	/** Which of the creature's shown values changed since it was last drawn. */
	public int dirtyFlags;

	/** Takes the battle slot's star count as the creature's maximum hp. */
	public final void applyStarCount(short starCount) {
		this.maxHp = starCount;
	}
}
