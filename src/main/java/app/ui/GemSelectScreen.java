/*
 * Runs a dialog that combines the item it was opened with, shown in gemSlot, with a second item
 * chosen into seedSlot from the current item bag. Activating seedSlot opens a menu of bag entries
 * whose ids appear in gemIds. setPreview fills resultSlot and records reservedCount, and onPlant
 * sends the use request and lowers gemSlot by that count. Keyboard and controller input is routed
 * through handleInput, and sandbox or mobile clients get a different style and full-screen
 * placement.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class GemSelectScreen extends BaseLayer implements Marker5 {
   public InventorySlot gemSlot;
   public InventorySlot seedSlot;
   public Layout layout;
   public Button okButton;
   public Button cancelButton;
   public InventorySlot resultSlot;
   public Label hintText;
   public int inventoryIndex;
   /**
    * Set by setPreview to the amount one plant consumes; onPlant subtracts it from gemSlot.
    */
   public int reservedCount = 0;
   public static final short[] gemIds = new short[]{5249, 5243, 5242, 5239, 5246, 5241, 5245, 5237, 5244, 5248, 5222, 5238, 5247, 5250, 5240, 5233, 5251};
   public static final short[] seedIds = new short[]{5548, 5549, 5550, 5551, 5552, 5553, 5554, 5555, 5556, 5557, 5558, 5559, 5560, 5561, 5562, 5563, 5564};

   public GemSelectScreen(ItemEntry2 item, int inventoryIndex) {
      this.setOnClose(this::close);
      this.inventoryIndex = inventoryIndex;
      if (GameClient.isSandboxOrMobile()) {
         this.setStyleName("mysterious-gem");
      } else {
         this.setStyleName("seed-plant-dialog");
         this.setTitle(Strings4.get(101114));
      }

      this.layout = new Layout();
      this.okButton = new Button(Strings4.get(8574));
      this.cancelButton = new Button(Strings4.get(53));
      this.okButton.setOnClick(this::onPlant);
      // Cancel closes the HUD's current popup, if there is one, through clearHeldCallback.
      this.cancelButton.setOnClick(GemSelectScreen::clearHeldCallback);
      this.gemSlot = new InventorySlot(this);
      short slot = item.getSlot();
      // The amount shown is getDamage() capped at 999.
      short amount = item.getDamage() <= 999 ? item.getDamage() : 999;
      this.gemSlot.setItem(item.getDef().getKind(), slot, amount);
      InventorySlot seedSlot;
      this.seedSlot = seedSlot = new InventorySlot(this);
      seedSlot.setActivateAction(this::showCandidates);
      this.resultSlot = new InventorySlot(this);
      // Stays hidden, holding two empty lines of text, until setPreview receives a positive item
      // id.
      this.hintText = new Label("\n\n");
      this.resultSlot.setVisible(false);
      this.hintText.setVisible(false);
      Layout layout = this.layout;
      ChildGroup slotRow = layout.row().pad(15);
      ChildGroup slotStack = LayoutUtil.addRow(layout.column(), new Widget[]{this.gemSlot, this.seedSlot}, slotRow, 15);
      layout
         .setPrimaryLayout(
            LayoutUtil.addRow(
                  layout.column(),
                  new Widget[]{this.resultSlot, this.hintText},
                  slotStack,
                  15
               )
               .append(
                  layout.row()
                     .addPair(this.okButton, this.cancelButton)
               )
               .grow()
         );
      layout
         .setAlternateLayout(
            layout.column()
               .append(layout.row().grow().add(this.gemSlot).grow().add(this.seedSlot).grow())
               .append(layout.row().grow().add(this.resultSlot).grow().add(this.hintText).grow())
               .append(layout.column().addPair(this.okButton, this.cancelButton))
         );
      this.setContent(layout);
   }

   private void showCandidates() {
      // The menu opens only when seedSlot has focus; otherwise activation does nothing.
      if (this.seedSlot.hasFocus()) {
         OutlinedWidget menu = new OutlinedWidget();
         GameSession session = GameClient.gameHandle;
         Table bag = session.getItemBag(session.currentScreen);
         ArrayList candidates = new ArrayList();
         short[] ids = gemIds;

         for (int i = 0; i < ids.length; i++) {
            short id = ids[i];
            ItemEntry2 entry = bag.getEntry(id);
            if (entry != null) {
               candidates.add(entry);
            }
         }

         // Entries are ordered by ItemEntry2's own compareTo before the buttons are made.
         Collections.sort(candidates);
         Iterator iterator = candidates.iterator();

         while (iterator.hasNext()) {
            ItemEntry2 entry = (ItemEntry2)iterator.next();
            // Each lambda captures its own entry, so a button puts exactly the entry it lists into
            // seedSlot.
            Runnable selectAction = () -> this.seedSlot.setItem(entry);
            String label = entry.def.delay + "x " + entry.getDescription();
            SpriteFrame definition = ItemIconRegistry.instance.findItemByRef(entry.type, false);
            SpriteMenuButton button = new SpriteMenuButton(label, definition, 3, 3, 24, 24, selectAction, false);
            menu.entries.add(button);
         }

         Button anchor = this.okButton;
         // With no matching entries, a single entry with a null action is shown instead of an
         // empty menu.
         if (menu.entries.size() < 1) {
            menu.addEntry(Strings4.get(6007), null);
         }

         MenuWidget.showBelowAnchor(menu, anchor, this.seedSlot);
      }
   }

   public static void clearHeldCallback() {
      GameHud hud;
      Widget popup;
      if ((popup = (hud = GameHud.instance).popup) != null) {
         popup.close();
         hud.popup = null;
      }
   }

   /**
    * Sends the use request built from both slots' values, then clears seedSlot and leaves gemSlot
    * with its quantity minus reservedCount, capped at 9999. For a gem quantity of 5 and a
    * reservedCount of 3 the slot keeps 2, and the dialog closes once the slot drops below 1.
    */
   public final void onPlant() {
      GameSession session = GameClient.gameHandle;
      InventorySlot slot = this.gemSlot;
      short itemId = slot.itemId;
      // The seed quantity is cast to byte first, so only its low 8 bits, sign-extended, reach the
      // call.
      session.useItemOnTarget(itemId, slot.stackCount, this.seedSlot.stackCount, (short)(byte)this.seedSlot.quantity, (byte)-1);
      this.seedSlot.setItem(null);
      slot = this.gemSlot;
      short remaining = (short)Math.min(slot.quantity - this.reservedCount, 9999);
      slot.setItem((byte)0, slot.itemId, remaining);
      if (this.gemSlot.quantity < 1) {
         this.close();
      }
   }

   /**
    * Preloads seedSlot from slot inventoryIndex of itemBags[1] when that index is positive. Focus
    * then moves to seedSlot unless the loaded entry's def.delay is above 1.
    */
   @Override
   public final void onReset() {
      int index;
      if ((index = this.inventoryIndex) > 0) {
         GameSession session = GameClient.gameHandle;
         InventoryType bagType = InventoryType.INVENTORY;
         ItemEntry2 entry;
         if ((entry = session.itemBags[1].getEntry(index)) != null) {
            this.seedSlot.setItem(entry);
            if (entry.def.delay > 1) {
               return;
            }
         }
      }

      EventBus.focus(this.seedSlot);
   }

   /**
    * Sandbox and mobile clients fill the screen with a centred 500x450 layout; other clients size
    * the window to its content and centre it.
    */
   @Override
   public final void onShow() {
      if (GameClient.isSandboxOrMobile()) {
         this.fillScreen();
         this.layout.setAlignment(Alignment.CENTER);
         this.layout.setPreferredSize(500, 450);
      } else {
         super.onShow();
         this.pack();
         this.alignTo(Alignment.CENTER);
      }
   }

   /**
    * Handles only key-down events of a key type; all other events, and unmatched keys, fall
    * through to the base layer.
    */
   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && event.isDown()) {
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.seedSlot.hasFocus()) {
            Runnable action;
            if ((action = this.seedSlot.activateAction) != null) {
               action.run();
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.okButton.hasFocus()) {
            ArrayUtil.runAll(this.okButton.action.onActivate);
            return true;
         }

         // B cancels from any focus, while A cancels only when cancelButton has focus, since &&
         // binds tighter than ||.
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.cancelButton.hasFocus()) {
            ArrayUtil.runAll(this.cancelButton.action.onActivate);
            return true;
         }

         // The result slot is not selectable, so focus moves past it.
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
            this.focusPrevious();
            if (this.resultSlot.hasFocus()) {
               this.focusPrevious();
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
            this.focusNext();
            if (this.resultSlot.hasFocus()) {
               this.focusNext();
            }

            return true;
         }
      }

      return super.handleInput(event);
   }

   /**
    * A positive itemId shows that item in resultSlot at ten times the smaller of the two slot
    * quantities and records that smaller amount as reservedCount. For example, a seed quantity of
    * 3 and a gem quantity of 5 give reservedCount 3 and a preview of 30. Zero or negative ids hide
    * the preview and leave reservedCount unchanged.
    */
   public final void setPreview(short itemId) {
      if (itemId < 1) {
         this.resultSlot.setVisible(false);
         this.hintText.setVisible(false);
      } else {
         Item2 item = ItemRegistry.instance.getOrCreate(itemId);
         int count = Math.min(this.seedSlot.quantity, this.gemSlot.quantity);
         this.reservedCount = count;
         this.hintText.setText(item.getDescription());
         this.resultSlot.setItem((byte)0, itemId, (short)(count * 10));
         this.hintText.setVisible(true);
         this.resultSlot.setVisible(true);
         // Sandbox and mobile clients shift the preview slot by 50 horizontally and 25 vertically.
         if (GameClient.isSandboxOrMobile()) {
            BasePanel panel = this.resultSlot;
            int offsetX = 50;
            int offsetY = 25;
            panel.offsetX = offsetX;
            panel.offsetY = offsetY;
         }
      }
   }
}
