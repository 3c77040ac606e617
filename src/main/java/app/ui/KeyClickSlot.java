/*
 * Changes an item slot in two ways: in sandbox or mobile mode its icon is moved after the normal
 * layout, and the A key triggers clickAction.
 */
package app.ui;

public final class KeyClickSlot extends ItemSlotWidget {

    @Override
    public final void layoutChildren() {
        // The superclass lays out first, so the icon's move here overrides the position it gave.
        super.layoutChildren();
        // The icon is drawn only in sandbox or mobile mode, 1 right of x and 8 below the
        // base Y.
        if (GameClient.isSandboxOrMobile()) {
            iconSlot.setPosition(x + 1, getY() + 8);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // An A key press while the key is down fires clickAction and consumes the event;
        // everything else goes to the superclass.
        if (KeyUtil.isKeyType(event.type) && (event.isPressed() && ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A))) {
            clickAction.run();
            return true;
        }

        return super.handleInput(event);
    }
}
