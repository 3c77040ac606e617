/*
 * Dialog for choosing an item into a slot and submitting it. The constructor builds a grid with a
 * selectable slot, a hidden quantity slot and label, and two buttons. Activating the slot opens a
 * menu of bag entries whose type has sub-items, and choosing one fills the slot. The primary
 * button sends the selection through useItemOnTarget and closes, the secondary button closes, and
 * keyboard input maps A, B and the arrow keys onto these actions and focus moves.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class SeedPlantDialog3 extends BaseLayer implements Interactive
{
    @Override
    public void onReset()
    {
        // The slot is refilled with the dialog's own item only when that item's type has
        // sub-items; otherwise it keeps its contents.
        if (this.item.type.hasSubItems())
            this.seedList.setItem(this.item);
    }

    @Override
    public void onShow()
    {
        // On sandbox or mobile the dialog fills the screen with its grid centred at a preferred
        // 500 by 450. Elsewhere it is packed to its content and centred.
        if (GameClient.isSandboxOrMobile())
        {
            fillScreen();
            this.layout.setAlignment(Alignment.CENTER);
            this.layout.setPreferredSize(500, 450);
        }
        else
        {
            super.onShow();
            pack();
            align(Alignment.CENTER);
        }
    }

    @Override
    public boolean handleInput(KeyEvent event)
    {
        // Only key-down events of a key type are handled here. Other events, and keys matching no
        // branch, fall through to the base class.
        if (KeyUtil.isKeyType(event.type) && event.isDown())
        {
            // The branches are tested in order: A on the slot runs its activate action, and A on
            // the primary button runs that button's handlers.
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.seedList.hasFocus())
            {
                // A null activateAction still consumes the key.
                if (this.seedList.activateAction != null)
                    this.seedList.activateAction.run();

                return true;
            }
            else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.primaryButton.hasFocus())
            {
                ArrayUtil.runAll(this.primaryButton.action.onActivate);
                return true;
            }
            else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)
                    || (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.secondaryButton.hasFocus()))
            {
                ArrayUtil.runAll(this.secondaryButton.action.onActivate);
                return true;
            }
            else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)
                    || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT))
            {
                // If focus lands on the quantity slot it moves one step further, so the arrow keys
                // pass over that slot.
                this.focusPrevious();
                if (this.quantityWidget.hasFocus())
                    this.focusPrevious();

                return true;
            }
            else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)
                    || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT))
            {
                this.focusNext();
                if (this.quantityWidget.hasFocus())
                    this.focusNext();

                return true;
            }
        }

        return super.handleInput(event);
    }

    public void close()
    {
        // Removes whatever popup the HUD currently holds and clears the reference; with no popup
        // it does nothing.
        var hud = GameHud.instance;
        var dialog = hud.popup;
        if (dialog != null)
        {
            dialog.remove();
            hud.popup = null;
        }
    }

    private void populateInventory()
    {
        // The menu opens only while the slot has focus.
        if (this.seedList.hasFocus())
        {
            OutlinedWidget menu = new OutlinedWidget();
            // inventory bag
            Table bag = GameClient.gameHandle.itemBags[1];
            ArrayList<ItemEntry2> items = new ArrayList<>();
            SparseShortSet table = new SparseShortSet();

            for (var item : bag.getEntries())
            {
                // Only bag entries whose type has sub-items are offered.
                if (!table.contains(item.def.priority) && item.type.hasSubItems())
                {
                    items.add(item);
                    table.removeValue(item.def.priority);
                }
            }

            // Relies on ItemEntry2's natural ordering.
            Collections.sort(items);

            for (var item : items)
            {
                // The label is the bag's count for that id, then "x ", then the description.
                // Clicking the button puts that entry into the slot.
                var button = new SpriteMenuButton(bag.countOf(item.def.priority) + "x " + item.getDescription(),
                        ItemIconRegistry.instance.findItemByRef(item.type, false), 3, 3, 24, 24,
                        () -> this.seedList.setItem(item), false);
                menu.entries.add(button);
            }

            var anchor = this.primaryButton;
            // An empty list still shows one entry, string 6007 with a null action, so the menu is
            // never blank.
            if (menu.entries.size() < 1)
                menu.addEntry(Strings4.get(6007), null);

            // The menu is placed below the primary button, with the slot passed as the third
            // argument.
            MenuWidget.showBelowAnchor(menu, anchor, this.seedList);
        }
    }

    public void setSeedCount(short count)
    {
        // Zero and negative counts both hide the quantity slot and its label.
        if (count < 1)
        {
            this.quantityWidget.setVisible(false);
            this.infoText.setVisible(false);
        }
        else
        {
            // A positive count shows item 1119 with that count, and the label shows the item's
            // description.
            var seed = ItemRegistry.instance.getOrCreate((short) 1119);
            this.quantityWidget.setItem((byte)0, (short)1119, count);
            this.infoText.setText(seed.getDescription());
            this.quantityWidget.setVisible(true);
            this.infoText.setVisible(true);
        }
    }

    public void releaseSelection()
    {
        // Sends the slot's selected index and quantity, with 372, 0 and -1 as fixed arguments,
        // then empties the slot before closing.
        GameClient.gameHandle.useItemOnTarget((short)372, 0, this.seedList.selectedIndex, this.seedList.quantity, (byte)-1);
        this.seedList.setItem(null);
        close();
    }

    public final ItemEntry2 item;

    public final Layout layout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ItemSlot2 seedList;
    public final ItemSlot2 quantityWidget;
    public final Label infoText;

    public SeedPlantDialog3(ItemEntry2 item)
    {
        this.item = item;
        // close serves as both the dialog's close handler and the secondary button's click action.
        this.setOnClose(this::close);

        // Sandbox or mobile builds get the "berry-crush" style, and all others get
        // "seed-plant-dialog".
        if (GameClient.isSandboxOrMobile())
            this.setStyleName("berry-crush");
        else
            this.setStyleName("seed-plant-dialog");

        this.setTitle(Strings4.get(8570));

        var grid = new Layout();
        this.layout = grid;

        var primaryButton = new Button(Strings4.get(8571));
        this.primaryButton = primaryButton;

        var secondaryButton = new Button(Strings4.get(53));
        this.secondaryButton = secondaryButton;

        primaryButton.setOnClick(this::releaseSelection);
        secondaryButton.setOnClick(this::close);

        var slotList = new ItemSlot2(this);
        this.seedList = slotList;
        slotList.setActivateAction(this::populateInventory);

        var quantity = new ItemSlot2(this);
        this.quantityWidget = quantity;

        // Starts with two line breaks as placeholder text, which setSeedCount replaces.
        var infoText = new Label("\n\n");
        this.infoText = infoText;

        // These stay hidden until setSeedCount receives a positive count.
        quantity.setVisible(false);
        infoText.setVisible(false);

        // Horizontal layout: a gap of 15, rows from LayoutUtil.addRow spaced by 15 for the slot
        // and for the quantity-label pair, the two buttons in parallel, then glue.
        var colLayout = grid.parallelGroup().addGap(15);
        colLayout = LayoutUtil.addRow(grid.sequentialGroup(), new Widget[]{slotList}, colLayout, 15);

        var rowLayout = LayoutUtil.addRow(grid.sequentialGroup(), new Widget[]{quantity, infoText}, colLayout, 15);

        var layout = rowLayout.addGroup(grid.parallelGroup().addWidgets(primaryButton, secondaryButton));
        layout = layout.addGlue();

        grid.setHorizontalGroup(layout);

        // Vertical layout: the slot, then the quantity and label, each centred between glue, then
        // the two buttons stacked in sequence.
        var gapLayout = grid.parallelGroup().addGlue().addWidget(slotList).addGlue();

        layout = grid.sequentialGroup().addGroup(gapLayout);
        layout = layout.addGroup(grid.parallelGroup().addGlue().addWidgets(quantity, infoText).addGlue());
        layout = layout.addGroup(grid.sequentialGroup().addWidget(primaryButton).addWidget(secondaryButton));

        grid.setVerticalGroup(layout);
        this.setContent(grid);
    }
}
