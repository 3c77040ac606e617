/*
 * Scene whose build chains fades, sound cues and a move under a raised level, then hands the
 * sequence to the director.
 */
package app.ui;

public final class InteriorScene extends Scene {

   public InteriorScene(Unit3 unit) {
      super(unit);
   }

   // Builds the scene's sequence, binds it to the director's root and registers it.
   @Override
   public final Scene build() {
      // Level 0.6 is set, fade runs 0 to 0.75, two cues play alongside a move, then fade returns
      // to 0.
      ActorBuilder builder = NodeUtil.combineNodes(ActorBuilder.create().begin().then(setLevel(0, 0.6F))
            .then(fade(4, 0, 0.0F, 0.75F, 0.1F))
            .then(soundCue((byte)2, (short)1680, 2, 14, 166.66667F, 0.9921875F, defaultChannel))
            .then(soundCue((byte)2, (short)1376, 2, 14, 2000.0F, 0.0F, defaultChannel)),
            move(2, 1, 1280.0F, 640.0F))
            .then(fade(4, 0, 0.75F, 0.0F, 0.075F)).endLevel(0.6F).end();
      // The field is set before registering because registration reads this.sequence.
      this.sequence = builder;
      builder.bind(Director.root);
      Director.register(this.sequence);
      this.activate();
      return this;
   }
}
