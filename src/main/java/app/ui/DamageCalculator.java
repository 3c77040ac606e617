package app.ui;

/**
 * Damage Calculator.<br>
 * Computes the actual stats of a creature
 * <p>
 * <code>((base * 2 + iv) + ev / 4) * level / 100</code>
 */
public final class DamageCalculator {

    /** Data source and target to use */
    public UnitCard battle;

    /**
     * Standard constructor to attach a battle for calculation.
     *
     * @param combat Battle context to work on
     */
    public DamageCalculator(final UnitCard combat) {
        this.battle = combat;
    }

    /**
     * Computes the value of a given stat.
     *
     * @param stat Stat to compute
     * @param iv Individual value
     * @param ev Effort value
     * @param level Level of the stat provider
     * @param nature Nature of the stat provider
     * @param base Base value of the attribute from the wanted creature
     *
     * @return The computed value of the stat
     */
    public static short computeDamage(final Group stat, final byte iv, final short ev, final byte level,
        final RouteKind nature, final int base) {
        // Integer division happens before the nature factor. Example: base 100, iv 31, ev 252,
        // baseBonus 0, level 50, flatBonus 5 gives (200 + 31 + 63) * 50 / 100 + 5 = 152, then *
        // 1.1 = 167.
        return (short) ((((base * 2 + iv) + (ev / 4) + stat.baseBonus) * level / 100 + stat.flatBonus)
            * (stat == nature.raisedStat ? 1.1 : (stat == nature.loweredStat ? 0.9 : 1.0)));
    }

    /**
     * Computes the current status value of a stat.
     *
     * @param attr Wanted stat
     *
     * @return Value of the stat. The value is at least one.
     */
    public final short getDamage(final Group attr) {
        final Creature ent;
        final short damage;

        // statusFlags is used as the level.
        final byte level = (ent = this.battle.source).statusFlags;

        // The HP attribute is fixed to one for value 292
        if (attr == Group.HP && ent.speed == 292) {
            damage = 1;
        } else {
            final byte iv = ent.getEvOf(attr);
            final short ev = this.battle.source.getEvFor(attr);
            damage = computeDamage(attr, iv, ev, level, this.battle.source.nature, this.battle.effectiveStats.getStatValue(attr));

            // Results below 1 are clamped to 1, including values that wrapped negative in the
            // short cast.
            if (damage < 1) {
                return 1;
            }
        }

        return damage;
    }

    public final short getStat(final Group attr) {
        return this.getDamage(attr);
    }

    public final short lookup(final Group attr) {
        return this.getDamage(attr);
    }
}
