package app.ui;

/**
 * The popup that shows the list an EntryListPacket brought: one row per entry with its three
 * values and the names of its appearances. Closing it clears the HUD's popup.
 */
public final class EntryListWindow extends Panel {
    public final HudScreen2 owner;
    public final ListKind kind;
    public final ListEntry[] entries;

    public EntryListWindow(HudScreen2 owner, ListKind kind, ListEntry[] entries) {
        super(owner.game);
        this.owner = owner;
        this.kind = kind;
        this.entries = entries;
        this.setName("entry-list-window");
        Layout rows = new Layout();
        for (ListEntry entry : entries) {
            StringBuilder row = new StringBuilder();
            row.append(entry.first).append("  ").append(entry.second).append("  ").append(entry.third);
            for (EntryItem item : entry.items) {
                row.append("  ").append(item.appearance.label);
            }
            rows.addChild(new Label(row.toString()));
        }
        Button close = new Button(Strings4.get(52));
        close.setAction(owner::closePopup);
        rows.addChild(close);
        this.addChild(rows);
    }
}
