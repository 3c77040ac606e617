/*
 * Moves a sprite from a start point to a target, then seats it on its config and that config's
 * parent. The constructor parks the hidden sprite at the first waypoint. begin picks the target,
 * or in mode 3 builds a path by walking the shared grid through linked cells, then queues walk
 * actions and arrive on the config's effects. arrive restores normal animation, sets both overlays
 * and both block specs from the target, and opens an ActiveUnitCheck.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

public final class Mover {
   public final EntityList2 map;
   public byte mode;
   public ActionDef entity;
   public Vector3[] waypoints;
   public boolean finished = false;
   public int waypointIndex = 0;
   public int targetIndex = 0;
   public float progress = 0.0F;
   public boolean flipped = false;
   public ConfigState group = null;
   public Runnable onArrive;

   /**
    * wp must be non-empty. The sprite is registered hidden at wp[0] and plays animation 0 at speed
    * 10000 until arrive drops the speed to 1.
    */
   public Mover(EntityList2 map, byte m, ActionDef e, Vector3[] wp) {
      this.onArrive = null;
      this.map = map;
      this.mode = m;
      this.entity = e;
      this.waypoints = wp;
      e.visible = false;
      e.animationSpeed = 10000.0F;
      e.playAnimation(0, false);
      map.addSprite(e);
      e.transform.setTranslation(wp[0]);
   }

   /**
    * Wraps spec in a MovePacket with both flags false and queues it on the game outbox.
    */
   public static void enqueueMove(BlockSpec spec) {
      GameClient.gameHandle.outbox.enqueue(new MovePacket(spec, false, false));
   }

   public final void begin(int slot, ConfigState config) {
      this.group = config;
      this.flipped = EntityList2.facesLeft(slot);
      if (this.mode == 3) {
         EntityList2 map = this.map;
         Vector3 origin = new Vector3(0.875F, 0.0F, 2.25F);
         ArrayList<Vector3> path = new ArrayList<>();
         int skipRow = -1;
         int skipColumn = -1;

         // locate the starting cell on the board
         int[] position = new int[2];
         // Finds the first cell, scanning row by row, that holds slot. If no cell matches,
         // position stays at row 0, column 0.
         search:
         for (int row = 0; row < EntityList2.grid.length; ++row) {
            for (int column = 0; column < 3; ++column) {
               if ((column != skipColumn || row != skipRow) && EntityList2.grid[row][column] == slot) {
                  position = new int[]{row, column};
                  break search;
               }
            }
         }

         // The walk heads toward row 0, unless it starts there, in which case it heads down.
         int step = position[0] > 0 ? -1 : 1;
         // A cell maps to x = column × 1.5 and z = row × 0.25, plus origin. For example, row 4,
         // column 2 gives (3.875, 0, 3.25).
         path.add(new Vector3(position[1] * 6 * 0.25F, 0.0F, position[0] * 0.25F).add(origin.x, origin.y, origin.z));
         position[0] += step;
         int previous = -1;

         // The loop ends only on a cell valued 6 to 11. One must lie ahead in the step direction,
         // or the row index leaves the grid.
         while (true) {
            int row = position[0];
            int value = EntityList2.grid[row][position[1]];
            // cleared connectors are walked over like empty cells
            if (value == 20 && map.cleared[0] || value == 21 && map.cleared[1]) {
               value = 0;
            }

            // The previous check blocks a jump back: after landing on a partner, the next pass
            // reads the same value and simply steps on.
            if (value != 0 && previous != value) {
               if (value >= 6 && value <= 11) {
                  path.add(new Vector3(position[1] * 6 * 0.25F, 0.0F, position[0] * 0.25F).add(origin.x, origin.y, origin.z));
                  Vector3[] points = path.toArray(new Vector3[0]);
                  this.waypoints = points;
                  this.waypointIndex = 0;
                  this.targetIndex = points.length - 1;
                  break;
               }

               path.add(new Vector3(position[1] * 6 * 0.25F, 0.0F, position[0] * 0.25F).add(origin.x, origin.y, origin.z));
               int fromRow = position[0];
               int fromColumn = position[1];

               // jump to the other end of the link
               int[] partner = new int[2];
               // The partner is the first other cell holding the same value. Both the departure
               // and landing points go into the path.
               link:
               for (int linkRow = 0; linkRow < EntityList2.grid.length; ++linkRow) {
                  for (int linkColumn = 0; linkColumn < 3; ++linkColumn) {
                     if ((linkColumn != fromColumn || linkRow != fromRow) && EntityList2.grid[linkRow][linkColumn] == value) {
                        partner = new int[]{linkRow, linkColumn};
                        break link;
                     }
                  }
               }

               position = partner;
               path.add(new Vector3(position[1] * 6 * 0.25F, 0.0F, position[0] * 0.25F).add(origin.x, origin.y, origin.z));
            } else {
               position[0] = row + step;
            }

            previous = value;
         }
      } else {
         // Slots below 3 target the last given waypoint and the others target the first.
         if (slot < 3) {
            this.targetIndex = this.waypoints.length - 1;
         } else {
            this.targetIndex = 0;
         }
      }

      // The clone is captured now, before arrive rewrites config.data. Its variant is 0 when
      // flipped and 1 otherwise.
      BlockSpec move = config.data.clone();
      move.variant = (byte)(this.flipped ? 0 : 1);
      this.onArrive = () -> {
         GameClient.gameHandle.outbox.enqueue(new MovePacket(move, false, false));
      };
      MoveController effects;
      MapAction[] actions;
      if (this.flipped) {
         effects = config.effects;
         actions = new MapAction[]{MapAction.nds_walk_16_down, MapAction.nds_walk_16_down, MapAction.nds_pause_10};
         effects.queueQueued(actions);
      } else {
         effects = config.effects;
         actions = new MapAction[]{MapAction.nds_walk_16_up, MapAction.nds_walk_16_up, MapAction.nds_pause_10};
         effects.queueQueued(actions);
      }

      // Queued after the walk actions, on the same effects controller.
      config.effects.queueRunnable(this::arrive);
   }

   public final void arrive() {
      this.finished = true;
      this.entity.animationSpeed = 1.0F;
      this.entity.playAnimation(0, true, null);
      if (this.group != null) {
         Vector3 target = this.waypoints[this.targetIndex];
         GameClient.sounds.play((byte)4, (short)1623);
         // The two overlays sit 0.25 apart in y around a base of -0.19374076. Flipping swaps which
         // of them sits lower.
         Vector3 ownOffset = new Vector3(0.0F, (this.flipped ? 0.0F : -0.25F) + -0.19374076F, 0.125F);
         Vector3 partnerOffset = new Vector3(0.0F, (this.flipped ? -0.25F : 0.0F) + -0.19374076F, 0.125F);
         this.group.effects.setOverlay(this.entity, false, ownOffset);
         this.group.parent.effects.setOverlay(this.entity, false, partnerOffset);
         BlockSpec spec = this.group.data;
         // Positions are world coordinates × 4, truncated. Target (3.875, 0, 3.25) gives x 15 and
         // z 13. The flipped flag adds 1 to z for this spec or for the partner's, so the pair get
         // adjacent z values.
         spec.setValues(false, (short)((int)(target.x * 4.0F)), (short)((int)(target.z * 4.0F + (float)(this.flipped ? 1 : 0))), (byte)0, spec.variant);
         BlockSpec partnerSpec = this.group.parent.data;
         partnerSpec.setValues(false, (short)((int)(target.x * 4.0F)), (short)((int)(target.z * 4.0F + (float)(this.flipped ? 0 : 1))), (byte)0, this.group.data.variant);
         GameClient.gameHandle.activeDialog = new ActiveUnitCheck(this);
      }
   }
}
