/*
 * Builds a vertical button menu from parallel label and id arrays and drives it from key input.
 * The constructor fills buttons in display order, and that list then feeds both layout groups.
 * handleInput moves selectedIndex and then focuses or activates through getSelectedButton, which
 * keeps the index in range. layoutChildren gives every button a height of 25 and centres the
 * packed layout in the GUI's inner area.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Menu of buttons: a first entry, one entry per option, and a final back entry. Up and down move
 * the selection, A activates the selected button and B activates the last one.
 */
public final class ChannelOptionsWidget extends Widget implements Interactive {
    public final Layout layout;
    public byte channelType;
    public int selectedIndex = 0;
    /**
     * Holds the first button, then the sorted option buttons, then the back button. B relies on
     * the back button being last.
     */
    public ArrayList buttons = new ArrayList();

    /**
     * ids must have at least as many entries as labels, because both arrays are read at each
     * index.
     */
    public ChannelOptionsWidget(byte channelType, boolean showCurrent, String[] labels, int[] ids) {
        this.channelType = channelType;
        this.setStyleClass("channelwidget");
        Layout newLayout;
        this.layout = newLayout = new Layout();
        ChildGroup primaryGroup = newLayout.createPrimaryGroup();
        ChildGroup secondaryGroup = newLayout.createSecondaryGroup();
        Button firstButton;
        // With showCurrent, the first button's text is formatted from the current player's name;
        // otherwise it gets a fixed string.
        if(showCurrent)
            firstButton = new Button(Strings4.format(6751, GameClient.registry.getPlayer().name));
        else
            firstButton = new Button(Strings4.get(6750));

        firstButton.setOnClick(new BattleStarter(this));
        this.buttons.add(firstButton);
        // Option ids start at 2.
        AtomicInteger nextId = new AtomicInteger(2);
        ArrayList options = new ArrayList();

        for(int i = 0; i < labels.length; ++i) {
            int id = ids[i];
            String label = labels[i];
            // Ids follow the input order of labels (the first label gets 2). Because of the byte
            // cast, the 127th label would wrap to -128.
            options.add(new ChannelOption((byte)nextId.getAndIncrement(), label));
        }

        // Sorting happens after the ids are assigned, so the buttons follow ChannelOption's
        // ordering while each option keeps its input-order id.
        Collections.sort(options);
        Iterator optionIterator = options.iterator();

        Button button;
        // Each action receives the option object itself, so the input-order id stays with its
        // label after sorting.
        while(optionIterator.hasNext()) {
            ChannelOption option = (ChannelOption)optionIterator.next();
            (button = new Button(Strings4.format(6751, ChannelOption.label(option)))).setOnClick(new SessionSyncTask(this, option));
            this.buttons.add(button);
        }

        (button = new Button(Strings4.get(53))).setOnClick(new BackAction(this));
        this.buttons.add(button);

        Iterator buttonIterator = this.buttons.iterator();

        // Every button goes into both the primary and the secondary group.
        while(buttonIterator.hasNext()) {
            Button current = (Button)buttonIterator.next();
            primaryGroup.add(current);
            secondaryGroup.add(current);
        }

        // The primary group is built into its final form, while the secondary group is handed over
        // as it is.
        this.layout.setPrimary(primaryGroup.build());
        this.layout.setSecondary(secondaryGroup);
        this.setContent(this.layout);
    }

    @Override
    public final void onFocusGained(GuiContext event) {
        // Whenever the widget gains focus, focus moves on to the selected button inside the menu.
        if(this.getSelectedButton() != null)
            EventBus.focus(this.getSelectedButton());

    }

    @Override
    public final void onFocusLost() {
        if(this.getSelectedButton() != null)
            EventBus.focus(this.getSelectedButton());

    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // Only pressed key events are handled here.
        if(KeyUtil.isKeyType(event.type)) {
            if(event.isPressed()) {
                int keyCode = event.keyCode;
                if(ClientSettings.matches(keyCode, KeyCodes.KEY_UP)) {
                    // The index may step out of range here. getSelectedButton clamps it and writes
                    // it back.
                    --this.selectedIndex;
                    // With four buttons and selectedIndex 0, up makes the index -1, and
                    // getSelectedButton resets it to 0 and focuses the first button.
                    if(this.getSelectedButton() != null)
                        EventBus.focus(this.getSelectedButton());

                    return true;
                }

                if(ClientSettings.matches(keyCode, KeyCodes.KEY_DOWN)) {
                    // Down past the end is clamped by getSelectedButton to the last index, so
                    // repeated presses stay on the back button.
                    ++this.selectedIndex;
                    if(this.getSelectedButton() != null)
                        EventBus.focus(this.getSelectedButton());

                    return true;
                }

                if(ClientSettings.matches(keyCode, KeyCodes.KEY_A)) {
                    // As built by the constructor, the list always holds at least two buttons, so
                    // a selected button exists.
                    ArrayUtil.runAll(this.getSelectedButton().action.onActivate);
                    return true;
                }

                // Back activates the last button.
                if(ClientSettings.matches(keyCode, KeyCodes.KEY_B)) {
                    ArrayUtil.runAll(((Button)this.buttons.get(this.buttons.size() - 1)).action.onActivate);
                    return true;
                }
            }
        }

        // Unmatched keys, key releases and non-key events go to the default handling.
        return super.handleInput(event);
    }

    @Override
    public final void layoutChildren() {
        // Only the height is forced to 25; each button keeps its own width.
        Iterator iterator = this.buttons.iterator();

        while(iterator.hasNext()) {
            Widget button;
            (button = (Button)iterator.next()).resize(button.width, 25);
        }

        // pack runs before positioning, so layout.width and layout.height are current for the
        // centring below.
        this.layout.pack();
        Widget root = this.layout;
        int left = this.getGui().getInnerX();
        int x = PlacementUtil.centerOffset(this.getGui().getInnerWidth(), this.layout.width, 2, left);
        int top = this.getGui().getInnerY();
        // The layout is centred vertically, e.g. screen height 720, layout height 200 and top 0
        // give y = 260.
        root.setPosition(x, (this.getGui().getInnerHeight() - this.layout.height) / 2 + top);
        // The extent reaches the layout's far corner, so it covers the whole centred layout.
        this.setExtent(this.layout.x + this.layout.width, this.layout.y + this.layout.height);
    }

    /**
     * Clamps selectedIndex into range and stores the result, so pressing up at the top stays at 0.
     * Returns null only when the list is empty.
     */
    public final Button getSelectedButton() {
        // With an empty list, the first check sets the index to -1, the second raises it to 0, and
        // the final test returns null.
        if(this.selectedIndex >= this.buttons.size())
            this.selectedIndex = this.buttons.size() - 1;

        if(this.selectedIndex < 0)
            this.selectedIndex = 0;

        return this.selectedIndex >= this.buttons.size()?null:(Button)this.buttons.get(this.selectedIndex);
    }
}
