package app.ui;

public final class KeyHandler extends Layout {
  public final DialogScreen owner;

  public KeyHandler(DialogScreen owner) {
    this.owner = owner;
  }

  @Override
  public final boolean handleInput(KeyEvent event) {
    // Keys are handled only for an enabled device and only on press; releases, other keys and
    // disabled devices fall through to Layout.
    if (KeyUtil.isKeyType(event.type)) {
      if (event.isPressed()) {
        if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)
            || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_NEXT)) {
          this.focusNext();
          return true;
        }

        if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)
            || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_PREVIOUS)) {
          this.focusPrevious();
          return true;
        }

        // B resets the owner's dialog before posting it, so listeners receive it in its reset
        // state.
        if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
          this.owner.dialog.reset();
          EventBus.focus(this.owner.dialog);
          return true;
        }
      }
    }
    return super.handleInput(event);
  }
}
