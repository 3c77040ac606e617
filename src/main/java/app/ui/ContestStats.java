/*
 * A plain holder of the values the contest screen shows; all start at zero except imageIndex,
 * which starts at -1 for no trophy.
 */
package app.ui;

/**
 * What the contest screen shows of a unit: its rank among the sides, its love (out of 1000), hp
 * and progress (out of 100), whether it has the bonus, its trophy image (-1 none) and its stage.
 */
public final class ContestStats {
   public byte rank;
   public short love;
   public short hp;
   public short progress;
   public byte hasBonus;
   public byte imageIndex = -1;
   public byte phase;
}
