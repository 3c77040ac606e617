/*
 * Pairs a locale with a text string in final fields, either of which may be null. The shorter
 * constructors leave the missing parts null.
 */
package app.ui;

import java.util.Locale;

public final class LocalizedText extends BaseTexture {

    public final Locale locale;
    public final String text;

    public LocalizedText() {
        this(null, null);
    }

    public LocalizedText(Locale locale) {
        this(locale, null);
    }

    public LocalizedText(Locale locale, String text) {
        this.locale = locale;
        this.text = text;
    }

}
