/*
 * Reads a full battle slot layout from the network and installs it into the running battle. read()
 * parses, for each side, nested groups of skill records and then one unit per ruleset slot.
 * handle() swaps these units in for the old slots, stops any script timer and resets the screen.
 * It then clears panels and targets and restarts action processing.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GridSyncPacket extends BattleUnitReader {
   public Unit3[][] groups;

   public GridSyncPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      BattleState world = GameClient.world;
      // With no world, groups stays null and no bytes are read.
      if(world != null) {
         byte sideCount = world.getSideCount();
         this.groups = new Unit3[sideCount][];

         for(byte side = 0; side < sideCount; ++side) {
            Unit battler = world.getBattler(side);
            // Per side the wire holds an outer count byte; each outer entry holds an inner count
            // byte followed by that many skill records. The records are parsed to advance the
            // buffer and feed the battler; nothing from them is kept here.
            byte outerCount = buffer.get();

            for(byte outer = 0; outer < outerCount; ++outer) {
               byte innerCount = buffer.get();

               for(byte inner = 0; inner < innerCount; ++inner) {
                  readUnitSkills(world.getBattler(side), world.aiController, world.slotStates);
               }
            }

            // The unit count is taken from the ruleset, not from the wire. If count(side) is 3,
            // exactly three units are read, for slots 0, 1 and 2.
            this.groups[side] = new Unit3[world.ruleset.count(side)];

            for(byte slot = 0; slot < world.ruleset.count(side); ++slot) {
               this.groups[side][slot] = readUnit(battler, slot, world.battleType);
            }
         }

      }
   }

   @Override
   public final void handle() {
      BattleState world = GameClient.world;
      BattleScreen screen;
      if((screen = GameClient.clientHolder.battleScreen) != null) {
         ActionQueue queue = screen.window;
         // The swap only happens while the phase is active and both world and window exist.
         // Otherwise the packet is ignored.
         if(world != null && queue != null && world.phase.active) {
            Unit3[][] newSlots = this.groups;
            Unit3[][] oldSlots;
            // Every unit in the old layout is released before world.slots is overwritten, because
            // once replaced they cannot be reached from here.
            if((oldSlots = world.slots) != null) {
               Unit3[][] rows;
               int rowCount = (rows = oldSlots).length;

               for(int row = 0; row < rowCount; ++row) {
                  Unit3[] units;
                  int unitCount = (units = rows[row]).length;

                  for(int i = 0; i < unitCount; ++i) {
                     Unit3 unit;
                     if((unit = units[i]) != null) {
                        unit.release();
                     }
                  }
               }
            }

            world.slots = newSlots;
            world.phase = BattlePhase.STATE_BATTLE;
            Countdown timer;
            // Any script timer is switched off and detached, so it cannot fire after the state
            // battle phase begins.
            if((timer = world.scriptHandler) != null) {
               boolean running;
               if(running = timer.timed) {
                  if(!running) {
                     Countdown.log.error("Attempt to stop timer which is not running.", new RuntimeException());
                  }

                  timer.timed = false;
               }

               world.scriptHandler = null;
            }

            world.syncTrainerStats();
            screen.mode = BattleMode.NORMAL;

            // For each side, every panel is hidden and every battler slot target is detached. Only
            // then are the actions flushed and resumed.
            for(byte side = 0; side < queue.panels.length; ++side) {
               BattleUnitPanel[] panels;
               for(byte i = 0; i < (panels = queue.panels[side]).length; ++i) {
                  panels[i].setVisible(false);
               }

               BattleTarget[] targets;
               int targetCount = (targets = queue.battle.getBattler(side).getSlots()).length;

               for(int i = 0; i < targetCount; ++i) {
                  queue.detachTarget(targets[i]);
               }
            }

            queue.flushActions();
            queue.resumeActions();
         } else {
            return;
         }
      }
   }
}
