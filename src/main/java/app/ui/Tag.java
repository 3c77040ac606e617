/*
 * Holds a single mutable label string set at construction.
 */
package app.ui;

public final class Tag {
   public String label;

   public Tag(String label) {
      this.label = label;
   }
}
