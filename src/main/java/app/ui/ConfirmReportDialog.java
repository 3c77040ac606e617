/*
 * Builds a dialog with a title, a body label, a text input and two buttons, and sends what was
 * typed to the game session's outbox as a SetNamePacket. The confirm button depends on withAnon.
 * When it is true, the button enqueues the packet at once with its flag set. When it is false, the
 * button closes the menu window and opens a second confirmation showing the text, whose accept
 * enqueues the packet with the flag clear. The length value is carried unchanged into the packet's
 * first field.
 */
package app.ui;

public final class ConfirmReportDialog extends BaseWidget {

    public final Layout panel;
    public final Button confirmButton;
    public final TextInput reportData;

    public ConfirmReportDialog(final GameHud screen, final boolean withAnon, final short length) {
        super(false, false);
        setName("confirm-widget");
        final Layout layout = panel = new Layout();
        layout.setName("confirm-panel");
        final Label titleLabel = new Label(Strings4.get(100002));
        final TextInput input = reportData = new TextInput();
        input.init();
        titleLabel.getText();
        // Limits what the player can type to 16 characters.
        input.setMaxLength(16);
        final Label bodyLabel = new Label(Strings4.get(1053));
        if (withAnon) {
            final Button anonButton = confirmButton = new Button(Strings4.get(2991));
            anonButton.setAction(() -> submitReportAnonymous(length));
        } else {
            final Button declineButton = confirmButton = new Button(Strings4.get(52));
            declineButton.setAction(() -> onDecline(screen, length));
        }
        final Button cancelButton = new Button(Strings4.get(53));
        cancelButton.setAction(screen::closeMenuWindow);
        layout.setRoot(layout.row().with(titleLabel).and(layout.column().of(bodyLabel, input)).and(layout.row().of(confirmButton, cancelButton)).build());
        layout.setLayout(layout.column().with(titleLabel).and(layout.row().of(bodyLabel, input)).and(layout.column().with(confirmButton).with(cancelButton)));
        addWindow(layout);
    }

    private void onDecline(final GameHud screen, final short length) {
        screen.closeMenuWindow();
        // The text read here only fills the confirmation message; submitReport reads the input
        // again when that confirmation is accepted.
        final String target = reportData.text.toString();
        Dialogs.instance.show(new ConfirmDialog2(Strings4.format(100004, target), () -> submitReport(length), this));
    }

    private void submitReport(final short length) {
        final GameSession gameSession = GameClient.gameHandle;
        final String text = reportData.text.text.toString();
        gameSession.outbox.enqueue(new SetNamePacket(length, text, "", false));
    }

    private void submitReportAnonymous(final short length) {
        final GameSession gameSession = GameClient.gameHandle;
        final String text = reportData.text.text.toString();
        gameSession.outbox.enqueue(new SetNamePacket(length, text, "", true));
    }

    @Override
    public final void scheduleTask(final GuiContext event) {
        super.scheduleTask(event);
        // Focuses the input after the base handling, so typing goes to it without a click.
        EventBus.focus(reportData);
    }

    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        // Packs the panel to its content before the widget is centered.
        panel.pack();
        center();
        panel.setAlignment(Alignment.CENTER);
    }
}
