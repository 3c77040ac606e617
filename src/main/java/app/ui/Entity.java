/*
 * Base for entities that pair a block spec with a movement controller and a behavior object
 * supplied by each subclass. A flag byte packs state bits that isActive, isSolid, isHidden,
 * hasFlags and needsRedraw test. When a parent link is set, pause changes and notifications are
 * forwarded to it. ORDER sorts entities using the registry's current player, and canTrigger checks
 * whether a source unit stands on the spec's cells with a matching orientation.
 */
package app.ui;

import java.util.Comparator;

public abstract class Entity extends Card {
   public static final Comparator ORDER = (Comparator<Entity>) Entity::compareByPriority;
   public final BlockSpec data;
   public final MoveController effects;
   public RenderableBase behavior;
   public ParentLink parent;
   public boolean paused;
   public byte flags;
   public Faction layer;

   public Entity(int id, BlockSpec data, byte flags) {
      super(id);
      this.effects = new MoveController(this);
      // createBehavior runs here, before data and flags are assigned, so an override sees data as
      // null and flags as 0.
      this.behavior = this.createBehavior();
      this.paused = false;
      this.layer = Faction.DEFAULT;
      this.data = data;
      this.flags = flags;
   }

   public static int compareByPriority(Entity first, Entity second) {
      // GameClient.registry.player must be non-null while sorting. The player sorts first, then
      // ParentLink entities, and the 100 and 99 results are negated when the arguments swap.
      if (second.id == GameClient.registry.player.id) {
         return first.id == GameClient.registry.player.id ? 0 : 100;
      } else if (first.id == GameClient.registry.player.id) {
         return -100;
      } else if (second instanceof ParentLink != first instanceof ParentLink) {
         return second instanceof ParentLink ? 99 : -99;
      } else {
         return first.describe().compareTo(second.describe());
      }
   }

   public abstract RenderableBase createBehavior();

   public final BlockSpec getData() {
      return this.data;
   }

   public final short getWidth() {
      return this.data.posX;
   }

   public final short getHeight() {
      return this.data.posY;
   }

   public float getScale() {
      return this.data.getWeight();
   }

   public byte getDepth() {
      return 1;
   }

   public byte getReach() {
      return 1;
   }

   public final MoveController getEffects() {
      return this.effects;
   }

   public RenderableBase getBehavior() {
      return this.behavior;
   }

   /**
    * Refreshes the controller's interpolation, then passes the value up the parent chain; the
    * paused field itself is not changed here.
    */
   public void propagatePaused(boolean paused) {
      this.effects.updateInterpolation();
      if (this.parent != null) {
         this.parent.propagatePaused(paused);
      }

   }

   public abstract byte getKind();

   public abstract short getTag();

   public abstract String describe();

   public boolean isSelectable() {
      return false;
   }

   public boolean isPaused() {
      return this.paused;
   }

   public final boolean isSolid() {
      return (this.flags & 2) != 0;
   }

   public boolean isActive() {
      return (this.flags & 1) != 0;
   }

   public void setActive(boolean active) {
      if (active) {
         this.flags = (byte)(this.flags | 1);
      } else {
         // The mask -2 has every bit set except bit 0, so only the active bit is cleared.
         this.flags &= -2;
      }

   }

   public final boolean isHidden() {
      return (this.flags & 16) != 0;
   }

   public short getParentSpacing() {
      return this.parent == null ? 0 : this.parent.spacing;
   }

   public byte getParentKind() {
      return this.parent == null ? 0 : this.parent.kindCode;
   }

   /**
    * With a parent, the sign bit (mask -128) forces true; otherwise an animating behavior gives
    * false, and the result is true only if bits 1, 2, 16 and 32 (mask 51) are all clear, so flags
    * 0 gives true and flags 1 gives false.
    */
   public final boolean needsRedraw() {
      if (this.parent == null) {
         return false;
      } else if ((this.flags & -128) != 0) {
         return true;
      } else if (this.getBehavior().isAnimating()) {
         return false;
      } else {
         return (this.flags & 51) == 0;
      }
   }

   public Entity getOwner() {
      return null;
   }

   public boolean canMove() {
      return false;
   }

   public final boolean hasFlags(byte mask) {
      return (this.flags & mask) != 0;
   }

   public boolean isWidget() {
      return this instanceof WidgetEntity;
   }

   public final boolean isNpc() {
      return this instanceof Npc;
   }

   public String getLabel() {
      return "";
   }

   // The active entity may only be reset to the default layer.
   public final void setLayer(Faction layer) {
      if (layer == Faction.DEFAULT || this != GameClient.registry.player) {
         this.layer = layer;
      }
   }

   public boolean isInteractive() {
      return false;
   }

   public boolean isEnabled() {
      return true;
   }

   public ItemStats getShape() {
      return null;
   }

   public void notifyParent(short tag, boolean state, byte kind) {
      if (this.parent != null) {
         this.parent.notifyParent(tag, state, kind);
      }

   }

   /**
    * The source must match the spec's isNg value, and for directional kinds also its group and
    * index. It must then lie in the x range [posX, posX + depth) and the y range (posY - reach,
    * posY]; with the default depth and reach of 1 that is exactly (posX, posY).
    */
   public final boolean canTrigger(byte direction, Unit2 source) {
      if (this.data.isNg != source.isSpecial()) {
         return false;
      } else if (WeaponRules.isDirectional(this.data.kind) && (this.data.group != source.getContext().group || this.data.index != source.getContext().index)) {
         return false;
      } else if (source.getPosX() >= this.data.posX && source.getPosX() < this.data.posX + this.getDepth()) {
         if (source.getPosY() > this.data.posY - this.getReach() && source.getPosY() <= this.data.posY) {
            if (WeaponRules.isDirectional(this.data.kind)) {
               // Directions are compared in groups of three: direction 4 and rotation 5 both give
               // 1 and match, while 2 and 3 give 0 and 1 and fail; a negative value on either side
               // matches anything.
               return direction < 0 || this.data.rotation < 0 || direction / 3 == this.data.rotation / 3;
            } else {
               // A negative rotation accepts only a source of type 0.
               return source.getType() == this.data.rotation || this.data.rotation < 0 && source.getType() == 0;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final void readGroup() {
      byte group = this.data.group;
   }

   public final void readIndex() {
      byte index = this.data.index;
   }
}
