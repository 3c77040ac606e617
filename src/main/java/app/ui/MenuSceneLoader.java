/*
 * Builds the menu scene's node tree and installs it. A 0.6 chain of four sprites with clip 487
 * loaded is blended with a flash from that clip, and two more sprites and a flash are added. The
 * result is wrapped several times, scaled by 0.6 and wrapped again. build then assigns super.root,
 * sets its priority, hands it to Director, attaches listeners and returns the loader.
 */
package app.ui;

public final class MenuSceneLoader extends Scene {
   public MenuSceneLoader(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene build() {
      super.root = NodeBlend.blend(
            ChainHelper.createChain(0.6F)
               .add(this.createSprite((byte)2, (short)1416, 1, 14, 0.0F, 0.78125F, super.layerSource))
               .add(this.createSprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, super.layerSource))
               .add(this.createSprite((byte)2, (short)1418, 3, 14, 0.0F, 0.703125F, super.layerSource))
               .add(this.createSprite((byte)2, (short)1376, 3, 14, 1666.6666F, 0.0F, super.layerSource))
               .setAttribute(this.loadClip(487)),
            this.createFlash(-1, 487, 1, 0, 8, 0.4F),
            0.4F
         )
         .add(this.createFlash(-1, 487, 0, 11, 8, 0.4F))
         .add(this.createSprite((byte)2, (short)1699, 2, 16, 0.0F, 0.9921875F, super.layerSource))
         .add(this.createSprite((byte)2, (short)1699, 2, 16, 166.66667F, 0.78125F, super.layerSource))
         .wrapGroup()
         .wrapGroup()
         .wrapGroup()
         .endGroup()
         .setScale(0.6F)
         .wrapGroup()
         .endGroup()
         .wrapGroup();
      super.root.setPriority(Director.defaultLayer);
      Director.setScene(super.root);
      this.attachListeners();
      return this;
   }
}
