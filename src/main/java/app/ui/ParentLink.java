/*
 * Wraps a child entity as an entity of its own that shares the child's id, and reports its stored
 * spacing and kind code as its tag and kind.
 */
package app.ui;

/**
 * The group an entity joins on its first notifyParent call: it stands on the entity's tile and keeps
 * the spacing, kind code and enabled state that later calls update. The entity reads spacing and
 * kindCode through getParentSpacing and getParentKind, and sorting puts groups after the player.
 */
public class ParentLink extends Entity {
   public final Entity child;
   public short spacing;
   public byte kindCode;
   public boolean enabled;

   public ParentLink(Entity child, BlockSpec data, short spacing, byte kindCode) {
      // The group takes the child's id, so both carry the same id; the last argument is always
      // zero here.
      super(child.id, data, (byte)0);
      this.child = child;
      this.spacing = spacing;
      this.kindCode = kindCode;
   }

   public static BlockSpec resolve(Entity child) {
      return child.data;
   }

   /**
    * Overwrites all three settings at once; unlike the constructor it also sets enabled, which
    * stays false until the first update.
    */
   public final void update(short spacing, boolean enabled, byte kindCode) {
      this.spacing = spacing;
      this.enabled = enabled;
      this.kindCode = kindCode;
   }

   // A group draws nothing of its own; its child draws itself.
   @Override
   public RenderableBase createBehavior() {
      return null;
   }

   @Override
   public byte getKind() {
      return this.kindCode;
   }

   @Override
   public short getTag() {
      return this.spacing;
   }

   @Override
   public String describe() {
      // The name joins the class name and the shared id, for example ParentLink42 for id 42.
      return "ParentLink" + this.id;
   }
}
