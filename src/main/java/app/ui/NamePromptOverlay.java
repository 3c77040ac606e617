/*
 * Builds a login overlay that starts out invisible. Its layout grid stacks the status text, name
 * field, note field and footer. layoutChildren fits the grid to the overlay and then lays the
 * confirm button over the footer. confirm sends one field's text through the current session's
 * socket and then hides the overlay.
 */
package app.ui;

/**
 * The overlay of the login screen that asks for the account's name once the server wants one:
 * its status text, the name and note fields with the title field, and the footer with the confirm
 * button, laid out in layoutGrid. The confirm sends the name (the title, in the form with the
 * title and the note side by side) to the login server (StringPacket) and puts the overlay away:
 * hidden keeps it from being filled again until the next login.
 */
public final class NamePromptOverlay extends Widget {
    public boolean hidden;
    public final TextLabel statusText = new TextLabel();
    public final TextInput nameField = new TextInput(), noteField = new TextInput(), titleField = new TextInput();
    public final Button confirmButton = new Button(Strings4.get(50));
    public final Widget footer = new Widget();
    public final Layout layoutGrid = new Layout();

    public NamePromptOverlay() {
        this.confirmButton.setFont(TextRenderer.getDefault());
        this.confirmButton.onClick(this::confirm);
        this.footer.addChild(this.confirmButton);
        this.footer.preferredWidth = 200;
        this.footer.preferredHeight = 24;
        // Horizontally the four children share one parallel group, and vertically they stack in
        // this order. titleField is not placed in the grid here.
        this.layoutGrid.setHorizontalGroup(this.layoutGrid.parallel(this.statusText, this.nameField, this.noteField, this.footer));
        this.layoutGrid.setVerticalGroup(this.layoutGrid.sequential(this.statusText, this.nameField, this.noteField, this.footer));
        this.addChild(this.layoutGrid);
        // The overlay starts invisible, so some other code has to show it.
        this.setVisible(false);
    }

    @Override
    public void layoutChildren() {
        // The grid is laid out first because the button copies the footer's bounds, and those are
        // set by the grid's layout.
        this.layoutGrid.setPosition(this.x, this.y);
        this.layoutGrid.setSize(this.width, this.height);
        this.layoutGrid.layoutChildren();
        this.confirmButton.setPosition(this.footer.x, this.footer.y);
        this.confirmButton.setSize(this.footer.width, this.footer.height);
    }

    /** Sends the name that the player typed, and waits for the login server's answer. */
    public void confirm() {
        NetworkSession session = GameClient.session;
        // With no session or no socket, nothing is sent and both hidden and the visibility stay as
        // they were.
        if (session != null && session.socket != null) {
            // nameField is sent while its parent is layoutGrid, as the constructor arranges it;
            // otherwise titleField's text is sent.
            TextInput field = this.nameField.parent == this.layoutGrid ? this.nameField : this.titleField;
            session.socket.enqueue(new StringPacket(field.text.toString()));
            this.hidden = true;
            this.setVisible(false);
        }
    }
}
