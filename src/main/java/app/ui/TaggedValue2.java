/*
 * Holds a value and a boolean flag alongside the class passed to HashNode; both fields are final
 * once set.
 */
package app.ui;

public final class TaggedValue2 extends HashNode {
   public final Object value;
   public final boolean flag;

   public TaggedValue2(Class type, Object value, boolean flag) {
      super(type);
      this.value = value;
      this.flag = flag;
   }
}
