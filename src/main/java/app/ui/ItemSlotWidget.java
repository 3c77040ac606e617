/*
 * Shows a unit or a species in a square slot with a sprite, a tooltip and up to three small
 * overlay icons in iconSlot, extraSlot and its own slot. refreshFromSlot fills everything from a
 * card, and refreshTooltip fills it from a species id, a level and a bit field. Both lay the
 * overlays out left to right and advance only past visible, non-empty ones. Sandbox and mobile
 * clients get a larger size and scale 2, set once in the constructor.
 */
package app.ui;

import java.text.DecimalFormat;

public class ItemSlotWidget extends MonsterSlot {
   /**
    * Card shown last; null after a clear, and returned by getMonster.
    */
   public UnitCard item;
   /**
    * When false, the next card refresh passes inverted flags to NameFormatter and switches the
    * tooltip style to "tooltip-markup".
    */
   public boolean showTooltip;
   public DelegatingFilter slot;

   public ItemSlotWidget() {
      this((short)-1);
   }

   public ItemSlotWidget(short id) {
      // The slot belongs to the VOID team, and id defaults to -1 through the no-argument
      // constructor.
      super(GameClient.gameHandle.getTeamByType(ConstantsKeys.VOID), id, false);
      this.showTooltip = true;
      if (GameClient.isSandboxOrMobile()) {
         this.setSize(100, 100);
         this.getLayout().setOffset(14, 4);
         this.getLayout().setScale(2.0F);
      } else {
         this.setSize(48, 48);
         this.getLayout().setOffset(6, 5);
      }

      DelegatingFilter created;
      // Mobile layouts give all three overlays 32-pixel cells at scale 2, while desktop sets only
      // the own slot, to a 16-pixel cell.
      if (GameClient.isSandboxOrMobile()) {
         created = new DelegatingFilter(this, 32, 32);
         this.slot = created;
         created.getSpriteHelper().setScale(2.0F);
         this.iconSlot.getSpriteHelper().setScale(2.0F);
         this.iconSlot.setCell(32, 32);
         this.extraSlot.getSpriteHelper().setScale(2.0F);
         this.extraSlot.setCell(32, 32);
      } else {
         this.slot = new DelegatingFilter(this, 16, 16);
      }

      // Only the own slot is added as a window here; iconSlot and extraSlot are inherited.
      created = this.slot;
      this.addWindow(created);
   }

   @Override
   public void refreshFromSlot(UnitCard card) {
      this.item = card;
      // A null card clears the handler, the tooltip and all three overlays, yet still runs the
      // onActivate callbacks.
      if (card == null) {
         this.setEventHandler(null);
         this.tooltip = null;
         this.updateTooltip();
         this.iconSlot.spriteHelper.clearFrames();
         this.extraSlot.spriteHelper.clearFrames();
         this.slot.spriteHelper.clearFrames();
         ArrayUtil.runAll(this.action.onActivate);
      } else {
         CreatureSpriteRegistry context = CreatureSpriteRegistry.instance;
         TextureRegionAsset handler;
         // Overlays: the shiny texture goes in iconSlot with its variant chosen by flag eight,
         // bonus regions go in extraSlot when the source has types, and the flag texture goes in
         // the own slot.
         if (card.source.isShinyFlag()) {
            boolean iconId = card.source.isFlagEight();
            ItemDrawList drawList = this.iconSlot.spriteHelper;
            Frame[] regions = {StatusIconSet.getInstance().shinyTexture(iconId)};
            drawList.setRegions(regions);
         } else {
            this.iconSlot.spriteHelper.clearFrames();
         }

         if (card.source.types.length > 0) {
            ItemDrawList drawList = this.extraSlot.spriteHelper;
            Frame[] regions = StatusIconSet.getInstance().bonusRegions;
            drawList.setRegions(regions);
         } else {
            this.extraSlot.spriteHelper.clearFrames();
         }

         if (card.source.isFlagTwo()) {
            ItemDrawList drawList = this.slot.spriteHelper;
            Frame[] regions = {StatusIconSet.getInstance().flagTexture};
            drawList.setRegions(regions);
         } else {
            this.slot.spriteHelper.clearFrames();
         }

         DelegatingFilter first = this.iconSlot;
         int x = first.x;
         int y = first.y;
         DelegatingFilter[] slots = new DelegatingFilter[]{this.iconSlot, this.extraSlot, this.slot};
         int count = slots.length;

         // place each slot after the previous visible, non-empty one
         for(int index = 0; index < count; ++index) {
            if (index != 0) {
               DelegatingFilter previous = slots[index - 1];
               if (!previous.spriteHelper.isEmpty() && previous.visible) {
                  x = previous.height - 2 + x;
               }

               slots[index].setPosition(x, index == 2 ? y + 1 : y);
            }
         }

         // The first sprite from the registry, chosen by speed, flag four and risk level, becomes
         // the handler.
         handler = context.getSprites(card.source.getEffectiveSpeed(), card.source.isFlagFour(), card.getRiskLevel())[0];
         this.setEventHandler(handler);
         // Slot index 1 shows only the card name; other slots show the formatted name.
         if (this.slotIndex == 1) {
            this.tooltip = card.getName();
            this.updateTooltip();
         } else {
            boolean show = this.showTooltip;
            boolean hide = !show;
            this.tooltip = NameFormatter.format(card, show, hide, hide);
            this.updateTooltip();
            if (!this.showTooltip) {
               this.tooltipStyle = "tooltip-markup";
            }
         }

         this.tooltipDelay = 200;
         ArrayUtil.runAll(this.action.onActivate);
      }
   }

   /**
    * withIcon maps to flag bit 1, which turns on the shiny overlay.
    */
   public final void showItem(short itemId, boolean withIcon, byte level) {
      this.refreshTooltip(level, withIcon ? (byte)1 : (byte)0, itemId);
   }

   public final void refreshTooltip(byte level, byte flags, short itemId) {
      // Clearing first leaves extraSlot empty and the card null, and it also runs onActivate once
      // before the run at the end.
      this.refreshFromSlot(null);
      ItemDrawList drawList;
      Frame[] regions;
      // Bits 1 or 8 show the shiny overlay, with 8 picking the variant; bit 2 shows the flag
      // texture and bit 4 picks the alternate sprite. Example: flags 5 gives the plain shiny
      // overlay and the alternate sprite, with no flag.
      if ((flags & 9) != 0) {
         drawList = this.iconSlot.spriteHelper;
         regions = new Frame[]{StatusIconSet.getInstance().shinyTexture((flags & 8) != 0)};
         drawList.setRegions(regions);
      } else {
         this.iconSlot.spriteHelper.clearFrames();
      }

      if ((flags & 2) != 0) {
         drawList = this.slot.spriteHelper;
         regions = new Frame[]{StatusIconSet.getInstance().flagTexture};
         drawList.setRegions(regions);
      } else {
         this.slot.spriteHelper.clearFrames();
      }

      boolean alternate = (flags & 4) != 0;
      DelegatingFilter first = this.iconSlot;
      int x = first.x;
      int y = first.y;
      DelegatingFilter[] slots = new DelegatingFilter[]{this.iconSlot, this.extraSlot, this.slot};
      int count = slots.length;

      for(int index = 0; index < count; ++index) {
         if (index != 0) {
            DelegatingFilter previous = slots[index - 1];
            if (!previous.spriteHelper.isEmpty() && previous.visible) {
               // Fixed 14-pixel step here, unlike the height-based step in refreshFromSlot.
               x += 14;
            }

            slots[index].setPosition(x, index == 2 ? y + 1 : y);
         }
      }

      TextureRegionAsset handler = CreatureSpriteRegistry.instance.getSprites(CreatureSpriteRegistry.toSpriteIndex((byte)0, itemId), alternate, (byte)0)[0];
      this.setEventHandler(handler);
      DecimalFormat format = NameFormatter.numberFormat;
      PokemonData data = SpeciesRegistry.getInstance().getById(itemId);
      String text;
      // An unknown species id leaves the tooltip empty; otherwise it holds the name, a newline,
      // label 1840 and the level.
      if (data == null) {
         text = "";
      } else {
         text = data.getLocalizedName(false) + "\n" + Strings4.get(1840) + " " + level;
      }

      this.tooltip = text;
      this.updateTooltip();
      this.tooltipDelay = 200;
      ArrayUtil.runAll(this.action.onActivate);
   }

   @Override
   public void layoutChildren() {
      super.layoutChildren();
      // Runs after the superclass layout, so iconSlot ends up inset by one pixel whatever that
      // layout set.
      this.iconSlot.setPosition(this.x + 1, this.y + 1);
   }

   @Override
   public final UnitCard getMonster() {
      return this.item;
   }

   public final void hideTooltip() {
      // Takes effect only on the next card refresh; the current tooltip stays as it is.
      this.showTooltip = false;
   }
}
