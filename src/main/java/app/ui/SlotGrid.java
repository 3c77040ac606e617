/*
 * Allocates every row up front with the same column count. Each slot stays null until assign fills
 * it, and an index outside the columns throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

/**
 * Rows of slots that picked {@link ConfigState}s are assigned to; a {@link SlotAction} fills the
 * slot of its row and column.
 */
public final class SlotGrid {
   public final Row[] slotRows;

   public SlotGrid(int rows, int columns) {
      this.slotRows = new Row[rows];
      for (int i = 0; i < rows; ++i) {
         this.slotRows[i] = new Row(columns);
      }
   }

   /** One row of the grid. */
   public static final class Row {
      public final ConfigState[] slots;

      public Row(int columns) {
         this.slots = new ConfigState[columns];
      }

      public void assign(int index, ConfigState state) {
         this.slots[index] = state;
      }
   }
}
