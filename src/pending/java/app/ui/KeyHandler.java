package app.ui;

public final class KeyHandler extends Layout {
  public final Screen owner;

  public KeyHandler(Screen owner) {
    this.owner = owner;
  }

  @Override
  public final boolean handleInput(KeyEvent event) {
    // Keys are handled only for an enabled device and only on press; releases, other keys and
    // disabled devices fall through to Layout.
    if (KeyUtil.isKeyType(event.device)) {
      if (event.isPressed()) {
        if (ClientSettings.isKeyPressed(event.key, KeyCodes.KEY_DOWN)
            || ClientSettings.isKeyPressed(event.key, KeyCodes.KEY_NEXT)) {
          this.next();
          return true;
        }

        if (ClientSettings.isKeyPressed(event.key, KeyCodes.KEY_UP)
            || ClientSettings.isKeyPressed(event.key, KeyCodes.KEY_PREVIOUS)) {
          this.previous();
          return true;
        }

        // B resets the owner's dialog before posting it, so listeners receive it in its reset
        // state.
        if (ClientSettings.isKeyPressed(event.key, KeyCodes.KEY_B)) {
          this.owner.dialog.reset();
          EventBus.focus(this.owner.dialog);
          return true;
        }
      }
    }
    return super.handleInput(event);
  }
}
