/*
 * A key for a texture region plus an origin; two keys are equal when both origins match and both
 * regions point to the same texture object.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureRegionKey {
   public Frame region;
   public int originX;
   public int originY;

   @Override
   public final boolean equals(Object o) {
      if (o == null) {
         return false;
      } else {
         TextureRegionKey other = (TextureRegionKey)o;
         return this.originY == other.originY && this.originX == other.originX && this.region.texture == other.region.texture;
      }
   }

   @Override
   public final int hashCode() {
      Texture tex = this.region.texture;
      // This uses the same fields as equals, so equal keys hash alike; for example, a null texture
      // with origin 2,3 hashes to (0*31+2)*31+3 = 65.
      return ((tex != null ? tex.hashCode() : 0) * 31 + this.originX) * 31 + this.originY;
   }
}
