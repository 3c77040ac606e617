package app.ui;

/**
 * What the battle tells of one participant beyond its creatures: the tier, rank, readiness, weight,
 * cost, bonus and lock bytes of its stats block, and whether its side's one-time mode is active.
 */
public final class BattlerFlags {
    public byte tier, rank, ready, weight, cost, bonus, lock;
    public boolean active;
}
