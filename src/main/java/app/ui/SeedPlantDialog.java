/*
 * Dialog for planting a seed into up to four plots. Each plot slot opens an inventory picker, and
 * a separate display-only slot shows the seed. Plant, Cancel or closing the window report the
 * choice to the game session under seedId. Planting tallies how many plots use each item. If the
 * bag holds at least twice each tally, an amount prompt capped by what the bag can cover opens;
 * otherwise one round is sent at once. Both Plant and Cancel clear onClose before closing, so only
 * one message goes out.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class SeedPlantDialog extends BaseLayer implements Marker5 {
   public final byte seedId;
   public SeedPlantSlot[] plots;
   public Layout layout;
   public Button plantButton;
   public Button cancelButton;
   public SeedPlantSlot seedSlot;
   public Label separator;

   public SeedPlantDialog(byte seedId) {
      super();
      this.seedId = seedId;
      // Closing the window by any other route counts as cancelling, so the session still receives
      // the 0 choice.
      this.setOnClose(this::cancel);
      this.setName("seed-plant-dialog");
      this.setTitle(Strings4.get(8560));
      this.layout = new Layout();
      this.plantButton = new Button(Strings4.get(8561));
      this.cancelButton = new Button(Strings4.get(53));
      this.plantButton.setOnClick(this::plantSeeds);
      this.cancelButton.setOnClick(this::cancel);
      this.plots = new SeedPlantSlot[4];

      for(int i = 0; i < this.plots.length; ++i) {
         // Each plot's activate action is an InventoryOpenTask holding this dialog, the plot and
         // its index.
         this.plots[i] = new SeedPlantSlot(this);
         SeedPlantSlot plot;
         (plot = this.plots[i]).setActivateAction(new InventoryOpenTask(this, plot, i));
      }

      this.seedSlot = new SeedPlantSlot(this);
      this.seedSlot.setSize(12, 10);
      this.separator = new Label("\n\n");
      // Neither the seed slot nor the separator can take focus; handleInput also steps over the
      // seed slot when moving focus.
      this.seedSlot.setFocusable(false);
      this.separator.setFocusable(false);
      Layout layout = this.layout;
      // The plots form one column with gaps of 15 on both sides, placed beside the seed slot and
      // separator, with the two buttons in a row below.
      ChildGroup plotColumn = layout.sequentialGroup().addGap(15).addGroup(this.layout.parallelGroup().addWidgets(this.plots)).addGap(15);
      layout.setHorizontalGroup(LayoutUtil.addRow(this.layout.parallelGroup(), new Widget[]{this.seedSlot, this.separator}, plotColumn, 15).addGroup(this.layout.sequentialGroup().addWidgets(this.plantButton, this.cancelButton)).addGlue());
      layout = this.layout;
      // Vertically, glue spreads the four plots evenly and centres the seed slot and separator,
      // while the two buttons share one row.
      layout.setVerticalGroup(layout.parallelGroup().addGroup(this.layout.sequentialGroup().addGlue().add(this.plots[0]).addGlue().add(this.plots[1]).addGlue().add(this.plots[2]).addGlue().add(this.plots[3]).addGlue()).addGroup(this.layout.sequentialGroup().addGlue().addWidgets(this.seedSlot, this.separator).addGlue()).addGroup(this.layout.parallelGroup().add(this.plantButton).add(this.cancelButton)));
      this.setContent(this.layout);
   }

   public final void plantSeeds() {
      GameSession session = GameClient.gameHandle;
      InventoryType bagType = InventoryType.INVENTORY;
      Table bag = session.itemBags[1];
      ShortByteMap seedCounts = new ShortByteMap();

      // count how many plots use each seed
      for(SeedPlantSlot plot : this.plots) {
         short itemId;
         if ((itemId = plot.itemId) >= 1) {
            int index;
            boolean inserted;
            // A negative result means the item was already present at slot -index - 1, so its
            // count grows. Otherwise a new slot starts at 1 and is committed by insert.
            if ((index = seedCounts.findOrInsert(itemId)) < 0) {
               index = -index - 1;
               seedCounts.values[index] += 1;
               inserted = false;
            } else {
               seedCounts.values[index] = (byte)1;
               inserted = true;
            }

            byte state = seedCounts.states[index];
            if (inserted) {
               seedCounts.insert(seedCounts.added);
            }
         }
      }

      int size;
      // No plot holds an item, so planting is treated as a cancel.
      if ((size = seedCounts.size()) < 1) {
         this.cancel();
         return;
      }

      boolean enoughForMore = true;
      short[] seedIds = new short[size];
      short[] keys = seedCounts.keys;
      byte[] states = seedCounts.states;
      int slot = keys.length;
      int count = 0;
      // Occupied slots are those with state 1; scanning backward collects each distinct item id
      // exactly once.
      while (slot-- > 0) {
         if (states[slot] == 1) {
            seedIds[count++] = keys[slot];
         }
      }

      for(int i = 0; i < size; ++i) {
         short seed = seedIds[i];
         // The amount prompt needs the bag to hold twice each item's plot count; for example, an
         // item in 3 plots needs 6.
         short needed = (short)(seedCounts.get(seed) * 2);
         if (!bag.contains((byte)-1, seed, needed)) {
            enoughForMore = false;
         }
      }

      if (enoughForMore) {
         // let the player choose how many rounds to plant
         short maxAmount = 2499;
         int total;
         short[] allIds = new short[total = seedCounts.size()];
         short[] allKeys = seedCounts.keys;
         byte[] allStates = seedCounts.states;
         int remaining = allKeys.length;
         int filled = 0;
         while (remaining-- > 0) {
            if (allStates[remaining] == 1) {
               allIds[filled++] = allKeys[remaining];
            }
         }

         for(int i = 0; i < total; ++i) {
            short seed = allIds[i];
            int amount;
            // The scarcest item limits the rounds. For example, 9 of an item used in 2 plots
            // allows 4, and the smallest result across items, never above 2499, becomes the cap.
            if ((amount = bag.countOf(seed) / seedCounts.get(seed)) < maxAmount) {
               maxAmount = (short)amount;
            }
         }

         short seedItem;
         String seedName;
         // An empty seed slot shows ??? in the prompt instead of an item name.
         if ((seedItem = this.seedSlot.itemId) < 1) {
            seedName = "???";
         } else {
            seedName = Strings4.get(ItemRegistry.instance.getOrCreate(seedItem).nameId);
         }

         String message = Strings4.format(8563, seedName);
         AmountConfirmDialog dialog = new AmountConfirmDialog(message, maxAmount, new PlantAmountCallback(this), this);
         Widget overlay = Dialogs.instance;
         // The prompt is added after the overlay's existing children. This dialog stays open and
         // is handed to the prompt along with the callback.
         overlay.addChild(dialog, overlay.childCount());
         return;
      }

      GameSession sender = GameClient.gameHandle;
      byte dialogId = this.seedId;
      short[] payload = new short[10];
      int length = 1;
      // The payload is the value 1 followed by each filled plot's item id in plot order. Four
      // plots give at most 5 entries, which fits in the initial 10.
      payload[0] = (short)1;
      for(SeedPlantSlot plot : this.plots) {
         short itemId;
         if ((itemId = plot.itemId) >= 1) {
            int newLength;
            if ((newLength = length + 1) > payload.length) {
               short[] old = payload;
               payload = new short[Math.max(old.length << 1, newLength)];
               System.arraycopy(old, 0, payload, 0, old.length);
            }

            payload[length] = itemId;
            length = newLength;
         }
      }

      short[] trimmed = new short[length];
      if (length != 0) {
         if (length <= 0) {
            throw new ArrayIndexOutOfBoundsException(0);
         }

         System.arraycopy(payload, 0, trimmed, 0, length);
      }

      byte[] data;
      // Each short becomes two little-endian bytes; for example, ids 5 and 7 give shorts 1, 5, 7
      // and bytes 01 00 05 00 07 00.
      ShortBuffer buffer = ByteBuffer.wrap(data = new byte[length * 2]).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
      for(int i = 0; i < length; ++i) {
         buffer.put(trimmed[i]);
      }

      sender.sendActionWithData(dialogId, data);
      // Cleared first: closing runs onClose, which would send the cancel choice as well.
      this.onClose = null;
      this.close();
   }

   public final void cancel() {
      // Sends choice 0 under seedId, then closes the same way plantSeeds does.
      GameClient.gameHandle.sendAction(this.seedId, (byte)0);
      this.onClose = null;
      this.close();
   }

   @Override
   public final void onReset() {
      // Focus starts on the first plot each time the dialog resets.
      EventBus.focus(this.plots[0]);
   }

   @Override
   public final void onShow() {
      super.onShow();
      // Packing before centring makes the alignment use the final size.
      this.pack();
      this.setAlignment(Alignment.CENTER);
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && event.isDown()) {
         for(int i = 0; i < this.plots.length; ++i) {
            // A on a focused plot runs that plot's activate action and consumes the key even when
            // no action is set.
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.plots[i].isFocused()) {
               Runnable action;
               if ((action = this.plots[i].activateAction) != null) {
                  action.run();
               }

               return true;
            }
         }

         KeyCodes confirmKey;
         if (ClientSettings.isKeyPressed(event.keyCode, confirmKey = KeyCodes.KEY_A) && this.plantButton.isFocused()) {
            ArrayUtil.runAll(this.plantButton.action.onActivate);
            return true;
         }

         // B cancels from anywhere, while A cancels only when the Cancel button has focus.
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) || ClientSettings.isKeyPressed(event.keyCode, confirmKey) && this.cancelButton.isFocused()) {
            ArrayUtil.runAll(this.cancelButton.action.onActivate);
            return true;
         }

         // the seed slot is not selectable, so navigation steps over it
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
            this.focusPrevious();
            if (this.seedSlot.isFocused()) {
               this.focusPrevious();
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
            this.focusNext();
            if (this.seedSlot.isFocused()) {
               this.focusNext();
            }

            return true;
         }
      }

      // Keys not handled here, including key releases, fall through to the base layer.
      return super.handleInput(event);
   }
}
