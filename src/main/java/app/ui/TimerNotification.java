/*
 * A modal notification showing the time elapsed since it was built, a fixed item icon and a title
 * chosen from its RangeKind. updateWindows refreshes the mm:ss label whenever the debouncer
 * allows. Pressing confirm opens a dialog whose confirm action sends a NoOpPacket3 through the
 * game outbox.
 */
package app.ui;

import java.util.Locale;

public final class TimerNotification extends Container {
    public long startTime;
    public ClockLabel label;
    /**
     * This debouncer, built with 500, limits how often the label is refreshed.
     */
    public Debouncer clock = new Debouncer(500);

    public TimerNotification(RangeKind type) {
        setName("notification");
        FlexContainer container = new FlexContainer();
        LayoutEngine layout = container.layout;
        // Elapsed time counts from construction, in wall-clock milliseconds.
        startTime = System.currentTimeMillis();
        label = new ClockLabel(this);
        layout.add(label).pad(5.0f).space(2).center().row();
        SpriteLabel icon = new SpriteLabel(32, 32);
        layout.add(icon);

        String title = Strings4.lookup(6731, type.getLabel().toString());
        int nameId = 0;
        // Ordinals 3 to 14 pick a specific name. Other kinds keep the title built from their
        // label, and reordering RangeKind changes this mapping.
        switch (type.ordinal()) {
            case 3: nameId = 428; break;
            case 4: nameId = 432; break;
            case 5: nameId = 326; break;
            case 6: nameId = 523; break;
            case 7: nameId = 508; break;
            case 8: nameId = 181; break;
            case 9: nameId = 208; break;
            case 10: nameId = 289; break;
            case 11: nameId = 128; break;
            case 12: nameId = 628; break;
            case 13: nameId = 530; break;
            case 14: nameId = 130; break;
            default: break;
        }
        if (nameId > 0) {
            // Example: ordinal 5 gives string 150326, wrapped in format 6734.
            title = Strings4.lookup(6734, Strings4.getString(nameId + 150000));
        }

        layout.add(new ClockTask(this, title));

        icon.getSpriteHelper().setImages(ItemIconRegistry.getInstance().getItemByCode((short) 5016));
        icon.getSpriteHelper().update();
        icon.setVisible(true);

        setModal(true);
        addChild(container);
    }

    public static void openMainMenu() {
        // Runs as the confirm action of the dialog built in showNotification.
        GameClient.gameHandle.outbox.enqueue(new NoOpPacket3());
    }

    public static void showNotification() {
        Dialogs.instance.show(new ConfirmDialog2(
                Strings4.getString(6730),
                TimerNotification::openMainMenu,
                null));
    }

    @Override
    public final void updateWindows(GuiContext event) {
        if (clock.isReady()) {
            int elapsed = (int) ((System.currentTimeMillis() - startTime) / 1000L);
            int seconds = elapsed % 60;
            // Minutes are not wrapped at 60, so 3725 s shows as 62:05.
            int minutes = elapsed / 60;
            ClockLabel label = this.label;
            String formatted = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
            label.setText(formatted);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        // Only a pressed confirm key is consumed; everything else goes to the parent.
        if (KeyCodes.isConfirm(event.keyCode) && event.isDown()) {
            showNotification();
            return true;
        }
        return super.handleInput(event);
    }
}
