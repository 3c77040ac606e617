/*
 * Holds one move's stats and answers the rule questions about it. MoveRegistry creates entries by
 * id and caches them. MoveRow, NameFormatter and the menus read hp, level and form as power,
 * accuracy and PP. canHitTarget decides from status, flag 2048 and BattlePosition ranges whether a
 * position can be targeted. resolveType computes the effective type, which varies for moves 237,
 * 311 and 363.
 */
package app.ui;

import java.util.Comparator;

/**
 * Holds one move's data: type, category, targeting status, flags and per-effect tables.
 * The display name comes from Strings4 through nameKey.
 */
public final class MoveInfo {
    /**
     * Ordering follows the localized names, so it changes when the string table changes.
     */
    public static final Comparator BY_NAME = Comparator.comparing(MoveInfo::getName);
    /**
     * Every instance without effects or groups shares these arrays. Being zero-length, they hold
     * nothing that one instance could change for another.
     */
    public static final MoveEffect[] EMPTY_EFFECTS = new MoveEffect[0];
    public static final Group[] EMPTY_GROUPS = new Group[0];
    public final short moveId;
    /**
     * Only the two-argument constructor sets this; the one-argument constructor leaves it null.
     */
    public RangeKind type;
    public MoveCategory category = MoveCategory.DEFAULT;
    /**
     * Read as power: MoveRow and NameFormatter show 0 as "-". canHitTarget treats hp above 0 as an
     * extra condition in COOP_RAID for statuses 4 and 8.
     */
    public short hp;
    /**
     * Read as accuracy, and values 0 and 101 are displayed as 100.
     */
    public byte level;
    /**
     * Read as the PP value in move lists and tooltips.
     */
    public byte form;
    public byte priority;
    public byte critStage;
    public byte hitCount;
    public byte recoil;
    /**
     * Selects the case in canHitTarget. isSpecialStatus singles out 4, 5, 6 and 8.
     */
    public byte status;
    /**
     * The three effect arrays are parallel, one slot per effect, and each has three slots.
     */
    public byte[] effectParams = new byte[3];
    public byte[] effectChances = new byte[3];
    public byte[] effectTargets = new byte[3];
    public Group[] userGroups = EMPTY_GROUPS;
    public Group[] targetGroups = EMPTY_GROUPS;
    /**
     * Neither constructor sets these fields, so they keep 0 and false unless other code assigns
     * them.
     */
    public byte minTurns = 0;
    public byte maxTurns = 0;
    public boolean charging = false;
    public byte effectId = 0;
    /**
     * A bit set tested by hasFlag. Bit 2048 lets canHitTarget skip the range check.
     */
    public short flags;
    public boolean recharge = false;
    public MoveEffect[] effects = EMPTY_EFFECTS;
    /**
     * The string keys for the name (getName, toString) and the description (NameFormatter.format).
     * Both constructors derive them from moveId.
     */
    public int nameKey;
    public int formKey;

    /**
     * type stays null, every stat stays zero and category keeps its default.
     */
    public MoveInfo(short moveId) {
        this.moveId = moveId;
        // The string keys are offset from the move ID. For example, move 25 gives nameKey
        // 110025 and formKey 120025.
        this.nameKey = moveId + 110000;
        this.formKey = moveId + 120000;
    }

    /**
     * Uses the same key offsets as the one-argument constructor, additionally sets type, and
     * zeroes the stats explicitly.
     */
    public MoveInfo(short moveId, RangeKind type) {
        this.moveId = moveId;
        this.nameKey = moveId + 110000;
        this.formKey = moveId + 120000;
        this.hp = 0;
        this.type = type;
        this.level = 0;
        this.form = 0;
        this.status = 0;
    }

    /** Whether the move ID lies outside the known range. */
    public final boolean isInvalidMove() {
        // IDs -1 through 559 pass this check.
        return moveId > 559 || moveId < -1;
    }

    /** Whether this entry represents a valid move. */
    public final boolean isValid() {
        // IDs 0 and -1 pass isInvalidMove, but they are rejected here.
        return moveId > 0 && !isInvalidMove();
    }

    /** Returns the localized name. */
    public final String getName() {
        // Resolves nameKey through Strings4 on each call and stores nothing here, so BY_NAME
        // sorting does one lookup per name compared.
        return Strings4.lookup(nameKey);
    }

    public final short getHp() {
        return this.hp;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final byte getForm() {
        return this.form;
    }

    public final short getMoveId() {
        return moveId;
    }

    @Override
    public final String toString() {
        // The same lookup as getName, so a MoveInfo prints as its localized name.
        return Strings4.lookup(nameKey);
    }

    public final boolean hasFlag(short bit) {
        // bit is a mask. hasFlag((short) 2048) tests the single bit 2048, and a mask with several
        // bits is true if any of them is set.
        return (flags & bit) != 0;
    }

    /** Whether the status value is one of the special kinds. */
    public final boolean isSpecialStatus() {
        // Only the status values 4, 5, 6 and 8 count as special.
        switch (this.status) {
            case 4:
            case 5:
            case 6:
            case 8:
                return true;
            default:
                return false;
        }
    }

    /** Whether a move used from the attacker's position can reach the defender's position. */
    public final boolean canHitTarget(BattleKind targetPrimary, BattleType gameMode, byte attackerTeam, byte attackerSlot, byte defenderTeam, byte defenderSlot, RangeKind elementType, RangeKind targetElementType, UnitRole format, UnitRole targetFormat) {
        // If either slot is not valid for targetPrimary, the result is false before the status is
        // looked at.
        if (targetPrimary.isValidSlot(attackerSlot) && targetPrimary.isValidSlot(defenderSlot)) {
            switch (this.status) {
                case 0:
                case 4:
                    // Statuses 0 and 4 never target the user's own position. In COOP_RAID with hp
                    // above 0, status 4 also excludes every same-team position.
                    if (attackerTeam != defenderTeam || attackerSlot != defenderSlot) {
                        // This test is reached only when the positions differ. The break lets the
                        // move continue except for status 4 in COOP_RAID with hp above 0 on the
                        // same team. For example, status 0 at a different slot breaks, while
                        // status 4 in a raid with hp 80 against a teammate falls through to return
                        // false.
                        if (this.status != 4 || gameMode != BattleType.COOP_RAID || this.hp <= 0 || attackerTeam != defenderTeam) {
                            break;
                        }
                    }

                    return false;
                case 1:
                    // Status 1 allows only same-team positions. It still goes through the flag and
                    // range checks below.
                    if (attackerTeam != defenderTeam) {
                        return false;
                    }
                    break;
                case 2:
                case 17:
                    // Statuses 2 and 17 allow only a teammate other than the user.
                    if (attackerTeam == defenderTeam && attackerSlot != defenderSlot) {
                        break;
                    }

                    return false;
                case 3:
                case 5:
                    // Statuses 3 and 5 allow only opposing positions, subject to range.
                    if (attackerTeam == defenderTeam) {
                        return false;
                    }
                    break;
                case 6:
                    // From here, each case returns directly and skips both the 2048 flag and the
                    // range check.
                    return attackerTeam == defenderTeam;
                case 7:
                case 9:
                    // Statuses 7 and 9 allow only the user's own position, then fall through to
                    // the range check.
                    if (attackerTeam == defenderTeam && attackerSlot == defenderSlot) {
                        break;
                    }

                    return false;
                case 8:
                    // In COOP_RAID with hp above 0, status 8 excludes same-team positions.
                    // Otherwise it reaches anything.
                    if (gameMode == BattleType.COOP_RAID && this.hp > 0 && attackerTeam == defenderTeam) {
                        return false;
                    }

                    return true;
                // Statuses 10 and 16 reach every valid position, the user's own included, with no
                // flag or range check.
                case 10:
                case 16:
                    return true;
                // Unlike 3 and 5, statuses 11 and 14 reach the other team without any range check.
                case 11:
                case 14:
                    return attackerTeam != defenderTeam;
                // Unlike 2 and 17, status 12 reaches any same-team position, the user's own
                // included.
                case 12:
                    return attackerTeam == defenderTeam;
                case 13:
                    // For move 174, if either type is GHOST, any position except the user's own
                    // is allowed. Otherwise only the user's own position is allowed.
                    if (this.moveId == 174 && (elementType == RangeKind.GHOST || targetElementType == RangeKind.GHOST)) {
                        return attackerTeam != defenderTeam || attackerSlot != defenderSlot;
                    }

                    return attackerTeam == defenderTeam && attackerSlot == defenderSlot;
                case 15:
                    // Only slots are compared, so the same slot number on the other team is
                    // excluded as well.
                    return attackerSlot != defenderSlot;
                // Any unlisted status, such as 18 or a negative value, imposes no side rule and
                // goes straight to the flag and range checks.
                default:
                    break;
            }

            // Flag bit 2048 skips the range check, but only for statuses that broke out of the
            // switch.
            if (this.hasFlag((short) 2048)) {
                return true;
            }

            // BattlePosition.of maps team and slot to a position whose range field drives the
            // checks below.
            BattlePosition attacker = BattlePosition.of(attackerTeam, attackerSlot);
            BattlePosition defender = BattlePosition.of(defenderTeam, defenderSlot);
            boolean result;
            // In a horde battle, every position is in range.
            if (targetPrimary == BattleKind.HORDE_BATTLE) {
                result = true;
            } else if (gameMode == BattleType.COOP_RAID) {
                // In a raid, a boss on either side is always reachable. Otherwise ranges 0 to 1
                // reach only 0 to 1, and ranges 2 and up reach only 2 and up. For example, range 1
                // against range 2 is false.
                result = format == UnitRole.RAID_BOSS || targetFormat == UnitRole.RAID_BOSS
                        || (attacker.range <= 1 ? defender.range <= 1 : defender.range >= 2);
            } else {
                // Positions are in range when their ranges differ by less than 2. For example,
                // range 0 reaches 0 and 1 but not 2.
                result = Math.abs(attacker.range - defender.range) < 2;
            }

            return result;
        } else {
            return false;
        }
    }

    /** Returns the cached payload for this id. */
    public final Payload getPayload() {
        // Reads Registry.instance on every call, so a replaced registry is picked up. The cast
        // throws ClassCastException if the cached value is not a Payload.
        Registry context = Registry.instance;
        // The cache is keyed by moveId.
        return (Payload) context.cache.get(moveId);
    }

    /** Returns the move type for a given creature and ability instance. */
    public final RangeKind resolveType(Creature creature, Elem ability) {
        // With a null creature, the 237 and 363 rules are skipped.
        if (creature != null) {
            if (this.moveId == 237) {
                if (creature.item == null) {
                    // bits starts at 0, so a creature whose visible EVs are all even gets
                    // TYPES[0].
                    byte bits = 0;
                    Group[] groups = Group.ALL;
                    int count = groups.length;

                    for (int i = 0; i < count; ++i) {
                        Group group = groups[i];
                        if (!group.hidden) {
                            // Each group that is not excluded contributes the low bit of its EV,
                            // placed at that group's shift.
                            bits = (byte) (bits | creature.getEvOf(group) % 2 << group.index);
                        }
                    }

                    // This scales 0 to 63 onto 0 to 15. For example, bits 63 gives 15, and bits 42
                    // gives 42 * 15 / 63 = 10.
                    return RangeKind.TYPES[bits * 15 / 63];
                }

                // If the creature holds an item, the item's tint wins over the EV-derived type.
                return creature.item;
            }

            if (this.moveId == 363) {
                // Move 363 ignores the stored type. It takes the tint of the ItemRegistry entry
                // for LevelUtil.bucket of the creature's base speed.
                return ItemRegistry.instance.getOrCreate(LevelUtil.bucket(creature.getBaseSpeed())).tint;
            }
        }

        // With a null ability, move 311 falls back to the stored type.
        if (this.moveId == 311 && ability != null) {
            // Keyed on ordinal, so reordering Elem's constants changes these types. Ordinals 0 and
            // 4, and any above 7, give NORMAL.
            switch (ability.ordinal()) {
                case 1:
                    return RangeKind.FIRE;
                case 2:
                case 6:
                case 7:
                    return RangeKind.WATER;
                case 3:
                    return RangeKind.ROCK;
                case 5:
                    return RangeKind.ICE;
                default:
                    return RangeKind.NORMAL;
            }
        } else {
            // Reached by every move except 311, by 311 when the ability is null, and by 237 and
            // 363 only when creature is null.
            return this.type;
        }
    }

    /** Returns the move type for the given creature. */
    public final RangeKind getTypeFor(Creature creature) {
        // Because the ability is always null here, the move 311 rule never applies.
        return this.resolveType(creature, null);
    }
}
