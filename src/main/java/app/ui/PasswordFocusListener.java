/*
 * Hooks into a login panel's key input so that Enter carries the focus on to its password field;
 * each instance serves the one panel it was built with.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

public final class PasswordFocusListener implements InputFilter {
   public final LoginPanel source;

   public PasswordFocusListener(LoginPanel source) {
      this.source = source;
   }

   @Override
   public final void onInput(int keyCode) {
      // Only Enter moves the focus to the source's password input. Every other key is ignored.
      if (keyCode == Keys.ENTER) {
         EventBus.focus(this.source.passwordInput);
      }
   }
}
