/*
 * Button with no text that, for events of type 1, takes focus and makes its index the owner's
 * selectedIndex before Button handles the event.
 */
package app.ui;

public final class SelectionItem extends Button {
    public final int index;
    public final MoveSelectMenu owner;

    @Override
    public final boolean handleInput(KeyEvent event) {
        if (event.type == 1) {
            Focus.request(this);
            this.owner.selectedIndex = this.index;
        }

        return super.handleInput(event);
    }

    public SelectionItem(MoveSelectMenu owner, int index) {
        super("", "");
        this.owner = owner;
        this.index = index;
    }
}
