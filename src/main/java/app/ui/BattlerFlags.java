/*
 * A plain mutable holder with no methods; every field starts at zero or false and keeps whatever
 * was last written to it.
 */
package app.ui;

/**
 * What the battle-state message tells of one participant beyond its creatures: the bytes and
 * ranges of its stats block (MatchState reads them flag by flag), and whether its side's one-time
 * mode is active.
 */
public final class BattlerFlags {
    public byte tier, rank, ready, weight, cost, bonus, lock, boost;
    public boolean hidden;
    public byte minLevel, maxLevel;
    public short minValue, target;
    public boolean capped;
    public byte baseKind, valueC;
    public short baseValue, maxValue;
    public boolean flagged;
    public boolean active;
}
