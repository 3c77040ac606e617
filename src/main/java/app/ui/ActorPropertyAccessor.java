/*
 * Reads and writes numbered properties of a QuadModel through float arrays: position, scale,
 * color, fog color and curve speed, chosen by type code. write takes its input from the start of
 * values for codes 1 to 13. readInto fills values for codes 1 to 14 and returns how many entries
 * it filled. Both methods cast the target to QuadModel without a check and assert on an unknown
 * code.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class ActorPropertyAccessor implements PropertyAccessor {
   @Override
   public final void write(final Object target, int type, float[] values) {
      QuadModel model = (QuadModel)target;
      switch(type) {
         case 1:
            model.translation.x = values[0];
            break;
         case 2:
            model.translation.y = values[0];
            break;
         case 3:
            model.translation.z = values[0];
            break;
         case 4:
            model.translate(values[0], values[1], values[2]);
            break;
         // Code 5 changes only the x scale and keeps the current y; code 6 is the mirror case.
         case 5:
            model.setScale2(values[0] * model.epsilon, model.scale.y);
            break;
         case 6:
            model.setScale2(model.scale.x, values[0] * model.epsilon);
            break;
         case 7:
            model.setUniformScale(values[0] * model.epsilon);
            break;
         case 8:
            model.setColor(values[0], values[1], values[2], values[3]);
            break;
         // Code 9 keeps the current RGB and replaces only the alpha.
         case 9:
            model.setColor(model.getColor().r, model.getColor().g, model.getColor().b, values[0]);
            break;
         case 10:
            model.setFogColor(values[0], values[1], values[2], values[3]);
            break;
         // Code 11 does the same for the fog color, reading its current RGB from fogAttr.
         case 11:
            ColorTint fog = model.fogAttr;
            float red = (fog != null ? fog.color : null).r;
            float green = (fog != null ? fog.color : null).g;
            float blue = (fog != null ? fog.color : null).b;
            model.setFogColor(red, green, blue, values[0]);
            break;
         case 12:
            // Code 12 moves in the XZ plane: values[1] becomes z, while y keeps its current value.
            model.translate(values[0], model.translation.y, values[1]);
            break;
         case 13:
            model.curveSpeed = values[0];
            SceneRenderer owner = model.owner;
            // The speed is also copied to the owning SceneRenderer when the model has one.
            if (owner != null) {
               owner.speed = values[0];
            }
            break;
         default:
            assert false;
      }
   }

   @Override
   public final int readInto(final Object target, int type, float[] values) {
      int result;
      QuadModel model = (QuadModel)target;
      int count = 0;
      switch(type) {
         case 1:
            values[0] = model.translation.x;
            result = 1;
            return result;
         case 2:
            values[0] = model.translation.y;
            result = 1;
            return result;
         case 3:
            values[0] = model.translation.z;
            result = 1;
            return result;
         case 4:
            Vector3 position = model.translation;
            values[count++] = position.x;
            values[count++] = position.y;
            values[count++] = position.z;
            result = count;
            return result;
         case 5:
            // Scale is reported as scale times 100, clamped to 0..1. A scale.x of 0.004 reads as
            // 0.4, while 0.02 reads as 1.
            values[count++] = MathUtils.clamp(model.scale.x * 100.0F, 0.0F, 1.0F);
            result = count;
            return result;
         case 6:
            values[count++] = MathUtils.clamp(model.scale.y * 100.0F, 0.0F, 1.0F);
            result = count;
            return result;
         case 7:
            // Code 7 reports two values, x then y, although write takes a single uniform value for
            // it.
            values[count++] = MathUtils.clamp(model.scale.x * 100.0F, 0.0F, 1.0F);
            values[count++] = MathUtils.clamp(model.scale.y * 100.0F, 0.0F, 1.0F);
            result = count;
            return result;
         case 8:
            Color color = model.getColor();
            values[count++] = color.r;
            values[count++] = color.g;
            values[count++] = color.b;
            values[count++] = color.a;
            result = count;
            return result;
         case 9:
            values[count++] = model.getColor().a;
            result = count;
            return result;
         case 10:
            ColorTint fog = model.fogAttr;
            Color fogColor = fog != null ? fog.color : null;
            values[count++] = fogColor.r;
            values[count++] = fogColor.g;
            values[count++] = fogColor.b;
            values[count++] = fogColor.a;
            result = count;
            return result;
         case 11:
            ColorTint fogState = model.fogAttr;
            Color fogAlphaColor = fogState != null ? fogState.color : null;
            values[count++] = fogAlphaColor.a;
            result = count;
            return result;
         case 12:
            Vector3 translation = model.translation;
            values[count++] = translation.x;
            // Code 12 reports x and z in the order that write expects them.
            values[count++] = translation.z;
            result = count;
            return result;
         case 13:
            values[count++] = model.curveSpeed;
            result = count;
            return result;
         // Code 14 exists only for reading: it reports all three axes and has no write case.
         case 14:
            values[0] = MathUtils.clamp(model.scale.x * 100.0F, 0.0F, 1.0F);
            values[1] = MathUtils.clamp(model.scale.y * 100.0F, 0.0F, 1.0F);
            values[2] = MathUtils.clamp(model.scale.z * 100.0F, 0.0F, 1.0F);
            result = 3;
            return result;
         default:
            // An unknown code returns 0 when assertions are disabled.
            result = count;
            assert false;
            return result;
      }
   }
}
