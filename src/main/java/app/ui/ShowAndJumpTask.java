/*
 * Timer task that repositions a block and its parent from the sequence's stored position, then
 * queues each one's map actions.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ShowAndJumpTask extends TimerTask {
   public final PlacementSequence owner;

   public ShowAndJumpTask(PlacementSequence owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void run() {
      PlacementSequence sequence = this.owner;
      BlockSpec spec = sequence.block.data;
      short[] position = sequence.position;
      // The block's second coordinate is 2 less than the parent's. It is then shown and jumps
      // down, while the parent pauses before being shown.
      spec.setValues(false, position[0], (short)(position[1] - 2), (byte)0, (byte)0);
      this.owner.block.effects.onMoveStart(this.owner.block.data);
      // The overlay is cleared before the block's actions are queued.
      this.owner.block.effects.setOverlay((ActionDef)null, false, Vector3.Zero);
      this.owner.block.effects.queueQueued(MapAction.nds_show, MapAction.nds_jump_double_32_down);
      sequence = this.owner;
      spec = sequence.block.parent.data;
      position = sequence.position;
      spec.setValues(false, position[0], position[1], (byte)0, (byte)0);
      this.owner.block.parent.effects.onMoveStart(this.owner.block.parent.data);
      this.owner.block.parent.effects.queueQueued(MapAction.nds_pause_32, MapAction.nds_show);
   }
}
