/*
 * HUD button that shows an item icon beside a label and draws a second icon frame on hover or
 * focus. The constructor picks the label, icon size and offset from the small-HUD setting and from
 * whether the client is sandbox or mobile. setFont then derives paddingX from the text width, and
 * layoutChildren turns paddingX and height into the preferred and minimum size outside sandbox or
 * mobile mode.
 */
package app.ui;

public final class HudItemButton extends Button {

    public int paddingX = 0;
    /**
     * This is 32 pixels; layoutChildren uses it as both the preferred and the minimum height.
     */
    public int height = (33 - 1);

    public ItemDrawList view;

    public HudItemButton(int amount, String name, short itemId) {
        // The super label is empty with the small HUD on a client that is neither sandbox nor
        // mobile; the block below can set it again.
        super(ClientSettings.smallHud && !GameClient.isSandboxOrMobile() ? "" : name);

        this.view = new ItemDrawList(this);
        if (GameClient.isNotSandbox() && ClientSettings.smallHud) {

            if (amount > 0) {
                // A positive amount is appended with locale grouping: name "Ore" with amount 1250
                // gives "Ore (1,250)" in an English locale.
                setText(Strings.concat(name, " (").append(java.text.NumberFormat.getInstance().format(amount)).append(")").toString());
            } else {
                setText(name);
            }

            setMinWidth(100 + 50);
        }

        // Frame 0 comes from findItemById(itemId, true) and frame 1 from getItemById; onRender
        // chooses between them.
        SpriteFrame frames[] = new SpriteFrame[2];

        frames[0] = ItemIconRegistry.getInstance().findItemById(itemId, true);
        frames[1] = ItemIconRegistry.getInstance().getItemById(itemId);
        view.setImages(frames);

        view.setSize(24, 24);
        if (ClientSettings.smallHud && !GameClient.isSandboxOrMobile()) {
            // In small-HUD mode paddingX stays fixed at 24, because setFont only recomputes it
            // when the small HUD is off.
            paddingX = 12 * 2;
            view.setOffset(0, 0);
        } else {
            view.setOffset(4, 3);
        }

        if (GameClient.isSandboxOrMobile()) {
            // Sandbox or mobile clients get a fixed 480 by 64 button with a 48-pixel icon,
            // overriding the 24-pixel icon size set above.
            this.setSize(240 * 2, 64 + 0);
            view.setSize(24 * 2, 24 * 2);
            view.align(Alignment.LEFT);
        }

        setStyle("hud-item-button");
    }

    public void measure(ThemeInfo ctx) {

    }

    public void place(ThemeInfo ctx) {

    }

    public void draw(ThemeInfo ctx) {

    }

    public void scheduleTask(GuiContext e) {
        super.scheduleTask(e);
    }

    @Override
    public void render(GuiContext e) {
        super.render(e);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);

        if (!ClientSettings.smallHud) {
            // The width is the text width plus 35, never less than 66. A 20-pixel label gives 55,
            // which is raised to 66.
            paddingX = (getTextWidth() + (33 + 2));
            if (paddingX < (100 - 34)) {
                paddingX = (100 - 34);
            }
        }

    }

    public boolean handleInput(KeyEvent event) {
        if (KeyUtil.isKeyType(event.type) && event.isPressed()) {

            // A press of the key bound to A or UP only plays a click sound and reports the event
            // as handled, so the superclass never receives it.
            if (
                    ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)
                            || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                ClickSounds.play(false);
                return true;
            }
        }
        return super.handleInput(event);
    }

    public void layoutChildren() {

        // On sandbox or mobile the fixed constructor size stands and paddingX is not applied.
        if (!GameClient.isSandboxOrMobile()) {
            this.setPreferredSize(paddingX, height);
            this.setMinSize(paddingX, height);
        }
    }

    @Override
    public void showTooltip() {
        Dialogs.instance.showAt(this, text, Alignment.BOTTOM);
    }

    public void hideTooltip() {
        Dialogs.instance.hideTooltip();
    }

    @Override
    public void onRender(GuiContext e) {
        // Frame 1 is drawn while the hover flag is set or the button has focus; frame 0 is drawn
        // otherwise.
        view.drawFrameAt(
                stateTable.getFlag(TextWidget.EVENT_HOVER) || hasFocus() ? 1 : 0);
    }
}
