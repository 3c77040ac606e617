/*
 * Filters key events for a screen: non-mouse codes return false unhandled, code 5 also cancels the
 * screen, and every mouse code but 8 returns true.
 */
package app.ui;

public final class InputRouter extends Layout {

  public final AbstractKeyAction screen;

  public InputRouter(AbstractKeyAction screen) {
    this.screen = screen;
  }

  @Override
  public final boolean handleInput(KeyEvent event) {
    int keyCode = event.keyCode;
    if (!KeyUtil.isMouseCode(keyCode)) return false;
    if (keyCode == 5) screen.cancel();
    return event.keyCode != 8;
  }
}
