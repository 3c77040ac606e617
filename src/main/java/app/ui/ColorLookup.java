/*
 * Supplies a preview panel with the item id and tint for each equipment slot, read from the owning
 * select button's profile slot state, which is indexed by the slot's id.
 */
package app.ui;

public final class ColorLookup extends PreviewPanel {

   public final CharacterSelectButton owner;


   public ColorLookup(CharacterSelectButton owner, Widget node) {
      super(node);
      this.owner = owner;
   }

   @Override
   public final short getItemId(EquipSlot part) {
      return this.owner.profile.slotState.slots[part.id];
   }

   @Override
   public final ColorValue getItemColor(EquipSlot slot) {
      SlotState slotState = this.owner.profile.slotState;
      // A flags value of -1 makes every slot black; otherwise an item its slot can't use shows
      // white.
      if(slotState.flags == -1) {
         return ColorValue.BLACK;
      } else if(!slot.isUsable(slotState.slots[slot.id])) {
         return ColorValue.WHITE;
      } else {
         SkinColor skin = SkinColor.fromTag(this.owner.profile.slotState.tags[slot.id]);
         // Alpha is doubled before the byte cast.
         return new ColorValue((byte)skin.color.red(), (byte)skin.color.green(), (byte)skin.color.blue(), (byte)(skin.alpha * 2));
      }
   }
}
