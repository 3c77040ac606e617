/*
 * Opens the HUD's social menu at the source's node every time it is run.
 */
package app.ui;

public final class SocialMenuTask implements Runnable {
    public final MenuAnchor source;

    public SocialMenuTask(MenuAnchor source) {
        this.source = source;
    }

    @Override
    public final void run() {
        // The menu is rebuilt on every run and anchored to the source's actor.
        MenuWidget.openMenu(GameHud.instance.buildSocialMenu(), this.source.node);
    }
}
