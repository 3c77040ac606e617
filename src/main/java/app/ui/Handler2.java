package app.ui;

/**
 * The window with one unit's details. The HUD opens one per unit and cascades new ones from the
 * last; closing it tells the HUD, which keeps its place for the next.
 */
public class Handler2 extends Widget4 {
    public final HudScreen2 hud;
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

    public Handler2(final HudScreen2 hud, final UnitCard card, final int index, final boolean closable, final boolean modal) {
        this.hud = hud;
        this.card = card;
        this.unitId = card.id;
        this.index = index;
        this.closable = closable;
        this.modal = modal;
        this.setName("unit-window");
        this.addChild(this.hand);
    }

    public void setRaised(final boolean raised) {
        this.raised = raised;
        this.invalidate();
    }

    /** Whether the window takes gestures now: shown and taking input. */
    public boolean isInteractive() {
        return this.visible && this.inputEnabled;
    }

    @Override
    public void close() {
        this.hud.closeItemWindow(this.unitId);
    }
}
