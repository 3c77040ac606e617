/*
 * Shows a unit's held item in a fixed 36 by 36 slot. The label shows the item's name, cut to 12
 * characters, with a description tooltip. A click opens an item menu whose filter depends on who
 * owns the team. Setting or clearing an item queues an EquipRequest carrying the item's priority,
 * or -1 to clear it. A pressed event of type 4 on button 0 with modifier bit 4 or 32 set clears
 * the held item.
 */
package app.ui;

public final class PokemonSlotWidget extends BasePanel {
   public UnitCard pokemon;
   public Label labelView;

   public PokemonSlotWidget(Team inventory, UnitCard pokemon, ForwardingPanel visuals, short i) {
      super(i, 0, (short)-1, (short)0, true);
      this.pokemon = pokemon;
      this.labelView = visuals;
      this.updateLabels();
      this.minWidth = 6;
      this.minHeight = 6;
      this.setName("widget");
      this.setOnClick(() -> this.showContextMenu(inventory));
   }

   private void showContextMenu(Team inventory) {
      // Without a team no menu opens.
      if (inventory == null) return;
      // The last argument tells the menu whether an item is currently held.
      ItemFilter filter = inventory.owner == ConstantsKeys.ACCOUNT_PC ? ActionMenus.sellableFilter : ActionMenus.purchasableFilter;
      MenuWidget.openMenu(ActionMenus.buildFilteredItemMenu(this, filter, this.itemId > 0), this);
   }

   @Override
   public final void setItem(byte i, short x, short y) {
      throw null;
   }

   @Override
   public final void updateLabels() {
      super.updateLabels();
      if (this.labelView != null) {
         if (this.itemId > 0) {
            Item2 item = ItemRegistry.instance.getOrCreate(this.itemId);
            // A 15-character name becomes its first 12 characters, trimmed, followed by "...".
            if (Strings4.getString(item.nameId).length() > 12) {
               this.labelView.setText(Strings4.getString(item.nameId).substring(0, 12).trim() + "...");
            } else {
               this.labelView.setText(Strings4.getString(item.nameId));
            }

            String desc = NameFormatter.describe(item);
            this.labelView.setTooltip(desc);
            ((Widget) this.labelView).tooltipWidth = 150;
         } else {
            this.labelView.setText(Strings4.getString(61));
            this.labelView.setTooltip(null);
         }
      }

   }

   @Override
   public final void setItem(ItemEntry2 entry) {
      if (entry != null) {
         // An entry with a null type is ignored and sends nothing.
         if (entry.type == null) {
            return;
         }

         GameClient.gameHandle.outbox.enqueue(new EquipRequest(this.pokemon.id, entry.def.priority, this.pokemon.source.gender));
         // The icon is updated locally right after the request is queued.
         this.iconFrame = entry.def.id;
      } else {
         // Clearing sends -1 only when a unit is attached, but it always resets the base item and
         // the icon.
         if (this.pokemon != null) {
            GameClient.gameHandle.outbox.enqueue(new EquipRequest(this.pokemon.id, (short)-1, this.pokemon.source.gender));
         }

         super.setItem((byte)0, (short)0, (short)0);
         this.iconFrame = 0;
      }

   }

   @Override
   public final void layoutChildren() {
      // Preferred, minimum and maximum sizes are all set alike, so the slot never resizes.
      this.setPreferredSize(36, 36);
      this.setMinSize(36, 36);
      this.setMaxSize(36, 36);
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      // The mask 36 accepts either modifier bit 4 or bit 32. Clearing also needs a held item and
      // an attached unit.
      if (event.isPressed() && event.type == 4 && event.button == 0 && (event.modifiers & 36) != 0 && this.itemId > 0 && this.pokemon != null) {
         this.setItem(null);
         return true;
      } else {
         return super.handleInput(event);
      }
   }

}
