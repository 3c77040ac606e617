/*
 * Routes key presses for a panel owned by a market screen. Enter in a focused text input refreshes
 * the owner's selection, and unmodified typing goes straight to the default handling. Left and
 * right step the selection, down selects item (0, 0) on the owner, and B outside typing activates
 * and focuses the host's HUD. Anything unhandled, and every event that is not a key press, falls
 * through to the superclass.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

public final class MarketInputPanel extends FlexContainer {
   public final MarketScreen owner;

   public MarketInputPanel(MarketScreen owner) {
      this.owner = owner;
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if(KeyUtil.isKeyType(event.type) && event.isPressed()) {
         int keyCode = event.keyCode;
         KeyCodes acceptKey = KeyCodes.KEY_A;
         boolean modified;
         // Bit 256 of the key code marks the press as modified; for example, 256 plus a letter's
         // code sets modified.
         if((keyCode & 256) != 0) {
            modified = true;
         } else {
            modified = false;
         }

         // Typing into a text input without a modifier key
         boolean typing;
         if(!modified && this.focusedChild() instanceof TextInput) {
            typing = true;
         } else {
            typing = false;
         }

         if(typing) {
            if(event.keyCode == Keys.ENTER) {
               this.owner.refreshSelection();
               return true;
            }

            if(!KeyCodes.isModifierDown()) {
               return super.handleInput(event);
            }
         }

         // Typing while a modifier is held also reaches these navigation checks.
         if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
            this.selectPrevious();
            return true;
         }

         if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
            this.selectNext();
            return true;
         }

         if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
            this.owner.selectItem(0, 0);
            return true;
         }

         if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) && !typing) {
            this.owner.host.hud.setActive(true);
            Focus.setFocus(this.owner.host.hud);
            return true;
         }
      }

      return super.handleInput(event);
   }
}
