package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class PendingLoader extends AsyncLoader {
    public AudioController pendingHandle;

    public PendingLoader(PathResolver internalFileHandleResolver) {
        super(internalFileHandleResolver);
    }

    @Override
    public final Object loadSync(AssetRegistry assetManager, String fileName, FileHandle fieldInfo, PlaceholderScreen2 parameters) {
        AudioController audioController = this.pendingHandle;
        this.pendingHandle = null;
        return audioController;
    }

    @Override
    public final void loadAsync(AssetRegistry assetManager, String fileName, FileHandle fieldInfo, PlaceholderScreen2 parameters) {
        // One slot only; a second loadAsync before loadSync replaces the earlier handle.
        this.pendingHandle = ClientContext.network.load(fieldInfo);
    }

    @Override
    public final ActorList getDependencies(String fileName, FileHandle fieldInfo, PlaceholderScreen2 parameters) {
        return null;
    }
}
