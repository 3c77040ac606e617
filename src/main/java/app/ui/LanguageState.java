/*
 * Holds two static values shared across the client. cjkFontsActive copies ClientSettings.cjkFonts
 * when this class is first initialised and keeps that value until something assigns it.
 */
package app.ui;

/**
 * The interface language chosen in the settings that the client's texts switch to, and whether
 * the CJK fonts are in use.
 */
public final class LanguageState {
    /** The language code set by Localization.setPreferred, or null while none was chosen. */
    public static String pendingLanguage;
    public static boolean cjkFontsActive = ClientSettings.cjkFonts;
}
