/*
 * Builds the battle scene's node tree out of nested chains of panels, fades, a ring, sprites,
 * beams, pulses, sparks, a light and flashes, then installs it. The constructor only hands the
 * config to Scene, and build does all the work. build first assigns super.root, then sets the
 * root's priority, passes it to Director and attaches listeners, in that order, and returns the
 * loader.
 */
package app.ui;

public final class BattleSceneLoader extends Scene {
   public BattleSceneLoader(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene build() {
      // Read from the inside out. The first combineNodes joins a group holding panel 0, texture 27
      // and flag 2 with a fade from 0 to 0.9375. After it come a ring, flags 0 and 1 set false, a
      // fade back, then sprites, a beam, a pulse, a spark and a light. Each NodeBlend.blend wraps
      // everything built so far with one more flash or spark and a float (0.64, 2.24, 3.04).
      // loadClip(510) is attached before every createFlash naming 510. The outer combineNodes adds
      // a fade in and out, sets flags 1 and 0 true, and ends with a shake and pulses 14 and 16
      // given 0.
      super.root = NodeUtil.combineNodes(
            NodeBlend.blend(
               NodeBlend.blend(
                  NodeBlend.blend(
                     NodeUtil.combineNodes(
                        ActorBuilder.create()
                           .endGroup()
                           .add(this.createPanel(0, 0.4F))
                           .setAttribute(this.loadTexture(27))
                           .setAttribute(this.setFlag(2, true)),
                        this.createFade(4, 0, 0.0F, 0.9375F, 0.05F)
                     )
                        .add(this.createRing(4, 0, 12, 3.2F))
                        .setAttribute(this.setFlag(0, false))
                        .setAttribute(this.setFlag(1, false))
                        .add(this.createFade(4, 0, 0.9375F, 0.0F, 0.05F))
                        .add(this.createSprite((byte)2, (short)1708, 1, 14, 0.0F, 0.8984375F, super.layerSource))
                        .add(this.createSprite((byte)2, (short)1475, 2, 14, 283.33334F, 0.9375F, super.layerSource))
                        .add(this.createSprite((byte)2, (short)1418, 3, 14, 333.33334F, 0.8984375F, super.layerSource))
                        .add(this.createSprite((byte)2, (short)1376, 3, 14, 2500.0F, 0.0F, super.layerSource))
                        .add(this.createBeam(3, 1, 1920.0F, 480.0F))
                        .add(this.createPulse(14, 1))
                        .add(this.createSpark(14, 2, 1, 0.016F, 0.032F, 0.0F, 0.5F))
                        .add(this.createLight(14, 3, 1, 0.016F, 0.032F, -0.30004883F, 0.30004883F))
                        .setAttribute(this.loadClip(510))
                        .add(this.createFlash(-1, 510, 1, 9, 8, 0.0F)),
                     this.createFlash(-1, 510, 8, 9, 8, 0.0F),
                     0.64F
                  )
                     .add(this.createPanel(1, 0.4F))
                     .add(this.createSprite((byte)2, (short)1416, 1, 16, 0.0F, 0.8984375F, super.layerSource))
                     .add(this.createSprite((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, super.layerSource))
                     .add(this.createBeam(1, 1, 1120.0F, 480.0F))
                     .add(this.createSprite((byte)2, (short)1420, 2, 16, 1416.6666F, 0.8984375F, super.layerSource))
                     .add(this.createSprite((byte)2, (short)1420, 2, 16, 1583.3334F, 0.8984375F, super.layerSource))
                     .add(this.createSprite((byte)2, (short)1420, 2, 16, 1833.3334F, 0.8984375F, super.layerSource))
                     .add(this.createSprite((byte)2, (short)1420, 2, 16, 2050.0F, 0.8984375F, super.layerSource))
                     .add(this.createPulse(16, 1))
                     .add(this.createFlash(-1, 510, 4, 11, 8, 0.0F))
                     .add(this.createFlash(-1, 510, 7, 11, 8, 0.0F))
                     .add(this.createFlash(-1, 510, 2, 11, 8, 0.0F))
                     .add(this.createFlash(-1, 510, 5, 11, 8, 0.0F))
                     .add(this.createFlash(-1, 510, 3, 11, 8, 0.0F)),
                  this.createFlash(-1, 510, 6, 11, 8, 0.0F),
                  2.24F
               )
                  .add(this.createFlash(-1, 510, 0, 11, 8, 0.25F)),
               this.createSpark(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F),
               3.04F
            ),
            this.createFade(4, 0, 0.0F, 0.9375F, 0.05F)
         )
         .add(this.createFade(4, 0, 0.9375F, 0.0F, 0.05F))
         .setAttribute(this.setFlag(1, true))
         .setAttribute(this.setFlag(0, true))
         .add(this.createShake(0.4F))
         .add(this.createPulse(14, 0))
         .add(this.createPulse(16, 0))
         .wrapGroup()
         .endGroup()
         .wrapGroup();
      // super.root must already hold the finished tree here, because the priority,
      // Director.setScene and the listeners all act on it.
      super.root.setPriority(Director.defaultLayer);
      Director.setScene(super.root);
      // Listeners are attached only after the root has been handed to Director.
      this.attachListeners();
      // Returns this loader itself, not the root node.
      return this;
   }
}
