/*
 * Builds a scripted scene as one timeline and registers it with the Director. It runs three
 * sequences: the first sequence spawns three actors, moves the camera and fades. The second awaits
 * dialog 654 and plays its lines between two tweens. The last sequence is empty.
 */
package app.ui;

public final class ArenaScene extends Scene {
   public ArenaScene(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      // In the second sequence, layer 16 is switched on and moved in a straight line, then
      // switched off again before a closing 0.4 pause.
      ActorBuilder builder = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginSequence()
            .add(spawnActor((byte)2, (short)1863, 1, 14, 0.0F, 0.9921875F, config))
            .add(cameraTo(1, 1, 800.0F, 320.0F))
            .add(spawnActor((byte)2, (short)1376, 1, 14, 1166.6666F, 0.0F, config))
            .add(spawnActor((byte)2, (short)1820, 2, 14, 416.66666F, 0.78125F, config))
            .add(fade(0, 0.3F)).end().beginSequence(),
            tween(2, 0, 0.0F, 0.5F, 0.075F), 0.2F)
            .addAwaited(dialog(654))
            .add(dialogLine(-1, 654, 1, 9, 8, 0.25F))
            .add(dialogLine(-1, 654, 2, 9, 8, 0.0F)),
            dialogLine(-1, 654, 3, 9, 8, 0.0F))
            .add(toggleLayer(16, 1)),
            moveLinear(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
            .add(tween(2, 0, 0.5F, 0.0F, 0.075F))
            .add(toggleLayer(16, 0))
            .add(pause(0.4F)).end().beginSequence().end();
      // The builder is stored in timeline, attached under Director.root, and the stored field is
      // what gets scheduled; commit follows, and the scene returns itself.
      this.timeline = builder;
      builder.attachTo(Director.root);
      Director.schedule(this.timeline);
      this.commit();
      return this;
   }
}
