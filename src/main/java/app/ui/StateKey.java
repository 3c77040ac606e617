/*
 * Identifies a texture together with two TextureFilter and two TextureWrap settings, so keys can
 * be compared, hashed and sorted as a unit. equals matches the texture by reference and the enum
 * fields by identity. hashCode mixes the texture's GL target and handle with each setting's GL
 * enum, and compareKeys orders by the same values. A null texture or setting counts as 0 in
 * hashing and ordering. Instances are mutable through set and copyFrom, so a key should not change
 * while it is stored in a hashed or sorted collection.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;

public final class StateKey implements Comparable {
   public Texture texture;
   public TextureFilter colorA;
   public TextureFilter colorB;
   public TextureWrap depthA;
   public TextureWrap depthB;

   public StateKey(Texture texture, TextureFilter colorA, TextureFilter colorB, TextureWrap depthA, TextureWrap depthB) {
      this.set(texture, colorA, colorB, depthA, depthB);
   }

   public StateKey(Texture texture) {
      this(texture, null, null, null, null);
   }

   public StateKey() {
   }

   public final void set(Texture texture, TextureFilter colorA, TextureFilter colorB, TextureWrap depthA, TextureWrap depthB) {
      this.texture = texture;
      this.colorA = colorA;
      this.colorB = colorB;
      this.depthA = depthA;
      this.depthB = depthB;
   }

   /**
    * Copies references only, so the texture object is shared with other.
    */
   public final void copyFrom(StateKey other) {
      this.texture = other.texture;
      this.colorA = other.colorA;
      this.colorB = other.colorB;
      this.depthA = other.depthA;
      this.depthB = other.depthB;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == null) {
         return false;
      } else if (o == this) {
         return true;
      } else if (!(o instanceof StateKey)) {
         return false;
      } else {
         StateKey other = (StateKey)o;
         return other.texture == this.texture && other.colorA == this.colorA && other.colorB == this.colorB && other.depthA == this.depthA && other.depthB == this.depthB;
      }
   }

   @Override
   public final int hashCode() {
      // Each part is folded in as hash = (hash + part) * 811 in a long, then the high and low 32
      // bits are xored together. An all-null key hashes to 0.
      long targetHash = (long)(this.texture == null ? 0 : this.texture.glTarget);
      long hash = 811L * (targetHash * 811L + (this.texture == null ? 0 : this.texture.getTextureObjectHandle()));
      int colorAMode;
      if (this.colorA == null) {
         colorAMode = 0;
      } else {
         colorAMode = this.colorA.getGLEnum();
      }

      hash = (hash + colorAMode) * 811L;
      int colorBMode;
      if (this.colorB == null) {
         colorBMode = 0;
      } else {
         colorBMode = this.colorB.getGLEnum();
      }

      hash = (hash + colorBMode) * 811L;
      int depthAMode;
      if (this.depthA == null) {
         depthAMode = 0;
      } else {
         depthAMode = this.depthA.getGLEnum();
      }

      hash = (hash + depthAMode) * 811L;
      int depthBMode;
      if (this.depthB == null) {
         depthBMode = 0;
      } else {
         depthBMode = this.depthB.getGLEnum();
      }

      hash += depthBMode;
      return (int)(hash ^ hash >> 32);
   }

   /**
    * Orders first by GL target, then by texture handle, then by colorA, colorB, depthA and depthB
    * through their GL enums, returning the first non-zero difference. Null counts as 0, so a null
    * setting sorts before any positive enum value.
    */
   public final int compareKeys(StateKey other) {
      if (other == this) {
         return 0;
      } else {
         int thisTarget = this.texture == null ? 0 : this.texture.glTarget;
         int otherTarget = other.texture == null ? 0 : other.texture.glTarget;
         if (thisTarget != otherTarget) {
            return thisTarget - otherTarget;
         } else {
            int left = this.texture == null ? 0 : this.texture.getTextureObjectHandle();
            int right = other.texture == null ? 0 : other.texture.getTextureObjectHandle();
            if (left != right) {
               return left - right;
            } else if (this.colorA != other.colorA) {
               left = this.colorA == null ? 0 : this.colorA.getGLEnum();
               right = other.colorA == null ? 0 : other.colorA.getGLEnum();
               return left - right;
            } else if (this.colorB != other.colorB) {
               left = this.colorB == null ? 0 : this.colorB.getGLEnum();
               right = other.colorB == null ? 0 : other.colorB.getGLEnum();
               return left - right;
            } else if (this.depthA != other.depthA) {
               left = this.depthA == null ? 0 : this.depthA.getGLEnum();
               right = other.depthA == null ? 0 : other.depthA.getGLEnum();
               return left - right;
            } else if (this.depthB != other.depthB) {
               left = this.depthB == null ? 0 : this.depthB.getGLEnum();
               right = other.depthB == null ? 0 : other.depthB.getGLEnum();
               return left - right;
            } else {
               return 0;
            }
         }
      }
   }

   /**
    * Casts without a check, so comparing against a non-StateKey throws ClassCastException, and
    * comparing against null throws NullPointerException inside compareKeys.
    */
   @Override
   public final int compareTo(Object o) {
      return this.compareKeys((StateKey)o);
   }
}
