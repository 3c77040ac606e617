/*
 * Card view of a Creature. Both constructors set the source creature and a DamageCalculator before
 * calling setStats, which reads source.typeIndex to pick form-specific effective stats from the
 * species registry. Names, ranges and bonus are read from stats, effectiveStats and source.
 * matchesAnyName tests search terms against them, and buildFlags collects string ids for notable
 * traits into a list, or returns the shared empty list.
 */
package app.ui;

import java.time.Year;
import java.util.Calendar;
import java.util.RandomAccess;
import java.util.TimeZone;

public final class UnitCard extends Card {

	public Creature source;
	public PokemonData effectiveStats;
	/**
	 * Neither constructor assigns this field, so getLevel returns 0 until the field is written.
	 */
	public short level = 0;
	public DamageCalculator cardView;
	public PokemonData stats;

	// Shared read-only empty flag list
	public static final ImmutableList NO_FLAGS;

	static {
		IntList emptyList = new IntList(10);
		ImmutableList readOnly;
		// The wrapper type depends on whether the backing list supports RandomAccess.
		if ((Object) emptyList instanceof RandomAccess) {
			readOnly = new ImmutableRandomAccessList(emptyList);
		} else {
			readOnly = new ImmutableList(emptyList);
		}
		NO_FLAGS = readOnly;
	}

	/**
	 * The list is created only when the first flag arrives, so callers start with null and pass
	 * the returned list into the next call.
	 */
	public static FlagList appendFlag(FlagList flags, int flag) {
		FlagList result = flags == null ? new IntList(10) : flags;
		result.add(flag);
		return result;
	}

	public UnitCard(Creature creature) {
		super(creature.getLevel());
		this.source = creature;
		this.cardView = new DamageCalculator(this);
		// The species id is read through getSpeed. source must already be set here, because
		// setStats reads source.typeIndex.
		this.setStats(SpeciesRegistry.getInstance().getById(creature.getSpeed()));
	}

	/** The card of a creature in battle that no team holds, known by its species alone. */
	public UnitCard(short species) {
		super(species);
		this.source = new Creature(0);
		// The species id goes into speed, the same field that getRarity returns.
		this.source.speed = species;
		this.cardView = new DamageCalculator(this);
		this.setStats(SpeciesRegistry.getInstance().getById(species));
	}

	public final String getName() {
		if (this.source.isAbilityOne()) {
			// In the ability-one case the nickname is ignored, and the species name is wrapped in
			// format string 1893.
			return Strings4.format(1893, this.stats.getLocalizedName(false));
		}
		if (!this.source.nickname.isEmpty()) {
			return this.source.nickname;
		}
		var stats = this.stats;
		if (stats == null) {
			return "???";
		}
		return stats.getLocalizedName(false);
	}

	public final String getPlainName() {
		if (this.source.isAbilityOne()) {
			return Strings4.format(1893, this.stats.getLocalizedName(false));
		}
		// Unlike getName, this never uses the nickname and has no null check, so stats must
		// already be set.
		return this.stats.getLocalizedName(false);
	}

	public final short getRarity() {
		return this.source.speed;
	}

	public final boolean isHidden() {
		return this.source.isAbilityOne();
	}

	public final boolean isBlocked() {
		return this.source.isFlagFour();
	}

	public final Creature getOwner() {
		return this.source;
	}

	public final DamageCalculator getView() {
		return this.cardView;
	}

	public final byte getRiskLevel() {
		var stats = this.stats;
		if (stats == null) {
			return -1;
		}
		// Ratios 0, 254 and 255 give fixed results. Any other ratio is compared with the low byte
		// of experience: ratio 127 with experience 0x1C8 gives a low byte of 200, which is at
		// least 127, so the result is 0.
		switch (stats.genderRatio) {
			case 0:
				return 0;
			case 254:
				return 1;
			case 255:
				return -1;
		}
		if ((((byte) this.source.experience) & 0xff) >= stats.genderRatio) {
			return 0;
		}
		return 1;
	}

	public final PokemonData getStats() {
		return this.stats;
	}

	public final PokemonData getEffectiveStats() {
		return this.effectiveStats;
	}

	public final void setStats(PokemonData stats) {
		this.stats = stats;
		this.effectiveStats = stats;
		// With no form or no typeIndex, the effective stats stay the base ones. Otherwise the
		// species id is typeIndex + form - 1, so form 500 with typeIndex 2 gives 501.
		if (stats.form <= (short) 0 || this.source.typeIndex <= (short) 0) {
			return;
		}
		this.effectiveStats = SpeciesRegistry.getInstance().getById((short) ((this.source.typeIndex + stats.form) - 1));
	}

	public final RangeKind getPrimaryRange() {
		return this.effectiveStats.getType(this.source.typeIndex);
	}

	public final RangeKind getSecondaryRange() {
		return this.effectiveStats.getSecondaryType(this.source.typeIndex);
	}

	public final RangeKind resolveRange() {
		RangeKind resolved;
		var primary = this.getPrimaryRange();
		var secondary = this.getSecondaryRange();
		// A NORMAL primary gives way to a differing secondary. Then NONE and
		// QUESTIONQUESTIONQUESTION both fall back to NORMAL.
		if ((primary == RangeKind.NORMAL) && (primary != secondary)) {
			resolved = secondary;
		} else {
			resolved = primary;
		}
		if ((resolved == RangeKind.NONE) || (resolved == RangeKind.QUESTIONQUESTIONQUESTION)) {
			resolved = RangeKind.NORMAL;
		}
		return resolved;
	}

	public final short getLevel() {
		return this.level;
	}

	public final short getBonus() {
		var bonus = this.effectiveStats.getEv(this.source.evIndex);
		// When the entry at the creature's evIndex is zero, entry 0 is used instead.
		if (bonus == 0) {
			bonus = this.effectiveStats.getEv(0);
		}
		return bonus;
	}

	// Every non-empty term must match at least one of the card's names, moves, bonus, types or related labels
	public final boolean matchesAnyName(String[] terms) {
		// A null or empty term list matches, and empty terms are skipped, so a list of only empty
		// terms also matches.
		if (terms != null && terms.length >= 1) {
			for (String term : terms) {
				if (term.isEmpty()) {
					continue;
				}
				boolean matched;
				if (Matcher2.matches(this.getName(), term) || Matcher2.matches(this.stats.getLocalizedName(false), term)) {
					matched = true;
				} else {
					matched = false;
					for (short move : this.source.moves) {
						// Move strings are offset by 110000, so move 33 is looked up as string
						// 110033. The bonus is offset by 210000 in the same way.
						if (Matcher2.matches(Strings4.getString(110000 + move), term)) {
							matched = true;
							break;
						}
					}
					if (!matched) {
						if (Matcher2.matches(Strings4.getString(this.getBonus() + 210000), term)) {
							matched = true;
						} else {
							var effective = this.effectiveStats;
							var types = new RangeKind[2];
							types[0] = effective.primaryType;
							types[1] = effective.secondaryType;
							for (RangeKind type : types) {
								if (type != null && Matcher2.matches(type.getLabel(), term)) {
									matched = true;
									break;
								}
							}
							if (!matched) {
								// The held item is checked only when getBaseSpeed is positive.
								// Nature and display name are always tried.
								matched = (this.source.getBaseSpeed() > 0
										&& Matcher2.matches(Strings4.getString(ItemRegistry.instance.getOrCreate(this.source.getBaseSpeed()).nameId), term))
										|| Matcher2.matches(this.source.nature.getName(), term)
										|| Matcher2.matches(this.source.getDisplayName(), term);
							}
						}
					}
				}
				if (!matched) {
					return false;
				}
			}
		}
		return true;
	}

	public final FlagList buildFlags() {
		FlagList flags = null;
		if (this.source.isAbilityOne()) {
			// An ability-one card gets no flags at all, before any other check runs.
			return UnitCard.NO_FLAGS;
		}
		if ((this.stats.ability == CardType.FLAGGED) || (this.stats.ability == CardType.FLAGGED_ALTERNATE)) {
			flags = UnitCard.appendFlag(null, 2371);
		}
		if (this.source.isShinyFlag()) {
			flags = UnitCard.appendFlag(flags, 2372);
		}
		if (this.source.isFlagFour()) {
			flags = UnitCard.appendFlag(flags, 2373);
		}
		if (this.source.isFlagTwo()) {
			flags = UnitCard.appendFlag(flags, 2374);
		}
		if (this.source.isFlagTen()) {
			flags = UnitCard.appendFlag(flags, 2387);
		}
		// Created ten or more years ago (UTC)
		var created = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// createdTime is in seconds. Casting it to long before multiplying by 1000 keeps the
		// millisecond value from overflowing int.
		created.setTimeInMillis(1000 * ((long) this.source.createdTime));
		// Calendar field 1 is YEAR, so this compares the creation year in UTC with the current
		// year minus ten.
		if (created.get(1) <= (Year.now().getValue() - 10)) {
			flags = UnitCard.appendFlag(flags, 2378);
		}
		// The count is the number of types, plus one when the shiny flag is set. Any positive
		// count adds flag 2375.
		if ((((byte) (this.source.types.length + (this.source.isShinyFlag() ? 1 : 0))) > 0)) {
			flags = UnitCard.appendFlag(flags, 2375);
		}
		// One stat at 31, or a stat sum of at least 120, is enough on its own.
		if ((this.source.maxEv() == 31) || (this.source.sumEvs() >= 120)) {
			flags = UnitCard.appendFlag(flags, 2376);
		}
		if (this.source.statusFlags >= 75) {
			flags = UnitCard.appendFlag(flags, 2377);
		}
		if (flags == null) {
			// appendFlag is never given NO_FLAGS, so this shared read-only list is never written
			// here. Callers still must not add to the result.
			flags = UnitCard.NO_FLAGS;
		}
		return flags;
	}

	public final boolean isAvailable() {
		boolean available;
		var current = GameClient.gameHandle.playerState;
		// Nothing is available unless the client's player id equals the id in the current player
		// state.
		if (GameClient.gameHandle.playerId != current.id) {
			return false;
		}
		// Form ordinal 0 compares maxHp with the player id, and ordinal 1 compares it with the
		// price. Any other form is unavailable.
		switch (this.source.form.ordinal()) {
			case 0:
				available = this.source.maxHp == current.id;
				break;
			case 1:
				available = this.source.maxHp == current.price;
				break;
			default:
				available = false;
		}
		return available;
	}

}
