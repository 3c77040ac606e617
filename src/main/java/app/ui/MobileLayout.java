package app.ui;

/**
 * The touch controls that a mobile build lays around its windows. A desktop client holds none
 * (ClientHolder.mobileLayout stays null), so its windows skip this step.
 */
public interface MobileLayout {
    /** Fits the controls to a window of the given height, with or without the on-screen pad. */
    void configure(boolean padShown, int windowHeight);
}
