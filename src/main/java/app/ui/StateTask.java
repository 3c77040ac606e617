package app.ui;

public final class StateTask implements Runnable {

    public final StateInfo state;

    public StateTask(StateInfo state) {
        this.state = state;
    }
    
    @Override
    public final void run() {
        // The main menu is rebuilt on every run, then opened at state.node.
        MenuWidget.openMenu(HudScreen2.instance.buildMainMenu(), state.node);
    }

}
