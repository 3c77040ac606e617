/*
 * A mutable holder for an item's title, subtitle and count, which start as null, null and zero.
 */
package app.ui;

public final class ItemInfo {
   public String title;
   public String subtitle;
   public int count;
}
