package app.ui;

/**
 * Entity definition whose behavior is a TreeRegrowthController; every constructor argument goes
 * unchanged to Npc.
 */
public final class ViewFactory extends Npc {
   public ViewFactory(
      int id, byte category, short spriteId, byte width, byte height, byte depth, byte colorA, byte colorB, byte colorC, BlockSpec spec, short soundId, byte layer, boolean solid, boolean visible, SlotInfo appearance, short extra
   ) {
      super(id, category, spriteId, width, height, depth, colorA, colorB, colorC, spec, soundId, layer, solid, visible, appearance, extra);
   }

   /** The trees near it that its controller triggers; no message sets it yet, so it triggers none. */
   public int treeCount;

   @Override
   public final RenderableBase createBehavior() {
      return new TreeRegrowthController(this);
   }
}
