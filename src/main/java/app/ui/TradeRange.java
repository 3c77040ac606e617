/*
 * Mutable holder of short minimum and maximum prices and a step.
 */
package app.ui;

public final class TradeRange {
   public short minPrice;
   public short maxPrice;
   public short stepSize;
}
