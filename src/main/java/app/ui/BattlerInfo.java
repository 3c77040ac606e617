/*
 * A plain mutable holder for one side's field state with no methods; each byte starts at 0, and
 * callers read and write the fields directly.
 */
package app.ui;

/**
 * What lies on one side of the battle field: the raised attack and defence screens (127 while up),
 * the layers of the two stacking hazards and the single hazard flag, as the battle's effects set
 * and clear them.
 */
public final class BattlerInfo {
   public byte attackStage;
   public byte defenseStage;
   public byte levelUps;
   public byte hpUps;
   public byte flag;
   /** The level that move 366 gives the side while it lasts; 0 when it ends. */
   public byte level;
}
