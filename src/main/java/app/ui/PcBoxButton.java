/*
 * A button in a PC box board whose slots hold buttons in rows of 11, where each button keeps
 * slotIndex in step with the cell that holds it. moveTo shifts the buttons lying between the old
 * and new cell. Both moveTo and pointer event type 4 rebuild the byte order of button indices, and
 * they enqueue a ByteFlagsMessage only when that order differs from the stored one. Pointer type 6
 * and modified arrow keys move the button, plain arrows move the selection, and a click centers
 * the board on the list's first slot.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.util.Arrays;

public final class PcBoxButton extends Button implements Marker5 {
   public final PartyGridDialog boxList;
   public final FlexContainer parent;
   public final PcBoxBoard board;
   public int slotIndex;
   public final int index;

   public PcBoxButton(PcBoxBoard board, BoxLayouts layouts, FlexContainer parent, PartyGridDialog boxList, int index) {
      this.board = board;
      this.index = index;
      this.parent = parent;
      this.boxList = boxList;
      // A button with index -1 takes the last board slot; every other button gets its slot from
      // the layouts.
      if (index == -1) {
         this.slotIndex = board.getSlots().length - 1;
      } else {
         this.slotIndex = layouts.slotFor(index);
      }

      this.setStyle(layouts.styleFor(boxList.getPartyKind(), (byte)index));
      this.setOnClick(() -> {
         this.centerCamera(board);
      });
      this.init();
   }

   private void centerCamera(PcBoxBoard board) {
      // Slot 0 is selected first so that getCurrentSlot returns it, and the board is then centered
      // on that slot's middle.
      this.boxList.select(0);
      final Widget slot = this.boxList.getCurrentSlot();
      final int centerX = slot.getX() + slot.getWidth() / 2;
      final int centerY = slot.getY() + slot.getHeight() / 2;
      board.lookAt(centerX, centerY);
   }

   @Override
   public final String getTypeName() {
      return "pc-box-button";
   }

   @Override
   public final boolean handleInput(final KeyEvent event) {
      if (KeyUtil.isMouseCode(event.type)) {
         // Event type 6 places the button at the column and row nearest the pointer, measured from
         // the button in slot 0.
         if (event.type == 6) {
            int pointerX = event.x;
            int pointerY = event.y;
            int parentOffset = ((Widget)this.parent).offset;
            int cellSize = this.board.cellSize;
            CornerStyleBuilder firstCell = this.board.slots[0];
            PcBoxButton first = (PcBoxButton)firstCell.target;
            int firstX = first.x;
            int firstY = first.y;
            int slotWidth = this.width;
            int dx = pointerX - firstX;
            int dy = pointerY - firstY;
            // The row test compares offsets divided by cellSize. This button's own offset is added
            // to dy when its row offset equals the parent's, and subtracted otherwise.
            boolean rowMatches = this.y - firstY == parentOffset / cellSize;
            boolean lowerRow;
            if (rowMatches) {
               lowerRow = dy + this.offset / cellSize > parentOffset / cellSize;
            } else {
               lowerRow = dy - this.offset / cellSize > parentOffset / cellSize;
            }

            // Column is the pointer distance measured in slot widths, clamped to 0..11.
            float column = (float)dx / (float)slotWidth;
            column = MathUtils.clamp(column, 0.0F, 11.0F);
            // The button changes column only when the pointer lies well past its current one. With
            // slotWidth 40, dx 130 gives column 3.25: that moves a button in column 1 or 4 to
            // column 3, but leaves a button in column 2 or 3 where it is.
            int currentColumn = (this.x - firstX) / slotWidth;
            int targetColumn;
            // (int) (v + 16384.0) - 16384 rounds v down
            if ((int)(column + 0.5F + 16384.0) - 16384 < currentColumn) {
               targetColumn = (int)column;
            } else {
               targetColumn = currentColumn;
            }

            if ((int)(column - 0.5F + 16384.0) - 16384 > currentColumn) {
               targetColumn = (int)column;
            }

            int target;
            if (lowerRow) {
               // The lower row begins at slot 11.
               target = targetColumn + 11;
            } else {
               target = targetColumn;
            }

            this.moveTo(target);
            EventBus.focus(this);
            // The board's selection follows the button to its new slot.
            this.board.selectedIndex = this.slotIndex;
            return true;
         }

         if (event.type == 4) {
            // Event type 4 enqueues the current order if it changed, then falls through to the
            // default Button handling.
            PcBoxBoard box = this.board;
            // The order covers every board slot except the last two.
            byte[] order = new byte[box.slots.length - 2];

            for (int i = 0; i < order.length; i++) {
               CornerStyleBuilder cell = box.slots[i];
               order[i] = (byte)((PcBoxButton)cell.target).index;
            }

            if (!Arrays.equals(box.store.order, order)) {
               box.store.order = order;
               GameClient.gameHandle.outbox.enqueue(new ByteFlagsMessage(order));
            }

            return super.handleInput(event);
         }
      } else if (KeyUtil.isKeyType(event.type) && event.isDown()) {
         boolean modifierActive = KeyCodes.isModifierDown();
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
            // Without the modifier, an arrow only moves the board selection. With the modifier,
            // the button itself moves one slot and a click sound plays.
            if (!modifierActive) {
               this.board.selectSlot(this.slotIndex - 1);
            } else {
               this.moveTo(this.slotIndex - 1);
               ClickSounds.play(false);
               EventBus.focus(this);
               this.board.selectedIndex = this.slotIndex;
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
            if (!modifierActive) {
               this.board.selectSlot(this.slotIndex + 1);
            } else {
               this.moveTo(this.slotIndex + 1);
               ClickSounds.play(false);
               EventBus.focus(this);
               this.board.selectedIndex = this.slotIndex;
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
            // Up does nothing in the top row, but it still consumes the key.
            if (this.slotIndex < 11) {
               return true;
            }

            if (!modifierActive) {
               this.board.selectSlot(this.slotIndex - 11);
            } else {
               this.moveTo(this.slotIndex - 11);
               ClickSounds.play(false);
               EventBus.focus(this);
               this.board.selectedIndex = this.slotIndex;
            }

            return true;
         }

         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
            // From the top row, Down goes to the slot below when the board has more than 11 slots.
            // Otherwise, without the modifier, it selects the list column under this button.
            if (this.slotIndex < 11 && this.board.slots.length > 11) {
               if (!modifierActive) {
                  this.board.selectSlot(this.slotIndex + 11);
               } else {
                  this.moveTo(this.slotIndex + 11);
                  ClickSounds.play(false);
                  EventBus.focus(this);
                  this.board.selectedIndex = this.slotIndex;
               }

               return true;
            }

            if (!modifierActive) {
               CornerStyleBuilder firstCell = this.board.slots[0];
               PcBoxButton first = (PcBoxButton)firstCell.target;
               int ownX = this.x;
               int firstX = first.x;
               int distance = ownX - firstX;
               int slotWidth = this.boxList.getSlots()[0].width;
               int column = distance / slotWidth;
               this.boxList.select(column);
            }

            return true;
         }
      }

      return super.handleInput(event);
   }

   public final void moveTo(int target) {
      // Only a button with a real index in a PC-kind list can move, and only to a different slot
      // below the last one.
      if (this.index != -1) {
         if (this.boxList.partyKind != ConstantsKeys.PC) {
            return;
         }

         if (target < 0) {
            return;
         }

         if (target >= this.board.slots.length - 1) {
            return;
         }

         int current = this.slotIndex;
         if (current == target) {
            return;
         }

         int i;
         // Moving left: this button is lifted out, and each cell from target up to the old slot
         // takes the button carried from the previous step. With this button at 5 and target 2, it
         // lands in 2, and the buttons from 2 to 4 shift into 3 to 5.
         if (current > target) {
            CornerStyleBuilder cell = this.board.slots[current];
            PcBoxButton carried = (PcBoxButton)cell.target;
            cell.setTarget(null);
            int end = this.slotIndex;

            for (int slot = target; slot <= end; slot++) {
               CornerStyleBuilder nextCell = this.board.slots[slot];
               PcBoxButton displaced = (PcBoxButton)nextCell.target;
               nextCell.setTarget(carried);
               if (carried.index != -1 && slot != -1) {
                  carried.slotIndex = slot;
               }

               carried = displaced;
            }
         } else {
            // Moving right: the button at target is lifted, each cell from target-1 down to the
            // old slot takes the button after it, and this button is placed in target last. With
            // this button at 2 and target 5, the buttons from 3 to 5 shift into 2 to 4.
            CornerStyleBuilder cell = this.board.slots[current];
            PcBoxButton moving = (PcBoxButton)cell.target;
            cell = this.board.slots[target];
            PcBoxButton carried = (PcBoxButton)cell.target;
            cell.setTarget(null);

            // The loop bound reads this.slotIndex, which still holds the old slot until the shift
            // is done.
            for (int slot = target - 1; slot >= this.slotIndex; slot--) {
               cell = this.board.slots[slot];
               PcBoxButton displaced = (PcBoxButton)cell.target;
               cell.setTarget(carried);
               if (carried.index != -1 && slot != -1) {
                  carried.slotIndex = slot;
               }

               carried = displaced;
            }

            this.board.slots[target].setTarget(moving);
         }

         if (this.index != -1 && target != -1) {
            this.slotIndex = target;
         }

         // The order is synced the same way as on pointer event type 4, so a message is enqueued
         // only when the order differs from the stored one.
         PcBoxBoard box = this.board;
         byte[] order = new byte[box.slots.length - 2];

         for (i = 0; i < order.length; i++) {
            CornerStyleBuilder cell = box.slots[i];
            order[i] = (byte)((PcBoxButton)cell.target).index;
         }

         if (!Arrays.equals(box.store.order, order)) {
            box.store.order = order;
            GameClient.gameHandle.outbox.enqueue(new ByteFlagsMessage(order));
            return;
         }
      }
   }
}
