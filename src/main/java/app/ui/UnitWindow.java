/*
 * Builds a titled window of three tabs from a UnitCard: the card picture, one IvCommand per trait
 * and four move buttons, and selects the tab given by index. Pointer presses, drags and releases
 * go to an InputStage whose listener turns swipes into gestures, while keys take the normal window
 * path. Closing reports unitId to the HUD and, if the window held focus, hands focus back to
 * sourceNode.
 */
package app.ui;

/**
 * The window with one unit's details. The HUD opens one per unit and cascades new ones from the
 * last; closing it tells the HUD, which keeps its place for the next.
 */
public class UnitWindow extends WindowWidget {
    public final GameHud hud;
    public final UnitCard card;
    public final int unitId;
    /** The page shown first. */
    public int index;
    public final boolean closable;
    public final boolean modal;
    /** The widget the window was opened from, or null. */
    public Widget sourceNode;
    /** The window's pages, one shown at a time; a sideways swipe turns them. */
    public final Hand hand = new Hand();
    /** Whether a vertical swipe has raised the window. */
    public boolean raised;
    /** Turns a drag on the window into its gestures: a sideways fling turns the page. */
    public final InputStage swipes = new InputStage(new SwipeGestureListener(this));
    /** The moves page's buttons, one a move slot; a known move's opens its shortcut menu. */
    public final ButtonActor[] moveButtons = new ButtonActor[4];

    public UnitWindow(final GameHud hud, final UnitCard card, final int index, final boolean closable, final boolean modal) {
        this.hud = hud;
        this.card = card;
        // Copied once, so close can tell the HUD which unit's window to drop.
        this.unitId = card.id;
        this.index = index;
        this.closable = closable;
        this.modal = modal;
        this.setName("unit-window");
        this.setTitle(card.getName());
        // The card's picture, which hands its input to the window.
        final FlexContainer summary = new FlexContainer();
        summary.layout.add(new ForwardingInputFilter(this));
        // The stats, each labelled by its set IVs command, with the IV the server sent.
        final FlexContainer stats = new FlexContainer();
        for (final Group stat : Group.TRAITS) {
            // Each label joins the trait's name and the value getEvOf returns for it, two spaces
            // apart.
            stats.layout.add(new IvCommand(this, stat.name() + "  " + card.source.getEvOf(stat), stat, card));
            stats.layout.row();
        }
        final FlexContainer moves = new FlexContainer();
        for (int i = 0; i < this.moveButtons.length; i++) {
            // moves must hold at least four entries. An id of 0 is an empty slot, shown as a
            // disabled "-". If getMove returns null for a non-zero id, the button is shown the
            // same way.
            final short move = card.source.moves[i];
            final MoveInfo info = move == 0 ? null : MoveRegistry.getInstance().getMove(move);
            this.moveButtons[i] = new ButtonActor(info == null ? "-" : Strings4.getString(info.nameKey));
            if (info == null) {
                this.moveButtons[i].setEnabled(false);
            } else {
                // The task gets the whole button array together with this button's index.
                this.moveButtons[i].onClick(new ShortcutMenuTask(this, info, this.moveButtons, i, card));
            }
            moves.layout.add(this.moveButtons[i]);
            moves.layout.row();
        }
        this.hand.addTab(summary, "Card");
        this.hand.addTab(stats, "Stats");
        this.hand.addTab(moves, "Moves");
        // Runs after all three tabs are added, so an index of 0, 1 or 2 picks Card, Stats or
        // Moves.
        this.hand.select(index);
        final FlexContainer frame = new FlexContainer();
        final Button close = new Button(Strings4.getString(53));
        close.onClick(this::close);
        // A window that is not closable gets a disabled button and no closeAction of its own.
        close.setEnabled(closable);
        if (closable) {
            this.closeAction = this::close;
        }
        frame.layout.add(close);
        frame.layout.row();
        // The level shown is card.source.statusFlags.
        frame.layout.add(new Label(card.getName() + "  Lv. " + card.source.statusFlags));
        frame.layout.row();
        frame.layout.add(this.hand);
        this.setContent(frame);
        this.setSize(260, 340);
        // The new window takes focus on construction; close hands it back.
        EventBus.focus(this);
    }

    /** The pointer's presses, drags and releases make the window's gestures; a key goes on as to any window (the back key runs closeAction). */
    @Override
    public boolean handleInput(final KeyEvent event) {
        // Key events skip the swipe handling entirely.
        if (KeyUtil.isKeyType(event.type)) {
            return super.handleInput(event);
        }
        // Types 3, 6 and 4 are fed to the swipe stage as press, drag and release and return true,
        // so the base window never sees them.
        switch (event.type) {
            case 3:
                this.swipes.onMouseDown(event.x, event.y, event.button, event.pointer);
                return true;
            case 6:
                this.swipes.onMouseDrag(event.x, event.y, event.pointer);
                return true;
            case 4:
                this.swipes.onMouseUp(event.x, event.y, event.button, event.pointer);
                return true;
            default:
                return super.handleInput(event);
        }
    }

    public void setRaised(final boolean raised) {
        this.raised = raised;
        // invalidate marks the layout stale, so the raised state takes effect on the next layout.
        this.invalidate();
    }

    /** Whether the window takes gestures now: shown and taking input. */
    public boolean isInteractive() {
        return this.visible && this.inputEnabled;
    }

    /** The keys go back to the widget that the window was opened from, or to the HUD. */
    @Override
    public void close() {
        // Focus is read before the HUD is told to close the window, so the check sees the window
        // as it was.
        final boolean focused = this.hasFocus();
        this.hud.closeUnitWindow(this.unitId);
        if (focused) {
            EventBus.focus(this.sourceNode);
        }
    }
}
