/*
 * Rebuilds its rows from the guild's slot handles on each refresh. setFilter stores a normalized
 * filter and calls refresh. refresh filters the members, sorts them by label ignoring case,
 * replaces model.items and recreates one button per member in a vertical stack. Each button's
 * action passes its captured index and the button itself to clicked, which reports to the
 * listener.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The member list of the guild window: a button for each member of the guild whose name holds the
 * filter text, in name order; with the flag set, only the members online are listed. A click on a
 * row tells the listener the row's index in model.items and where the row ends.
 */
public final class GuildMemberList extends Layout {
    public final ResourceSlots guild;
    public final GuildWindow window;
    public final Model model = new Model();
    public String filterText = "";
    public boolean onlineOnly;
    public ConnectionListener listener;

    public static final class Model {
        public SlotHandle[] items = new SlotHandle[0];
    }

    public GuildMemberList(ResourceSlots guild, GuildWindow window) {
        this.guild = guild;
        this.window = window;
    }

    public void setFilter(String text, boolean onlineOnly) {
        // Normalized once here, so refresh compares every label against the same form of the text.
        this.filterText = Matcher2.normalize(text, false);
        this.onlineOnly = onlineOnly;
        this.refresh();
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /** Lists the guild's members again, as the filter and the guild's slots stand now. */
    @Override
    public void refresh() {
        ArrayList<SlotHandle> shown = new ArrayList<>();
        for (SlotHandle member : this.guild.getAllHandles()) {
            // An empty filter matches every name, and the online test applies only when onlineOnly
            // is set.
            if ((!this.onlineOnly || member.online) && (this.filterText.isEmpty() || Matcher2.matches(member.appearance.label, this.filterText))) {
                shown.add(member);
            }
        }
        shown.sort((first, second) -> first.appearance.label.compareToIgnoreCase(second.appearance.label));
        // Replaced before the rows are rebuilt, so the indices that clicks send refer to this
        // array.
        this.model.items = shown.toArray(new SlotHandle[0]);
        this.clear();
        ChildGroup rows = this.sequentialGroup();
        ChildGroup across = this.parallelGroup();
        for (int i = 0; i < this.model.items.length; i++) {
            Button row = new Button(this.model.items[i].appearance.label);
            // Copied into a local so that each lambda keeps its own row number.
            int index = i;
            row.setAction(() -> this.clicked(index, row));
            rows.addWidget(row);
            across.addWidget(row);
        }
        this.setVerticalGroup(rows);
        this.setHorizontalGroup(across);
        super.refresh();
    }

    public void clicked(int index, Widget row) {
        if (this.listener != null) {
            KeyEvent click = new KeyEvent();
            click.x = row.x;
            // The event carries the row's bottom-left corner. With no listener set, the click is
            // dropped.
            click.y = row.y + row.height;
            this.listener.onMessage(index, click);
        }
    }
}
