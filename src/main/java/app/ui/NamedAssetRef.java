/*
 * Holds an optional name and an optional owning OpenHashMap for a texture. The shorter
 * constructors pass null for whichever one is left out.
 */
package app.ui;

public final class NamedAssetRef extends BaseTexture {
   public final String name;
   public final OpenHashMap owner;

   public NamedAssetRef() {
      this(null, null);
   }

   public NamedAssetRef(OpenHashMap owner) {
      this(null, owner);
   }

   public NamedAssetRef(String name) {
      this(name, null);
   }

   public NamedAssetRef(String name, OpenHashMap owner) {
      this.name = name;
      this.owner = owner;
   }
}
