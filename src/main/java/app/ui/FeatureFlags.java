/*
 * Two static boolean switches, both false until set, as Java boolean fields default to.
 */
package app.ui;

/**
 * Switches for parts of the settings screen; each stays off unless set.
 */
public final class FeatureFlags {
    public static boolean hideMacRendererOption, showExtraTab;
}
