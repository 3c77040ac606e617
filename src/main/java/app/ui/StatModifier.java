/*
 * Holds a pair of byte values and the rule for adjusting them by a running total. valueFor adjusts
 * altValue and altValueFor adjusts lowValue, choosing the rule by the category's ordinal. The
 * value is either left unchanged, raised by total divided by threshold, raised only for one group
 * id, or taken from another entry in EntryRegistry. The varargs constructor builds a linked entry.
 */
package app.ui;

import java.util.Arrays;

public final class StatModifier {
	
	public static final int[] EMPTY_INTS = new int[0];
	public Category type;
	public Flavor kind;
	public byte baseValue, altValue, lowValue;
	public int groupId;
	public byte threshold;
	public int[] ids = EMPTY_INTS;

	public StatModifier(final int ... ids) {
		// At least two ids are required: the first becomes groupId and the rest, copied, become
		// ids.
		if (ids.length < 2) {
			throw new IllegalArgumentException();
		}
		
		this.type = Category.LINKED;
		this.groupId = ids[0];
		this.ids = Arrays.copyOfRange(ids, 1, ids.length);
	}

	public StatModifier(final Category type, final byte baseValue, final byte altValue, final byte lowValue, final int groupId) {
		this(type, baseValue, altValue, lowValue, groupId, null, (byte)0);
	}

	public StatModifier(final Category type, final byte baseValue, final byte altValue, final byte lowValue, final int groupId,
						final Flavor kind, final byte threshold) {
		this(type, baseValue, altValue, lowValue, groupId, kind, threshold, (byte)0, (byte)0);
	}

	public StatModifier(final Category type, final byte baseValue, final byte altValue, final byte lowValue, final int groupId,
						final Flavor kind, final byte threshold, final byte threshold1, final byte threshold2) {
		// A kind needs a threshold of at least 1, and BOTH also needs both extra thresholds to be
		// at least 1.
		if (kind != null && threshold < 1) {
			throw new IllegalArgumentException(String.valueOf(threshold));
		}
		if (kind == Flavor.BOTH && (threshold1 < 1 || threshold2 < 1)) {
			throw new IllegalArgumentException(threshold1 + " " + threshold2);
		}

		this.type = type;
		this.baseValue = baseValue;
		this.altValue = altValue;
		this.lowValue = lowValue;
		this.groupId = groupId;
		
		this.kind = kind;
		this.threshold = threshold;
	}

	public void resetThreshold() {
		if (type == Category.THRESHOLD || type == Category.GROUP_THRESHOLD) {
			threshold = 25;
		}
		else {
			throw new IllegalStateException();
		}
	}
	
	public byte valueFor(final int total, final int n, final int otherGroupId) {
		return switch (type.ordinal()) {
			case 0 -> altValue;
			case 1 -> {
				if (kind != Flavor.PRIMARY && kind != Flavor.BOTH) {
					yield altValue;
				}
				
				// Example: altValue 2, threshold 5, total 12 gives 2 + floor(2.4) = 4; any total
				// below 5 gives 2.
				yield total < threshold ? altValue : (byte)(altValue + Math.floor((float)total / threshold));
			}
			case 2 -> {
				// The raise applies only for that one group id, and only while n is below the
				// threshold and total has reached it.
				yield groupId == 1913345 && n < threshold && total >= threshold ? (byte)(altValue + Math.floor((float)total / threshold)) : altValue;
			}
			case 3 -> {
				// A matching otherGroupId selects its own registered entry, falling back to the
				// first linked id's entry. The chosen entry is evaluated with zero totals.
				if (Arrays.stream(ids).anyMatch(id -> id == otherGroupId)) {
					final int groupFinal = ids[0];
					final StatModifier current = EntryRegistry.entries.containsKey(otherGroupId)
						? (StatModifier) EntryRegistry.entries.get(otherGroupId)
						: (StatModifier) EntryRegistry.entries.get(groupFinal);
					yield current.valueFor(0, 0, -1);
				}
				else
					yield EntryRegistry.findEntry(ids[0]).valueFor(0, 0, -1);
			}
			default -> -1;
		};
	}
	
	public byte altValueFor(final int total, final int otherGroupId) {
		return switch (type.ordinal()) {
			case 0 -> lowValue;
			case 1 -> {
				if (kind != Flavor.SECONDARY && kind != Flavor.BOTH) {
					yield lowValue;
				}
				
				yield total < threshold ? lowValue : (byte)(lowValue + Math.floor((float)total / threshold));
			}
			case 2 -> {
				// Unlike valueFor, this rule does not check n.
				yield groupId == 1913345 && total >= threshold ? (byte)(lowValue + Math.floor((float)total / threshold)) : lowValue;
			}
			case 3 -> {
				if (Arrays.stream(ids).anyMatch(id -> id == otherGroupId)) {
					final int groupFinal = ids[0];
					final StatModifier current = EntryRegistry.entries.containsKey(otherGroupId)
							? (StatModifier) EntryRegistry.entries.get(otherGroupId)
							: (StatModifier) EntryRegistry.entries.get(groupFinal);
					yield current.altValueFor(0, -1);
				}
				else
					yield EntryRegistry.findEntry(ids[0]).altValueFor(0, -1);
			}
			default -> -1;
		};
	}

}
