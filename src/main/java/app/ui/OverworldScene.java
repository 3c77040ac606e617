/*
 * Scene that builds one long transition sequence and registers it with the director, following the
 * same bind, register and activate steps as the interior scene. The chain raises level 0.4 with
 * event 26, shows layer 2 and fades in, animates, then hides layers 0 and 1. It fades back down,
 * plays sound cues and moves, then spawns four instances of 497 blended in at 0.4. Effect 16 is
 * switched on and configured, the layers are shown again, and the effect is reset before the level
 * is restored.
 */
package app.ui;

public final class OverworldScene extends Scene {

   public OverworldScene(Unit3 unit) {
      super(unit);
   }

   // Builds the scene's sequence, binds it to the director's root and registers it.
   @Override
   public final Scene build() {
      // The four cues with id 1475 use offsets 333.3, 666.7, 1000 and 1333.3 with falling values
      // 0.99, 0.39, 0.23 and 0.08; spawns use indices 0 to 3.
      ActorBuilder builder = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(
            ActorBuilder.create().begin().then(setLevel(1, 0.4F)).with(event(26))
                  .with(setLayerVisible(2, true)).end().begin(),
            fade(4, 0, 0.0F, 0.9375F, 0.025F))
            .then(animateTo(4, 0, 24, 1.12F))
            .with(setLayerVisible(1, false)).with(setLayerVisible(0, false))
            .then(fade(4, 0, 0.9375F, 0.0F, 0.025F))
            .then(soundCue((byte)2, (short)1418, 1, 16, 0.0F, 0.78125F, defaultChannel))
            .then(soundCue((byte)2, (short)1376, 1, 16, 1333.3334F, 0.0F, defaultChannel))
            .then(move(1, 0, 0.0F, 1120.0F))
            .then(move(1, 1, 800.0F, 480.0F))
            .then(soundCue((byte)2, (short)1475, 2, 16, 333.33334F, 0.9921875F, defaultChannel))
            .then(soundCue((byte)2, (short)1475, 2, 16, 666.6667F, 0.390625F, defaultChannel))
            .then(soundCue((byte)2, (short)1475, 2, 16, 1000.0F, 0.234375F, defaultChannel))
            .then(soundCue((byte)2, (short)1475, 2, 16, 1333.3334F, 0.078125F, defaultChannel))
            .with(prepare(497))
            .then(spawn(-1, 497, 0, 11, 8, 0.5F))
            .then(spawn(-1, 497, 1, 11, 8, 0.5F))
            .then(spawn(-1, 497, 2, 11, 8, 0.5F)),
            spawn(-1, 497, 3, 11, 8, 0.5F), 0.4F)
            .then(setEffect(16, 1)),
            configureEffect(16, 2, 4, 0.016F, 0.032F, -0.30004883F, 0.39990234F)),
            fade(4, 0, 0.0F, 0.9375F, 0.05F))
            .with(setLayerVisible(0, true)).with(setLayerVisible(1, true)).end().begin()
            .then(setEffect(16, 0)).then(restoreLevel(0.4F)),
            fade(4, 0, 0.9375F, 0.0F, 0.025F));
      // Registration reads this.sequence, so it is assigned first.
      this.sequence = builder;
      builder.bind(Director.root);
      Director.register(this.sequence);
      this.activate();
      return this;
   }
}
