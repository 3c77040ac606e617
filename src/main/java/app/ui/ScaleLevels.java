/*
 * Lists the UI scale factors that fit a window size, always including 1.0, as a raw ArrayList of
 * boxed Float values.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;

public abstract class ScaleLevels {
   public static final float[] scaleFactors = new float[]{1.0F, 1.25F, 1.5F, 1.75F, 2.0F};

   public static ArrayList listScales(int width, int height) {
      ArrayList scales = new ArrayList();
      float[] factors = scaleFactors;

      // Example for 800 x 1000: 1.5 gives 533 x 666 and passes, while 1.75 gives 457 wide and
      // fails.
      for (int i = 0; i < 5; i++) {
         float factor = factors[i];
         // 1.0 always qualifies; larger factors only while the scaled size stays above 500 x 640
         if (MathUtils.isEqual(factor, 1.0F) || (int)(width / factor) > 500 && (int)(height / factor) > 640) {
            scales.add(factor);
         }
      }

      return scales;
   }
}
