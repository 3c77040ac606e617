/*
 * Seven plain int counters of stat points, all starting at zero, with no logic of their own.
 */
package app.ui;

/**
 * Stat points a creature is given for its next move; each stat starts at 0 and adds up as more
 * arrive.
 */
public final class StatBlock {
    public int attack;
    public int defense;
    public int speed;
    public int hp;
    public int mp;
    public int luck;
    public int evasion;
}
