/*
 * Two-column table of stat labels and signed values, with a final total row. The constructor fills
 * both arrays in parallel from the three inputs, which must be at least as long as labelIndices;
 * the last row gets a fixed label string and the locale-formatted sum of all statValues.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.stream.IntStream;

public final class StatsTable extends TableModel {
   public final String[] labels;
   public final String[] values;

   public StatsTable(int[] labelIndices, int[] statValues, RewardInfo[] bonusInfo) {
      this.labels = new String[labelIndices.length + 1];
      this.values = new String[this.labels.length];

      for (int i = 0; i < labelIndices.length; i++) {
         // Non-positive stats hide their label as ???; when a bonus entry is present, its
         // description is formatted into the label text.
         if (statValues[i] > 0) {
            if (bonusInfo[i] == null) {
               this.labels[i] = Strings.concat(new StringBuilder(), Strings4.get(labelIndices[i]), ":");
            } else {
               this.labels[i] = new StringBuilder().append(Strings4.format(labelIndices[i], bonusInfo[i].getDescription())).append(":").toString();
            }
         } else {
            this.labels[i] = "???";
         }

         // Only positive values get a sign: 5 shows as +5, 0 as 0, -3 as -3.
         this.values[i] = new StringBuilder().append(statValues[i] > 0 ? "+" : "").append(statValues[i]).toString();
      }

      this.labels[this.labels.length - 1] = Strings4.get(1726);
      // Sums every entry of statValues, negatives included, even beyond the length of
      // labelIndices; {5, 0, -3} gives 2.
      this.values[this.values.length - 1] = NumberFormat.getInstance().format(IntStream.of(statValues).sum());
   }

   @Override
   public final int getRowCount() {
      return this.labels.length;
   }

   @Override
   public final int getColumnCount() {
      return 2;
   }

   @Override
   public final String getColumnName(int position) {
      return "";
   }

   @Override
   public final Object getValueAt(int row, int column) {
      switch (column) {
         case 0:
            return this.labels[row];
         case 1:
            return this.values[row];
         default:
            return "";
      }
   }

   @Override
   public final Object getToolTipAt(int row, int column) {
      return "";
   }
}
