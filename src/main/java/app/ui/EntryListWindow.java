/*
 * Builds all of its content once in the constructor, a label per entry plus a close button in one
 * layout; the panel reports the layout's size as its own and stretches the layout over its bounds.
 */
package app.ui;

/**
 * The popup that shows the list an EntryListPacket brought: one row per entry with its three
 * values and the names of its appearances, and a button that closes it.
 */
public final class EntryListWindow extends Panel {
    public final GameHud owner;
    public final ListKind kind;
    public final ListEntry[] entries;
    public final Layout rows = new Layout();

    public EntryListWindow(GameHud owner, ListKind kind, ListEntry[] entries) {
        super(owner.game);
        this.owner = owner;
        this.kind = kind;
        this.entries = entries;
        this.setName("entry-list-window");
        // The parallel group lines every widget up on the same horizontal span while the
        // sequential group stacks them top to bottom, giving a single column.
        ChildGroup across = this.rows.createParallelGroup(), down = this.rows.createSequentialGroup();
        for (ListEntry entry : entries) {
            StringBuilder row = new StringBuilder();
            // Values are joined with two spaces, so an entry with 3, a, 7 and appearances X and Y
            // reads "3  a  7  X  Y".
            row.append(entry.first).append("  ").append(entry.second).append("  ").append(entry.third);
            for (EntryItem item : entry.items) {
                row.append("  ").append(item.appearance.label);
            }
            Label label = new Label(row.toString());
            across.addWidget(label);
            down.addWidget(label);
        }
        Button close = new Button(Strings4.get(52));
        close.setAction(owner::closePopup);
        across.addWidget(close);
        down.addWidget(close);
        this.rows.setHorizontalGroup(across);
        this.rows.setVerticalGroup(down);
        this.addChild(this.rows);
    }

    @Override
    public int contentWidth() {
        return this.rows.getPreferredWidth();
    }

    @Override
    public int contentHeight() {
        return this.rows.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        // The layout takes the panel's own position and size, filling it entirely.
        this.rows.setPosition(this.x, this.y);
        this.rows.setSize(this.width, this.height);
    }
}
