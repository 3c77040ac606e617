/*
 * Filter criteria for a creature: kind, level, quality, slot, category, condition set and tier.
 * The constructor stores them and then normalizes them. matches tests a creature against every
 * criterion that is set, with zero numeric fields and a null set or tier acting as wildcards.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

public final class Member {
	
	public byte kind;
	public short level;
	public short quality;
	public short slot;
	public short category;
	public ConditionKind set;
	public Key tier;
	
	static {
		Arrays.asList(Key.ANY);
	}

	public Member(byte kind, short level, short quality, short slot, short category, ConditionKind set, Key tier) {
		this.kind = kind;
		this.level = level;
		this.quality = quality;
		this.slot = slot;
		this.category = category;
		this.set = set;
		this.tier = tier;
		normalize();
	}
	
	/**
	 * Kinds outside 0 to 2 become 0 and negative numbers become 0, which turns those fields into
	 * wildcards for matches.
	 */
	public final void normalize() {
		switch (kind) {
		case 0:
		case 1:
		case 2:
			break;
		default: kind = 0; break;
		}
		
		if (level < 0) level = 0;
		if (quality < 0) quality = 0;
		if (slot < 0) slot = 0;
		if (category < 0) category = 0;
	}

	public byte getKind() {
		return kind;
	}

	public short getLevel() {
		return level;
	}

	public short getQuality() {
		return quality;
	}

	public short getSlot() {
		return slot;
	}

	public short getCategory() {
		return category;
	}
	
	@Override
	public boolean equals(Object o) {
		// set and tier are compared by reference, so equal but distinct instances make two members
		// unequal.
		if (!(o instanceof Member)) return false;
		Member m2 = (Member) o;
		if (this.kind != m2.kind) return false;
		if (this.level != m2.level) return false;
		if (this.quality != m2.quality) return false;
		if (this.slot != m2.slot) return false;
		if (this.category != m2.category) return false;
		if (this.set != m2.set) return false;
		if (this.tier != m2.tier) return false;
		return true;
	}
	
	@Override public String toString() {
		return Member.class.getSimpleName()
				+ "[" + kind
				+ " " + level
				+ ", " + quality
				+ ", " + slot
				+ ", " + category
				+ ", " + set 
				+ ", " + tier
				+ "]";
	}
	
	public final boolean matches(Creature creature, short targetSlot, List<ConditionKind> sets, List<Key> tiers) {
		if (level > 0 && creature.level != level) return false;
		// quality is passed to knowsMove, so a nonzero value requires the creature to know that
		// move id.
		if (quality > 0 && !creature.knowsMove(quality)) return false;
		if (slot > 0) {
			if (targetSlot != slot) return false;
		}
		if (category > 0) {
			// Both the creature's base speed and category go through LevelUtil.bucket, so any two
			// values in the same bucket match.
			if (LevelUtil.bucket(creature.getBaseSpeed()) != LevelUtil.bucket(category)) return false;
		}
		if (set != null) {
			if (!sets.contains(set)) return false;
		}
		// An empty tier list skips this check even when tier is set.
		if (tier != null && !tiers.isEmpty()) {
			Key lowest = null;
			for (Key k : tiers) {
				// The strict comparison keeps the first key among ties; for example, priorities 3,
				// 1, 1 pick the first key with 1, and the member matches only if that key is tier.
				if (lowest == null || lowest.priority > k.priority) {
					lowest = k;
				}
			}
			if (lowest != tier) return false;
		}
		return true;
	}

}
