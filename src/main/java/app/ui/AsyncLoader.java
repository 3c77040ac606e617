/*
 * Loads a sound in two phases: the asynchronous step creates it through the client audio service
 * and parks it in a field, and the synchronous step hands that object back.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class AsyncLoader extends ResourceLoader {
    public SoundSource pendingResult;

    public AsyncLoader(final PathResolver resolver) {
        super(resolver);
    }

    @Override
    public final Object loadSync(final AssetManager list, final String s, final FileHandle resource, final BaseTexture linear) {
        // The field is cleared before returning, so a second loadSync with no new loadAsync
        // between them yields null.
        final SoundSource pendingResult = this.pendingResult;
        this.pendingResult = null;
        return pendingResult;
    }

    @Override
    public final void loadAsync(final AssetManager list, final String s, final FileHandle resource, final BaseTexture linear) {
        this.pendingResult = ClientContext.audio.createSound(resource);
    }

    @Override
    public final ActorList getDependencies(final String s, final FileHandle resource, final BaseTexture linear) {
        return null;
    }
}
