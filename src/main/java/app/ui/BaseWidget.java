package app.ui;

/**
 * Abstract base for UI sub-widgets that can be drawn over gameplay.
 * <p>
 * If {@code registered} is true, the widget is added to the {@link Dialogs} queue on construction.
 * {@code setActive(true)} adds a registered widget to the pending queue; deactivating or stopping removes it.
 */
public abstract class BaseWidget extends BaseLayer {
    /**
     * Whether this widget is added to the dialog queue.
     */
    public boolean registered;

    public BaseWidget(boolean registered) {
        this(registered, true);
    }

    /**
     * @param registered if true, adds itself to the widget queue at construction
     */
    public BaseWidget(boolean registered, boolean active) {
        super(active);
        this.registered = registered;
        if (registered) {
            // This runs inside BaseWidget's constructor, so the queue holds the widget before
            // subclass constructors and field initializers have run.
            Dialogs.pending.add(this);
        }
    }

    /**
     * Adds to the pending queue on activate when registered, removes otherwise.
     */
    @Override
    public final void setActive(final boolean e) {
        super.setActive(e);
        // Any call other than activating a registered widget removes it from the pending queue.
        if (e && this.registered) {
            Dialogs.pending.add(this);
        } else {
            Dialogs.pending.taskQueue.removeValue(this, true);
        }
    }

    /**
     * Removes from the pending queue when the widget is stopping.
     */
    @Override
    public void stopTask(final GuiContext ev) {
        // Removal comes before super.stopTask, so the widget is already out of the pending queue
        // while it stops.
        Dialogs.pending.taskQueue.removeValue(this, true);
        super.stopTask(ev);
    }

    /**
     * @return false only for {@link BaseModal} subclasses.
     */
    public boolean isSolid() {
        return !(this instanceof BaseModal);
    }

    /**
     * @return true for all widgets except BattleTextLayer.
     */
    public boolean canPass() {
        return !(this instanceof BattleTextLayer);
    }

    /**
     * Paints this widget's region with its painter, if it has one.
     *
     * @param ui the input event
     */
    @Override
    public void onRender(final GuiContext ui) {
        if (ClientSettings.applyInsets && this.registered) {
            DisplayMode layoutMode = Layout.mode;
            switch (layoutMode) {
                default:
                    break;
            }

            switch (layoutMode) {
                default:
                    break;
            }
        }

        // Both margins are zero, so the painter receives the widget's own x, y, width and height.
        // Nothing is drawn without a painter.
        int xMargin = 0;
        int yMargin = 0;
        if (this.painter != null) {
            this.painter.drawRegion(this.stateTable, this.x - yMargin, this.y, this.width + yMargin + xMargin, this.height);
        }
    }
}
