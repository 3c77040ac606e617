/*
 * Builds a one-off timed effect sequence for the unit, roots it on the stage, registers it with
 * Director and starts it.
 */
package app.ui;

public final class EffectLayoutA extends Scene {
   public EffectLayoutA(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // Groups run in chain order: the opening fade, a delay, parts 0 to 2 of asset 204 with two
      // spawned effects, then layer 16 set to state 1 for a move and a sway and back to 0. The
      // closing fade swaps the opening fade's 0.0 and 0.75 values. Each combineNodes call joins
      // the chain built so far with the node passed after it.
      root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(fade(4, 0, 0.0F, 0.75F, 0.05F)).add(delay(0, 0.4F)).endGroup().beginGroup().withAsset(asset(204)).add(effectPart(-1, 204, 0, 9, 8, 0.5F)).add(effectPart(-1, 204, 1, 9, 8, 0.5F)).add(effectPart(-1, 204, 2, 9, 8, 0.5F)).add(spawnEffect((byte)2, (short)1449, 1, 14, 0.0F, 0.8984375F, unit)), spawnEffect((byte)2, (short)1449, 2, 14, 250.0F, 0.390625F, unit)).add(hold(0.25F)).add(setLayerState(16, 1)), spawnEffect((byte)2, (short)1836, 1, 16, 0.0F, 0.9921875F, unit)).add(moveLayer(16, 2, 6, 0.0F, 0.032F, 0.30004883F, 0.0F)), swayLayer(16, 2, 1, 0.016F, 0.16F, -0.19995117F, 0.19995117F)).add(setLayerState(16, 0)), fade(4, 0, 0.75F, 0.0F, 0.05F));
      // The root is attached to the stage and registered before start runs.
      root.attachTo(Director.stage);
      Director.register(root);
      start();
      return this;
   }
}
