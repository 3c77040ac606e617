/*
 * A grid button whose panel link and grid index are fixed at construction; it starts with an empty
 * label, and focus is the only event it reacts to, by writing its index back into the panel.
 */
package app.ui;

/**
 * One of a BattleActionPanel's six unit buttons, at its index in the panel's grid. Pointing at it
 * moves the panel's keyboard selection there, so keys go on from the button last used.
 */
public final class BattleButton extends MonsterInfoPanel {
    public final BattleActionPanel panel;
    public final short index;

    public BattleButton(BattleActionPanel panel, int width, int height, short index) {
        super("", width, height);
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void requestFocus() {
        super.requestFocus();
        // Runs after the focus call, and with no check, so the panel's selectedIndex is written on
        // every requestFocus.
        this.panel.selectedIndex = this.index;
    }
}
