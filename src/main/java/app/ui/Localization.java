/*
 * Single shared instance that lists the interface languages from Language.ALL, names them in the
 * language of the current setting, and records a chosen code as pending. isOnline gives the same
 * answer as isAvailable.
 */
package app.ui;

import java.util.Locale;

/**
 * The languages of the client's interface, by their codes (the languages' tags), and the one
 * preferred.
 */
public final class Localization {
    public static final Localization INSTANCE = new Localization();

    public static Localization getInstance() {
        return INSTANCE;
    }

    /** Whether the client's texts are loaded. */
    public static boolean isAvailable() {
        return !Strings4.keys.isEmpty();
    }

    public boolean isOnline() {
        return isAvailable();
    }

    public String[] getLanguageCodes() {
        // One code per entry of Language.ALL except the last, each taken from that entry's tag.
        String[] codes = new String[Language.ALL.length - 1];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = Language.ALL[i].tag;
        }
        return codes;
    }

    /** The language's name in the user's own language, such as "German (Germany)". */
    public String getDisplayName(String code) {
        // Both tags go through Locale.forLanguageTag; for example, code fr shown with an en
        // setting gives French.
        return Locale.forLanguageTag(code).getDisplayName(Locale.forLanguageTag(ClientSettings.lang));
    }

    /** Chooses the language of the interface; false for a code that is not one of them. */
    public boolean setPreferred(String code) {
        for (String known : this.getLanguageCodes()) {
            // Case is ignored, but the stored code keeps the spelling from the list, so de-de is
            // stored as de-DE.
            if (known.equalsIgnoreCase(code)) {
                // This only marks the language as pending; nothing in this method applies it.
                LanguageState.pendingLanguage = known;
                return true;
            }
        }
        return false;
    }
}
