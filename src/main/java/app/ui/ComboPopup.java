/*
 * Rebuilds its entry buttons from the list's model on every open, so entries added while closed
 * appear next time. open and close keep host in step with the root it was added to; sizing and
 * layout stack the entries at the popup's full inner width.
 */
package app.ui;

/**
 * The list that a combo box opens under itself: a button for each entry of the box's model, one
 * under the other. A click selects that entry and closes the list. host is the root the list is
 * shown in while it is open, null while it is closed.
 */
public final class ComboPopup extends Widget {
    public final Widget owner;
    public final ListView list;
    public GuiContext host;

    public ComboPopup(Widget owner, ListView list) {
        this.owner = owner;
        this.list = list;
        this.setName("combobox-popup");
    }

    /** Fills the list with the entries as they stand now and shows it over the root of the box. */
    public void open() {
        GuiContext root = this.owner.getGui();
        // An owner outside any GUI has no root to show the popup in, so nothing opens.
        if (root == null) {
            return;
        }
        this.clearChildren();
        for (int i = 0; i < this.list.model.size(); i++) {
            // Each button captures its own index through this final copy, since the loop variable
            // can't be captured by the lambda.
            final int index = i;
            Button entry = new Button(this.list.getText(i));
            entry.setOnClick(() -> {
                this.list.setSelectedIndex(index);
                this.close();
            });
            this.addChild(entry);
        }
        // host is set before the add so close knows which root to remove the popup from.
        this.host = root;
        root.addChild(this);
    }

    public void close() {
        // Closing while closed does nothing.
        if (this.host != null) {
            this.host.removeChild(this);
            this.host = null;
        }
    }

    @Override
    public int getPreferredWidth() {
        // Never narrower than the owner. Example: owner 100 wide, entries 80 and 120, horizontal
        // padding 8: width 128.
        int width = this.owner.width;
        for (int i = 0; i < this.getChildCount(); i++) {
            width = Math.max(width, this.getChild(i).getPreferredWidth() + this.totalPaddingX());
        }
        return width;
    }

    @Override
    public int getPreferredHeight() {
        int height = this.totalPaddingY();
        for (int i = 0; i < this.getChildCount(); i++) {
            height += this.getChild(i).getPreferredHeight();
        }
        return height;
    }

    @Override
    public void layoutChildren() {
        int top = this.getInnerY();
        for (int i = 0; i < this.getChildCount(); i++) {
            Widget entry = this.getChild(i);
            entry.setPosition(this.getInnerX(), top);
            entry.setSize(this.getInnerWidth(), entry.getPreferredHeight());
            top += entry.height;
        }
    }
}
