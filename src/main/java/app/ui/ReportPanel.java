package app.ui;

/**
 * The battle report window; its layout holds the rows. The HUD stacks it at the bottom right.
 */
public class ReportPanel extends Widget4 {
    public final Layout layout = new Layout();
    /** Whether the report still takes entries. */
    public boolean open;

    public ReportPanel() {
        this.addChild(this.layout);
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
        this.close();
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

    public ReportPanel(final HudScreen2 hud, final boolean isTeam, final Episode[] teamEntries, final SortableTarget[] groups,
            final BattleSlot[] slots, final int timer) {
        this();
        this.isTeam = isTeam;
        this.timer = timer;
        if (teamEntries != null) {
            this.teamEntries = teamEntries;
        }
        if (groups != null) {
            this.groups = groups;
        }
        if (slots != null) {
            this.slots = slots;
        }
        this.rows = new ItemRow[this.teamEntries.length];
        for (int i = 0; i < this.rows.length; i++) {
            final ItemRow row = this.rows[i] = new ItemRow(this.teamEntries[i]);
            this.layout.addChild(new Label(row.episode.getDisplayName()));
            this.layout.addChild(row.statusLabel);
            this.layout.addChild(row.textPanel);
        }
        this.layout.addChild(this.summaryLabel);
        this.open = true;
    }

    /** Lays the window out again after its rows changed; with focus set it takes the input focus. */
    public void update(final boolean animate, final boolean focus) {
        this.invalidate();
        if (focus) {
            EventBus.focus(this);
        }
    }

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
    public GameScreen[] dayCells = new GameScreen[0];

    /** A signup panel chose an option: its day cells show in the window. */
    public void refresh(final SignupOption option, final GameScreen[] dayCells, final ConditionKind[] slots, final BattleKind kind) {
        for (GameScreen cell : this.dayCells) {
            this.layout.removeChild(cell);
        }
        this.signup = option;
        this.dayCells = dayCells;
        for (GameScreen cell : dayCells) {
            this.layout.addChild(cell);
        }
        this.invalidate();
    }
}
