/*
 * Validates a color picker's hex text field on each key: Escape restores the text from the picker,
 * while any other key reparses the text, sets or clears the field's error, and applies the parsed
 * color only on Enter.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

public final class ColorInputListener implements InputFilter {
   public final ColorPicker owner;

   public ColorInputListener(ColorPicker picker) {
      this.owner = picker;
   }

   @Override
   public final void onInput(int keyCode) {
      if(keyCode == Keys.ESCAPE) {
         this.owner.updateHexText();
      } else {
         ColorValue color = null;

         try {
            color = ColorValue.parse("#" + this.owner.hexField.text.toString());
            this.owner.hexField.setError(null);
         } catch (Exception e) {
            this.owner.hexField.setError("Invalid color format");
         }

         if(KeyRemap.mapKeyCode(keyCode) == Keys.ENTER) {
            if(color != null) {
               this.owner.setArgb(color.toArgb());
            }
         }

      }
   }
}
