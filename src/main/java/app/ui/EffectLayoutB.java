/*
 * Builds a timed effect sequence for the unit out of three filled groups and one empty group, then
 * attaches it to the stage, registers it and starts it.
 */
package app.ui;

public final class EffectLayoutB extends Scene {
   public EffectLayoutB(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The second group spawns four effects and plays parts 0 to 2 of asset 546. The third group
      // fires effect 1420 five times at 83.333 intervals from 0 to 333.333, plays part 3 with
      // different arguments, and moves layer 16 while it is held in state 1, then returns it to 0
      // and holds for 0.4. The trailing beginGroup/endGroup pair adds an empty group.
      root = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(delay(0, 0.4F)).endGroup().beginGroup().add(spawnEffect((byte)2, (short)1504, 1, 14, 0.0F, 0.46875F, unit)).add(spawnEffect((byte)2, (short)1752, 2, 14, 0.0F, 0.859375F, unit)).add(spawnEffect((byte)2, (short)1433, 2, 14, 1000.0F, 0.390625F, unit)).add(spawnEffect((byte)2, (short)1433, 1, 14, 1333.3334F, 0.15625F, unit)).withAsset(asset(546)).add(effectPart(-1, 546, 0, 9, 8, 0.5F)).add(effectPart(-1, 546, 1, 9, 8, 0.5F)), effectPart(-1, 546, 2, 9, 8, 0.5F)).add(delay(1, 0.4F)).endGroup().beginGroup().add(spawnEffect((byte)2, (short)1420, 2, 16, 0.0F, 0.8984375F, unit)).add(spawnEffect((byte)2, (short)1420, 2, 16, 83.333336F, 0.8984375F, unit)).add(spawnEffect((byte)2, (short)1420, 2, 16, 166.66667F, 0.8984375F, unit)).add(spawnEffect((byte)2, (short)1420, 2, 16, 250.0F, 0.8984375F, unit)).add(spawnEffect((byte)2, (short)1420, 2, 16, 333.33334F, 0.8984375F, unit)).add(setLayerState(16, 1)).add(effectPart(-1, 546, 3, 11, 8, 0.5F)), moveLayer(16, 2, 8, 0.016F, 0.016F, 0.19995117F, 0.0F)).add(setLayerState(16, 0)).add(hold(0.4F)).endGroup().beginGroup().endGroup();
      root.attachTo(Director.stage);
      Director.register(root);
      start();
      return this;
   }
}
