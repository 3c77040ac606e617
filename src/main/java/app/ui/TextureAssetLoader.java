/*
 * Loads a list of textures as one asset. getDependencies reads the path list from the asset file
 * into the textureList field and returns one Texture dependency per path. loadSync then fetches
 * each of those textures from the manager, in the same order, and wraps them as frames in a
 * LoadedTextures result. Since the list is kept in a field, getDependencies must run for an asset
 * before its loadSync, and the loader holds one list at a time.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public final class TextureAssetLoader extends ResourceLoader {
  public TextureList textureList;

  public TextureAssetLoader(PathResolver resolver) {
    super(resolver);
  }

  @Override
  public final Object loadSync(
      AssetManager manager, String fileName, FileHandle file, BaseTexture parameter) {
    SnapSettings param = (SnapSettings) parameter;
    // N comes from the list stored by getDependencies, so the frames line up one-to-one with the
    // dependencies it declared.
    final int N = this.textureList.paths.length;
    ActorList frames = new ActorList(N);

    for (int i = 0; i < N; i++) {
      final String path = this.textureList.paths[i];
      Class<Texture> type = Texture.class;
      Object texture;
      // Each manager.get runs while holding the manager's lock.
      synchronized (manager) {
        texture = manager.get(type, path);
      }
      Frame frame = new Frame((Texture) texture);
      frames.add(frame);
    }

    return new LoadedTextures(this.textureList, frames, true);
  }

  @Override
  public final void loadAsync(
      AssetManager manager, String fileName, FileHandle file, BaseTexture parameter) {
    SnapSettings param = (SnapSettings) parameter;
  }

  @Override
  public final ActorList getDependencies(
      String fileName, FileHandle file, BaseTexture parameter) {
    SnapSettings param = (SnapSettings) parameter;
    ActorList deps = new ActorList();
    this.textureList = new TextureList(file, false);

    for (int i = 0; i < this.textureList.paths.length; i++) {
      final String n = this.textureList.paths[i];
      FileHandle assetDesc = resolve(n);
      BaseTextureSettings textureParameter = new BaseTextureSettings();
      // With no parameter, the default BaseTextureSettings are used. Otherwise premultiplied is
      // cleared and the min and mag filters come from snapMode and fallbackSnap.
      if (param != null) {
        textureParameter.premultiplied = false;
        textureParameter.minFilter = param.snapMode;
        textureParameter.magFilter = param.fallbackSnap;
      }

      deps.add(
          new TextureDependency(assetDesc, Texture.class, textureParameter));
    }

    return deps;
  }
}
