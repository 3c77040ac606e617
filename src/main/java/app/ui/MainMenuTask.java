/*
 * A Runnable carrying a MenuAnchor; when run, it opens the main menu that GameHud.instance builds
 * at that anchor's node, so GameHud.instance must be set by then.
 */
package app.ui;

public final class MainMenuTask implements Runnable {

    public final MenuAnchor state;

    public MainMenuTask(MenuAnchor state) {
        this.state = state;
    }
    
    @Override
    public final void run() {
        // The main menu is rebuilt on every run, then opened at state.node.
        MenuWidget.openMenu(GameHud.instance.buildMainMenu(), state.node);
    }

}
