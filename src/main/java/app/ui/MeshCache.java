/*
 * Holds one shared set of sprite frames. Two of them are looked up from the item icon registry the
 * first time they are asked for.
 */
package app.ui;

public final class MeshCache {
   public static final MeshCache INSTANCE = new MeshCache();
   public SpriteFrame mainMesh;
   public SpriteFrame cachedMeshA;
   public SpriteFrame overlayMesh;
   public SpriteFrame altMesh;
   public SpriteFrame spareMesh;
   public SpriteFrame cachedMeshB;

   public static SpriteFrame loadMesh(short id) {
      return ItemIconRegistry.instance.findItemById(id, false);
   }

   public final SpriteFrame getCachedMeshA() {
      if (this.cachedMeshA == null) {
         // Loaded once and kept. getCachedMeshB looks up the same id but caches it in its own
         // field, so each getter keeps its own reference.
         this.cachedMeshA = loadMesh((short)5001);
      }

      return this.cachedMeshA;
   }

   public final SpriteFrame getCachedMeshB() {
      if (this.cachedMeshB == null) {
         this.cachedMeshB = loadMesh((short)5001);
      }

      return this.cachedMeshB;
   }
}
