/*
 * Builds a fixed scene as a chain of builder layers: a root layer with texture 148 at 0.6 scale, a
 * layer of four parts plus one flash, then a scaled layer and an empty one. The finished builder
 * becomes root, is attached to the stage and set as the director's scene, and only then does
 * finishSetup run.
 */
package app.ui;

public final class FlashScene extends Scene {
   public FlashScene(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene build() {
      this.root = ActorBuilder.create().enter()
         .withTexture(this.loadTexture(148))
         .withScale(0.6F)
         .pop()
         .enter()
         .add(this.makePart((byte)2, (short)1552, 1, 14, 0.0F, 0.9375F, this.defaultTexture))
         .add(this.makePart((byte)2, (short)1552, 2, 14, 166.66667F, 0.859375F, this.defaultTexture))
         .add(this.makePart((byte)2, (short)1552, 1, 14, 333.33334F, 0.78125F, this.defaultTexture))
         .add(this.makePart((byte)2, (short)1552, 2, 14, 500.0F, 0.9375F, this.defaultTexture))
         .add(this.makeFlash(-1, 148, 0, 9, 8, 0.4F))
         .pop()
         .enter()
         .withScale(0.6F)
         .pop()
         .enter()
         .pop();
      ActorBuilder scene = this.root;
      scene.attach(Director.stage);
      Director.setScene(scene);
      this.finishSetup();
      return this;
   }

   @Override
   public final boolean canRepeat(boolean repeat) {
      // Ignores its argument and always returns false.
      return false;
   }
}
