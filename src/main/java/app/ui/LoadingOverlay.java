package app.ui;

/**
 * The overlay of the login screen that asks for the account's name once the server wants one:
 * its status text, the name and note fields with the title field, and the footer with the confirm
 * button, laid out in layoutGrid. hidden keeps it from being filled again.
 */
public final class LoadingOverlay extends Widget {
    public boolean hidden;
    public final TextLabel statusText = new TextLabel();
    public final TextInput nameField = new TextInput(), noteField = new TextInput(), titleField = new TextInput();
    public final Button confirmButton = new Button(Strings4.get(50));
    public final Widget footer = new Widget();
    public final Layout layoutGrid = new Layout();

    public LoadingOverlay() {
        this.footer.addChild(this.confirmButton);
        this.layoutGrid.addChild(this.statusText);
        this.layoutGrid.addChild(this.titleField);
        this.layoutGrid.addChild(this.nameField);
        this.layoutGrid.addChild(this.noteField);
        this.layoutGrid.addChild(this.footer);
        this.addChild(this.layoutGrid);
        this.setVisible(false);
    }
}
