/*
 * Builds one HUD window that lists team events or ladder slots in a two-axis group layout and can
 * later swap in signup day cells. The no-arg constructor wires the content and the close button,
 * and the full constructor fills the lines. close keeps the HUD's reportWindow slot consistent,
 * and refresh replaces the day cells. Field initializers run before either constructor body, so
 * form and closeButton already exist when the constructors use them.
 */
package app.ui;

/**
 * The battle report window; its layout holds the rows. The HUD stacks it at the bottom right.
 */
public class ReportPanel extends WindowWidget {
    /**
     * Declared before form, whose initializer adds its text field to this layout; moving it below
     * form would hand Form a null layout.
     */
    public final Layout layout = new Layout();
    /** Which entry of the social menu the window answers: the team events (report) or the ladder (bank). */
    public boolean open;
    /** The HUD whose window this is; closing clears its reportWindow. */
    public GameHud hud;
    public final Button closeButton = new Button(Strings4.get(53));

    public ReportPanel() {
        this.setContent(this.layout);
        // The same method reference is stored in closeAction and given to the button, so both run
        // close().
        this.closeButton.setAction(this.closeAction = this::close);
    }

    /** The id the server gave the report; the text typed into the form goes back under it. */
    public byte reportId;
    public final Form form = new Form(this.layout);

    /** The report's text field. */
    public static final class Form {
        public final TextInput textArea = new TextInput();

        public Form(final Layout layout) {
            layout.addChild(this.textArea);
        }
    }

    /** Closes the window; the form keeps its text for the caller to read afterwards. */
    public void close(final boolean fade, final boolean notify) {
        // fade and notify are not read; this is close() together with its HUD cleanup.
        this.close();
    }

    /** Closes the window, as its close button and the back key do, so that either entry may open one again. */
    @Override
    public void close() {
        super.close();
        // Clears the slot only while it still points at this window, so closing an older window
        // leaves a newer one registered.
        if (this.hud != null && this.hud.reportWindow == this) {
            this.hud.reportWindow = null;
        }
    }

    /** The window keeps the size of its lines, which the server's status (StatusPacket2) may lengthen. */
    @Override
    public void layoutChildren() {
        // pack sizes the window to its content first, so super lays the children out within the
        // new bounds.
        this.pack();
        super.layoutChildren();
    }

    /**
     * The ladder window as the server sends it (BattleSetupPacket): the team events, one row each,
     * or the ladder slots and the time left, then the groups and a summary line.
     */
    public boolean isTeam;
    public Episode[] teamEntries = new Episode[0];
    public SortableTarget[] groups = new SortableTarget[0];
    public BattleSlot[] slots = new BattleSlot[0];
    public int timer;
    public ItemRow[] rows = new ItemRow[0];
    public final Button summaryLabel = new Button();

    public ReportPanel(final GameHud hud, final boolean isTeam, final Episode[] teamEntries, final SortableTarget[] groups,
            final BattleSlot[] slots, final int timer) {
        this();
        this.isTeam = isTeam;
        this.timer = timer;
        // A null argument keeps the empty-array default, so the loops below see zero entries
        // rather than null.
        if (teamEntries != null) {
            this.teamEntries = teamEntries;
        }
        if (groups != null) {
            this.groups = groups;
        }
        if (slots != null) {
            this.slots = slots;
        }
        this.hud = hud;
        // One line each: a team event's name and score with the status and text that StatusPacket2 gives
        // it, or a ladder slot (its socket, unit and ladder) and the seconds left; then the summary and the close.
        final ChildGroup lines = this.layout.sequentialGroup();
        // lines stacks its entries vertically, and each entry shares one vertical band; columns
        // lays each entry across. Every widget joins both groups so it is placed on both axes.
        final ChildGroup columns = this.layout.parallelGroup();
        // rows[i] wraps teamEntries[i]; the new array replaces the empty default.
        this.rows = new ItemRow[this.teamEntries.length];
        for (int i = 0; i < this.rows.length; i++) {
            final ItemRow row = this.rows[i] = new ItemRow(this.teamEntries[i]);
            final Label name = new Label(row.episode.getDisplayName() + " " + row.episode.amount);
            lines.addGroups(this.layout.parallelGroup().add(name, row.statusLabel, row.textPanel));
            // Horizontally a row runs name, an 8-unit gap, then status and text; vertically all
            // three share one line.
            columns.addGroups(this.layout.sequentialGroup().add(name).addGap(8).add(row.statusLabel, row.textPanel));
        }
        final java.util.ArrayList<Widget> shown = new java.util.ArrayList<>();
        for (BattleSlot slot : this.slots) {
            shown.add(new Label(slot.socketId + " " + slot.unitId + " " + slot.map.code));
        }
        // Example: two team entries, one slot and isTeam false give six lines: two entry rows, the
        // slot, the timer, the summary and the close button. With isTeam true the timer line is
        // left out, but slot lines still appear.
        if (!isTeam) {
            shown.add(new Label(String.valueOf(timer)));
        }
        shown.add(this.summaryLabel);
        shown.add(this.closeButton);
        for (Widget line : shown) {
            lines.add(line);
            columns.add(line);
        }
        this.layout.setVerticalGroup(lines);
        this.layout.setHorizontalGroup(columns);
        // open mirrors isTeam: true for team events, false for the ladder.
        this.open = isTeam;
    }

    /** Lays the window out again after its rows changed; with focus set it takes the input focus. */
    public void update(final boolean animate, final boolean focus) {
        // animate is not read; invalidate only marks the layout for another pass.
        this.invalidate();
        if (focus) {
            EventBus.focus(this);
        }
    }

    /**
     * Unlike update, this always takes focus and also makes the window visible.
     */
    public void show() {
        this.setVisible(true);
        EventBus.focus(this);
    }

    /**
     * The ladder signup that the window shows (SignupPanel, SelectionPacket): a panel per pair of
     * ladders, the ladders the server took and their count, the status and icon lines, and the
     * confirm button. busy holds while a signup waits for the server's answer.
     */
    public final java.util.ArrayList<SignupPanel> panels = new java.util.ArrayList<>();
    public boolean busy;
    public boolean readOnly;
    public TileMap[] selectedIds = new TileMap[0];
    public int selectedCount;
    public final Button statusLabel = new Button();
    public final ButtonActor iconLabel = new ButtonActor("", "");
    public final Button confirmLabel = new Button();
    public final Button confirmButton = new Button();
    /** The signup option chosen last and the day cells that show it. */
    public SignupOption signup;
    public UnitCardSlot[] dayCells = new UnitCardSlot[0];

    /** A signup panel chose an option: its day cells show in the window. */
    public void refresh(final SignupOption option, final UnitCardSlot[] dayCells, final ConditionKind[] slots, final BattleKind kind) {
        // Old cells leave the layout before new ones go in, so repeated refreshes never stack
        // cells. A null dayCells array makes the second loop throw after the old cells are gone
        // and the fields are reassigned.
        for (UnitCardSlot cell : this.dayCells) {
            this.layout.removeChild(cell);
        }
        this.signup = option;
        this.dayCells = dayCells;
        for (UnitCardSlot cell : dayCells) {
            this.layout.addChild(cell);
        }
        this.invalidate();
    }
}
