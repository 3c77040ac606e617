/*
 * Holds six RGB colours in an 18-float array and accumulates directional and point lights into
 * them. Every light goes through addScaledOffset, which splits a colour across the slots facing
 * its direction. setColor fills all six slots, and clamp limits every value to 0..1.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public final class TransformMatrix {
   public final float[] values;

   public TransformMatrix() {
      this.values = new float[18];
   }

   public TransformMatrix(float[] source) {
      // Only an 18-float array is accepted. Its values are copied, so later changes to source do
      // not reach this matrix.
      if (source.length == 18) {
         this.values = new float[source.length];
         System.arraycopy(source, 0, this.values, 0, this.values.length);
      } else {
         throw new GameRuntimeException("Incorrect array size");
      }
   }

   public TransformMatrix(TransformMatrix other) {
      this(other.values);
   }

   // Six 3-float slots, one per axis direction: +X, -X, +Y, -Y, +Z, -Z.
   public final TransformMatrix addScaledOffset(float offsetX, float offsetY, float offsetZ, float dirX, float dirY, float dirZ) {
      // Each axis gets a share equal to its squared direction component. An all-zero direction
      // adds nothing and returns at once.
      float weightX = dirX * dirX;
      float weightY = dirY * dirY;
      float weightZ = dirZ * dirZ;
      float scale;
      if ((scale = weightX + weightY + weightZ) == 0.0F) {
         return this;
      } else {
         // scale becomes (s + 1) / s, where s is the squared length. For direction (0.6, 0, 0.8),
         // s = 1 and scale = 2, so the weights 0.36 and 0.64 add 0.72 and 1.28 times the colour to
         // the +X and +Z slots.
         scale = (scale + 1.0F) * (1.0F / scale);
         offsetX *= scale;
         offsetY *= scale;
         offsetZ *= scale;
         int index;
         // A zero or negative component selects the negative-direction slot. With a zero component
         // its weight is 0, so nothing is added there.
         if (dirX > 0.0F) {
            index = 0;
         } else {
            index = 3;
         }

         float[] data = this.values;
         data[index] += offsetX * weightX;
         data[index + 1] += offsetY * weightX;
         data[index + 2] += offsetZ * weightX;
         if (dirY > 0.0F) {
            index = 6;
         } else {
            index = 9;
         }

         data = this.values;
         data[index] += offsetX * weightY;
         data[index + 1] += offsetY * weightY;
         data[index + 2] += offsetZ * weightY;
         if (dirZ > 0.0F) {
            index = 12;
         } else {
            index = 15;
         }

         data = this.values;
         data[index] += offsetX * weightZ;
         data[index + 1] += offsetY * weightZ;
         data[index + 2] += offsetZ * weightZ;
         return this;
      }
   }

   /** Sets all six slots to color. */
   public final TransformMatrix setColor(Color color) {
      for (int i = 0; i < this.values.length; i += 3) {
         this.values[i] = color.r;
         this.values[i + 1] = color.g;
         this.values[i + 2] = color.b;
      }
      return this;
   }

   /** Adds a light of color shining along direction. */
   public final TransformMatrix addScaledOffset(Color color, Vector3 direction) {
      return this.addScaledOffset(color.r, color.g, color.b, direction.x, direction.y, direction.z);
   }

   /**
    * Adds a point light at position as seen from origin: its color weakens to intensity /
    * (distance + 1) and shines from the light towards origin.
    */
   public final TransformMatrix addPointLight(Color color, Vector3 position, Vector3 origin, float intensity) {
      // The colour is divided by distance plus one. With intensity 2 and the light 3 units away,
      // factor is 2 / 4 = 0.5.
      float factor = intensity / (origin.dst(position) + 1.0F);
      return this.addScaledOffset(color.r * factor, color.g * factor, color.b * factor, origin.x - position.x, origin.y - position.y, origin.z - position.z);
   }

   /** Clamps every component to 0..1. */
   public final TransformMatrix clamp() {
      for (int i = 0; i < this.values.length; i++) {
         this.values[i] = Math.max(0.0F, Math.min(1.0F, this.values[i]));
      }
      return this;
   }

   @Override
   public final String toString() {
      String text = "";

      // Each slot becomes one line of three comma-separated values.
      for(int i = 0; i < this.values.length; i += 3) {
         text = Strings.builder(text)
            .append(Float.toString(this.values[i]))
            .append(", ")
            .append(Float.toString(this.values[i + 1]))
            .append(", ")
            .append(Float.toString(this.values[i + 2]))
            .append("\n")
            .toString();
      }

      return text;
   }
}
