/*
 * Centred popup window for one item. The constructor closes any ItemWidget already on the screen.
 * It then builds a panel with the item's name and icon, a hidden formatted-name label and a close
 * button. Items with equipment also get an editor and its mode selector. Both a row and a column
 * arrangement are set on the panel. layoutChildren sizes the panel and centres it in the parent.
 */
package app.ui;

public final class ItemWidget extends ResizableDragHandler {

    public final Layout itemPanel;

    public ItemWidget(GameHud screen, Item2 item, byte slot) {
        if (ComponentFinder.exists(screen, ItemWidget.class)) {
            ComponentFinder.find(screen, ItemWidget.class).close();
        }
        setName("item-widget");
        Layout hb = new Layout();
        itemPanel = hb;
        hb.setName("item-panel");
        InputForwarder pc = new InputForwarder(this);
        pc.setText(item.getName());
        pc.getSpriteHelper().setItemRef(ItemIconRegistry.getInstance().getItemByRef(item));
        pc.getSpriteHelper().setSize(24, 24);
        pc.pack();
        Label tooltip = new Label(this, NameFormatter.formatName(item));
        tooltip.setVisible(false);
        Button b2 = new Button(Strings4.getString(65));
        b2.setOnClick(this::close);
        // te stays null for items without equipment, and the else branch then leaves the editor
        // and its mode selector out of both arrangements.
        ItemEditor te = null;
        if (item.getEquipment() != null) {
            te = new ItemEditor(item, slot, false, false, "");
        }
        if (te != null) {
            hb.setRowLayout(hb.horizontal().with(pc).with(te).with(tooltip).with(te.modeSelector).with(b2).build());
            hb.setColumnLayout(hb.vertical().with(pc).with(te).with(tooltip).with(te.modeSelector).with(b2));
        } else {
            hb.setRowLayout(hb.horizontal().with(pc).with(tooltip).with(b2).build());
            hb.setColumnLayout(hb.vertical().with(pc).with(tooltip).with(b2));
        }
        addWindow(hb);
    }

    @Override
    public final void layoutChildren() {
        // Packing before and after the move lets the widget fit the panel once the panel's own
        // size is known.
        pack();
        itemPanel.pack();
        // Centres the panel in the parent. For example, a parent 800 wide with a panel 300 wide
        // gives an x of 250. The parent must be set when this runs.
        moveTo((parent.getWidth() - itemPanel.width) / 2, (parent.getHeight() - itemPanel.height) / 2);
        pack();
    }
}
