/*
 * Holds counters and int tables with no behaviour; costs, rewards and needs have 65 entries, tiers
 * and weights 63.
 */
package app.ui;

public final class EffectStats {
   public int count = 0;
   public int[] costs = new int[65];
   public int[] tiers = new int[63];
   public int[] weights = new int[63];
   public int[] rewards = new int[65];
   public int[] needs = new int[65];
   public int level;
   public int total;
   public ItemOwner owner;
}
