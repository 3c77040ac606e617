/*
 * Builds the HUD toolbar row: three menu buttons, each stored as its menu's anchor, followed by
 * nine ToolbarSlot children, all laid out left to right. setCompact switches the widget name and
 * asks for a relayout. layoutChildren sizes the bar from its children and places it at the hotkey
 * bar's saved position.
 */
package app.ui;

/**
 * The HUD's bar of shortcut buttons; compact on mobile. Left to right: the main menu's button
 * (MainMenuTask), the social menu's (SocialMenuTask) and the game menu's (GameMenuTask), each the
 * anchor its menu opens at, then the nine shortcut slots that the hotbar keys use.
 */
public class Toolbar extends Widget {
    public final GameHud hud;
    public boolean compact;
    public boolean highlighted = true;
    public final MenuAnchor mainMenu = new MenuAnchor();
    public final MenuAnchor socialMenu = new MenuAnchor();
    public final MenuHost gameMenu = new MenuHost();

    public Toolbar(final GameHud hud) {
        this.hud = hud;
        this.setName("toolbar");
        // Buttons are added in this order, which is the order layoutChildren places them in.
        this.mainMenu.node = this.addButton(new MainMenuTask(this.mainMenu));
        this.socialMenu.node = this.addButton(new SocialMenuTask(this.socialMenu));
        this.gameMenu.anchor = this.addButton(new GameMenuTask(this.gameMenu));
        // buttons is already allocated here, because field initializers run before the constructor
        // body wherever they sit in the class.
        for (int i = 0; i < this.buttons.length; i++) {
            this.addChild(this.buttons[i] = new ToolbarSlot());
        }
    }

    /** A menu's button: an icon (a blank square, since the art is not in the project) that runs the task. */
    private Button addButton(final Runnable task) {
        final Button button = new Button();
        button.setAction(task);
        this.addChild(button);
        return button;
    }

    public void setCompact(final boolean compact) {
        this.compact = compact;
        // Only the name changes with the mode, followed by a relayout; the children stay the same.
        this.setName(compact ? "toolbar-compact" : "toolbar");
        this.refreshLayout();
    }

    public void refreshLayout() {
        this.invalidate();
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** The buttons in a row, from the hotkey bar's place in the settings. */
    @Override
    public void layoutChildren() {
        int width = 0;
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            final Widget child = this.getChild(i);
            child.pack();
            // Each child adds its width plus a 2-unit gap, the trailing gap included: twelve
            // 32-wide children give a width of 408.
            width += child.width + 2;
            height = Math.max(height, child.height);
        }
        this.setSize(width, height);
        this.setPosition(ClientSettings.hotkeyBarX, ClientSettings.hotkeyBarY);
        int x = this.x;
        for (int i = 0; i < this.getChildCount(); i++) {
            final Widget child = this.getChild(i);
            // Each child's position is this.y + height - child.height, so children of different
            // heights line up on one edge; a 20-high child in a 32-high bar is offset by 12.
            child.setPosition(x, this.y + height - child.height);
            x += child.width + 2;
        }
    }

    /** The shortcut slots, left to right; an inventory drag highlights or fades them. */
    public ToolbarSlot[] buttons = new ToolbarSlot[9];
}
