/*
 * Holds a name together with its label strings and ValueType frames; the constructor keeps the
 * given arrays themselves, not copies.
 */
package app.ui;

public final class ItemDef {
   public String name;
   public String[] labels;
   public ValueType[] frames;

   public ItemDef(String name, String[] labels, ValueType[] frames) {
      super();
      this.name = name;
      this.labels = labels;
      this.frames = frames;
   }
}
