/*
 * Loads a ConfigSink over a TextureStore atlas, optionally pre-filled with named objects from a
 * NamedAssetRef. The atlas path comes from the ref's name when one is given. Otherwise it comes
 * from the resource's own path with its extension swapped for ".atlas". getDependencies derives
 * the same path, so the store that loadSync fetches from the manager is the one declared as a
 * dependency. loadAsync only casts its parameters and does no work, so all construction happens in
 * loadSync.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

public final class AtlasAssetLoader extends ResourceLoader {
   public AtlasAssetLoader(PathResolver resolver) {
      super(resolver);
   }

   @Override
   public final void loadAsync(AssetManager manager, String fileName, FileHandle resource, BaseTexture parameters) {
      NamedAssetRef ref = (NamedAssetRef)parameters;
   }

   @Override
   public final Object loadSync(AssetManager manager, String fileName, FileHandle resource, BaseTexture parameters) {
      NamedAssetRef ref = (NamedAssetRef)parameters;
      StringBuilder builder = new StringBuilder();
      // Backslashes become forward slashes so the path looks the same on every platform. Character
      // code 46 is '.', so the extension is cut at the last dot; a path with no dot keeps its full
      // text. For example, ui/skin.json becomes ui/skin.atlas.
      String path = resource.file().getPath().replace('\\', '/');
      int dotIndex = path.lastIndexOf(46);
      if (dotIndex != -1) {
         path = path.substring(0, dotIndex);
      }

      String atlasPath = StringConcat.concat(builder, path, ".atlas");
      OpenHashMap resources = null;
      // A null ref, or null fields on it, falls back to the derived atlas path and to no extra
      // resources.
      if (ref != null) {
         String name = ref.name;
         if (name != null) {
            atlasPath = name;
         }

         OpenHashMap owner = ref.owner;
         if (owner != null) {
            resources = owner;
         }
      }

      Object loaded;
      // The manager is locked while the atlas is read, so the lookup does not overlap other code
      // that synchronizes on the same manager.
      synchronized (manager) {
         loaded = manager.get(TextureStore.class, atlasPath);
      }

      TextureStore store = (TextureStore)loaded;
      ConfigSink sink = new ConfigSink(store);
      // Each map entry is registered under its key and its value's runtime class.
      if (resources != null) {
         KeyIterator iterator = resources.keyIterator();

         while (iterator.hasNext()) {
            MapEntry entry = (MapEntry)iterator.next();
            String key = (String)entry.key;
            Object value = entry.value;
            sink.register(value.getClass(), value, key);
         }
      }

      sink.bindResource(resource);
      return sink;
   }

   @Override
   public final ActorList getDependencies(String fileName, FileHandle resource, BaseTexture parameters) {
      NamedAssetRef ref = (NamedAssetRef)parameters;
      ActorList dependencies = new ActorList();
      // This must follow the same rule as loadSync's atlas path; otherwise the dependency and the
      // store loadSync fetches would be different assets.
      if (ref != null && ref.name != null) {
         dependencies.add(new TextureDependency(ref.name, TextureStore.class));
      } else {
         StringBuilder builder = new StringBuilder();
         String path = resource.file().getPath().replace('\\', '/');
         int dotIndex = path.lastIndexOf(46);
         if (dotIndex != -1) {
            path = path.substring(0, dotIndex);
         }

         String atlasPath = StringConcat.concat(builder, path, ".atlas");
         dependencies.add(new TextureDependency(atlasPath, TextureStore.class));
      }

      return dependencies;
   }
}
