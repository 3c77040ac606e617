package app.ui;

public final class FilteredEventForwarder extends SpriteLabel {
    public MonsterInfoPanel listener;

    public FilteredEventForwarder(MonsterInfoPanel listener, int x, int y) {
        super(x, y);
        this.listener = listener;
    }

    /**
     * Types 1 and 7 are forwarded first. Every event then goes to listener.handleInput, whose
     * result is returned.
     */
    @Override
    public final boolean handleInput(KeyEvent event) {
        int type = event.type;
        if(type == 1) this.listener.onPointerState(event);
        else if(type == 7) this.listener.onPointerState(event);
        return this.listener.handleInput(event);
    }
}
