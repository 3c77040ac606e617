/*
 * The asynchronous step loads the text into pendingText, and the synchronous step hands it over
 * and clears the field. So each asset needs loadAsync before loadSync, and only one load can be in
 * flight per loader.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import java.util.Locale;

/**
 * Loads a {@link LoadedText} using the locale and charset of the request,
 * falling back to the default locale and UTF-8.
 */
public final class TextLoader extends ResourceLoader {
    public LoadedText pendingText;

    public TextLoader( PathResolver pathResolver ) {
        super( pathResolver );
    }

    @Override
    public final Object loadSync( AssetManager ctx, String path, FileHandle resource, BaseTexture request ) {
        // This returns null if loadAsync did not run first, and the field is cleared before
        // returning so a later call cannot hand over the same text again.
        LoadedText result = pendingText;
        pendingText = null;
        return result;
    }

    @Override
    public final void loadAsync( AssetManager ctx, String path, FileHandle resource, BaseTexture request ) {
        pendingText = null;
        LocalizedText lr = ( LocalizedText ) request;
        Locale locale;
        String path1;
        if( lr == null ) {
            locale = Locale.getDefault();
            path1 = null;
        } else {
            locale = lr.locale != null ? lr.locale : Locale.getDefault();
            // The request's text field carries the charset name.
            path1 = lr.text;
        }
        if( path1 == null )
            path1 = "UTF-8";
        pendingText = LoadedText.load( resource, path1, locale );
    }

    @Override
    public final ActorList getDependencies( String path, FileHandle resource, BaseTexture request ) {
        // These texts declare no dependencies on other assets.
        return null;
    }
}
