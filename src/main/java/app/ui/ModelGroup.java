/*
 * Keeps a named, sorted collection of attributes. Unnamed groups get generated names, copies add
 * each attribute's copy() result, and equality needs both the same name and the same contents.
 */
package app.ui;

import java.util.Iterator;

public final class ModelGroup extends BitSortedList {
   /**
    * Shared counter behind default names; it is pre-incremented, so the first unnamed group is
    * mtl1 and the next is mtl2.
    */
   public static int nextId = 0;
   public String name;

   public ModelGroup() {
      this(Strings.builder("mtl").append(++nextId).toString());
   }

   public ModelGroup(String name) {
      super();
      this.name = name;
   }

   public ModelGroup(Attribute... attributes) {
      this();
      this.addAll(attributes);
   }

   public ModelGroup(String name, Attribute... attributes) {
      this(name);
      this.addAll(attributes);
   }

   public ModelGroup(ActorList actors) {
      this();
      this.addAll(actors);
   }

   public ModelGroup(String name, ActorList actors) {
      this(name);
      this.addAll(actors);
   }

   public ModelGroup(ModelGroup source) {
      this(source.name, source);
   }

   /**
    * Adds what each source attribute's copy() returns rather than the source attribute object
    * itself.
    */
   public ModelGroup(String name, ModelGroup source) {
      this(name);
      Iterator iterator = source.iterator();

      while(((ItemIterator)iterator).hasNext()) {
         this.add(((Attribute)iterator.next()).copy());
      }
   }

   /** Sets the colour of this type (a ColorTint key) to plain white. */
   public final void setTint(long type) {
      this.add(new ColorTint(type, 1.0F, 1.0F, 1.0F, 1.0F));
   }

   public final ModelGroup copy() {
      return new ModelGroup(this);
   }

   @Override
   public final int hashCode() {
      // Mixing in the name lets groups with equal contents but different names usually hash apart,
      // consistent with equals also comparing names.
      return super.hashCode() + this.name.hashCode() * 3;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof ModelGroup && (other == this || ((ModelGroup)other).name.equals(this.name) && super.equals(other));
   }
}
