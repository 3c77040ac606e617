package app.ui;

public abstract class FrameScaler {
   /**
    * Fills out from the atlas region at rect and idx, normalized, then scaled.
    */
   public static FilterChain buildScaledFrame(Atlas atlas, int rect, int idx, FilterChain out, float scale) {
      return out
         .begin(atlas.regionAt(rect, idx))
         .mirrorX()
         .mirrorX()
         .normalize()
         .scale(scale)
         .build();
   }
}
