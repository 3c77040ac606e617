/*
 * Two-phase music loader: loadAsync creates the music through ClientContext.audio.createMusic and
 * parks it in pendingHandle, and loadSync returns that handle and clears the field. The calls must
 * pair up in that order for one asset at a time; loadSync without a preceding loadAsync returns
 * null. It reports no dependencies.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class PendingLoader extends ResourceLoader {
    public AudioController pendingHandle;

    public PendingLoader(PathResolver internalFileHandleResolver) {
        super(internalFileHandleResolver);
    }

    @Override
    public final Object loadSync(AssetManager assetManager, String fileName, FileHandle fieldInfo, BaseTexture parameters) {
        AudioController audioController = this.pendingHandle;
        // Cleared so the same handle is not returned twice.
        this.pendingHandle = null;
        return audioController;
    }

    @Override
    public final void loadAsync(AssetManager assetManager, String fileName, FileHandle fieldInfo, BaseTexture parameters) {
        this.pendingHandle = ClientContext.audio.createMusic(fieldInfo);
    }

    @Override
    public final ActorList getDependencies(String fileName, FileHandle fieldInfo, BaseTexture parameters) {
        return null;
    }
}
