/*
 * Wraps an I18NBundle. load builds the bundle from a base file handle, a locale and a charset, and
 * the constructor takes a bundle made elsewhere.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import java.util.Locale;

/**
 * The texts of one bundle file read for a locale, in the given charset (libGDX's I18NBundle reads
 * the base file and its locale siblings).
 */
public final class LoadedText {
    public final I18NBundle bundle;

    public LoadedText(I18NBundle bundle) {
        this.bundle = bundle;
    }

    public static LoadedText load(FileHandle base, String charset, Locale locale) {
        // I18NBundle.createBundle throws MissingResourceException when no file for the base is
        // found.
        return new LoadedText(I18NBundle.createBundle(base, locale, charset));
    }
}
