/*
 * Builds a scene's animation chain: a fade-in, four frames of sprite 276, state changes, effects,
 * a move, an oscillation and a pause. The chain is then attached to the director root, registered
 * and started.
 */
package app.ui;

public final class StageLayout extends Scene {
   @Override
   public final Scene build() {
      ActorBuilder chain;
      chain = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().add(this.fadeIn(0, 0.4F)).end().begin().input(this.sprite(276)).add(this.frame(-1, 276, 0, 9, 8, 0.5F)).add(this.frame(-1, 276, 1, 9, 8, 0.5F)).add(this.frame(-1, 276, 2, 9, 8, 0.5F)).add(this.frame(-1, 276, 3, 9, 8, 0.5F)).add(this.setState(14, 1)).add(this.effect((byte)2, (short)1463, 2, 14, 0.0F, 0.9375F, defaultMode)).add(this.effect((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, defaultMode)).add(this.move(2, 0, 0.0F, 1280.0F)), this.effect((byte)2, (short)1358, 1, 14, 1000.0F, 0.9375F, defaultMode), 0.12F), this.oscillate(14, 2, 1, 0.016F, 0.144F, 0.100097656F, -0.100097656F)).add(pause(0.4F)).add(this.setState(14, 0)).end().begin().end();
      // The chain is stored in sequence before it is attached and registered, and start runs only
      // after both are done.
      this.sequence = chain;
      chain.attach(Director.root);
      Director.register(this.sequence);
      this.start();
      return this;
   }

   public StageLayout(Unit3 config) {
      super(config);
   }
}
