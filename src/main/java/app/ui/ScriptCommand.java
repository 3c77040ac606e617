/*
 * Script command sent over the network. read parses an opcode, a target byte and a list of short
 * parameters, and handle dispatches on the opcode to session calls, HUD windows, screen
 * transitions, the rate limiter or player movement. Several branches reply through SessionTask or
 * sendAction, and a targetId of -1 suppresses the SessionTask reply. A command that arrives under
 * an overlay, or a party update with no world screen, is run again later through
 * ScriptCommandTask.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

public final class ScriptCommand extends NetworkTask {
   public byte opcode;
   public byte targetId;
   public short[] params;

   public ScriptCommand(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // Fields are read in wire order, opcode first and then target, so this order must match the
      // sender.
      this.opcode = buffer.get();
      this.targetId = buffer.get();
      // The count comes from readVarInt(), and each entry takes two bytes from the buffer.
      this.params = new short[this.readVarInt()];

      for (int i = 0; i < this.params.length; i++) {
         this.params[i] = buffer.getShort();
      }
   }

   @Override
   public final void handle() {
      ClientHolder holder;
      // While a loading screen is showing, nothing runs now. The command is handed to ScriptCommandTask
      // with a delay of 100.
      if ((holder = GameClient.clientHolder).overlay != null) {
         TaskScheduler.instance.scheduleDelayed(new ScriptCommandTask(this), 100L);
         return;
      }
      // Opcode 11 and any unlisted opcode reach default and do nothing.
      switch (this.opcode) {
         case 0: {
            short slowCount = this.param(0);
            short fastCount = this.param(1);
            short delaySteps = this.param(2);
            short intervalSteps = this.param(3);
            RateLimiter limiter = RateLimiter.INSTANCE;
            limiter.lastTime = 0L;
            limiter.count = 0;
            limiter.fastCount = fastCount;
            limiter.slowCount = slowCount;
            // Both values are given in steps: nextTime adds delaySteps × 60 and interval is
            // intervalSteps × 15, so 2 and 4 give 120 and 60. lastTime and count are reset first,
            // so earlier state does not carry into the new limits.
            limiter.nextTime = TimeState.currentTime + delaySteps * 15 * 4;
            limiter.interval = intervalSteps * 15;
            int delay = this.param(2) * 15 * 4;
            if (this.targetId != -1) {
               // The reply waits the same delay that nextTime used.
               TaskScheduler.instance.scheduleDelayed(new SessionTask(this), (long)delay);
            }
            break;
         }
         case 1: {
            // Any first parameter other than 54 only sends the reply at once; 54 also reads a
            // position from parameters 1 and 2.
            if (this.param(0) != 54) {
               int delay = 0;
               if (this.targetId != -1) {
                  TaskScheduler.instance.scheduleDelayed(new SessionTask(this), (long)delay);
               }
               break;
            }
            short x = this.param(1);
            short y = this.param(2);
            if (this.targetId != -1) {
               TaskScheduler.instance.scheduleDelayed(new SessionTask(this), 600L);
            }

            TimedEffect3 effect = new TimedEffect3();
            Battle battle;
            Unit2 unit;
            // The effect goes to the tile at (x, y, layer 0) of the battle at the player, and is
            // dropped if either the battle or the tile is missing. The reply is scheduled either
            // way.
            if ((battle = this.getGameState().world.getEffectAtPlayer()) != null && (unit = battle.getTileAt(x, y, 0)) != null) {
               unit.enqueue(effect);
            }
            break;
         }
         case 2: {
            short x = this.param(0);
            short y = this.param(1);
            ConfigState player = GameClient.registry.player;
            int delay = 0;
            // When the player is neither active nor solid and checkPartyMember rejects the
            // position, the item use waits 900 behind waitEmote; otherwise it runs with no delay.
            if (!player.isActive() && !player.isSolid() && !this.getGameState().checkPartyMember(x, y, false)) {
               delay = 15 * 60;
               player.effects.queueQueued(MapAction.waitEmote);
            }

            // The scheduler only provides the wait. handleItemUse itself goes through
            // renderer.post, with its second argument fixed at 3.
            TaskScheduler.instance.scheduleDelayed(() -> {
	   ClientContext.renderer.post(() -> {
		this.getGameState().handleItemUse(this.targetId, (short) 3,
				x, y);
	});
}, (long)delay);
            break;
         }
         case 3: {
            GameSession state = this.getGameState();
            byte target = this.targetId;
            short id = this.param(0);
            GameContext context = (GameContext)state;
            GameHud windows;
            // With no HUD the prompt cannot open, so the command is answered at once with
            // sendAction(target, 0); cases 8, 14 and 15 follow the same rule.
            if ((windows = context.dialogs.hudScreen) == null) {
               state.sendAction(target, (byte)0);
            } else {
               windows.addWindow(new ScriptPromptWindow(id, target));
            }
            break;
         }
         case 4: {
            byte code = (byte)this.param(0);
            ByteObjectMap lookup;
            // Codes missing from BY_CODE map to UNKNOWN.
            TransitionType type = (lookup = TransitionType.BY_CODE).containsKey(code) ? (TransitionType)lookup.get(code) : TransitionType.UNKNOWN;
            short duration = this.param(1);
            // dispatch on the transition's ordinal
            switch (type.ordinal()) {
               case 0:
                  SolidTextures.getInstance().resetPixels(duration, true);
                  break;
               case 1:
                  SolidTextures.getInstance().black.fadeTo(0, 255, duration);
                  break;
               case 2: {
                  SolidTextures textures = SolidTextures.getInstance();
                  // White fades to 0 starting from whichever overlay is currently more opaque, and
                  // black's alpha and target are zeroed at once instead of fading.
                  int start = Math.max(textures.black.alpha, textures.white.alpha);
                  textures.white.fadeTo(start, 0, duration);
                  FadeController black = textures.black;
                  black.alpha = 0;
                  black.targetAlpha = 0;
                  break;
               }
               case 3:
                  SolidTextures.getInstance().white.fadeTo(0, 255, duration);
                  break;
               case 5: {
                  DelayedFrameAdvance advance = SolidTextures.getInstance().red;
                  // Turns the duration into a swap count: 300 with an advance duration of 100
                  // gives 3.
                  advance.pendingSwaps = duration / advance.duration;
                  break;
               }
               default:
                  break;
            }
            break;
         }
         case 5: {
            GameSession state = this.getGameState();
            SessionTask args = new SessionTask(this);
            GameHud windows;
            // With no HUD nothing happens and no reply is sent.
            if ((windows = ((GameContext)state).dialogs.hudScreen) != null) {
               windows.toggleInviteWindow(true, args);
            }
            return;
         }
         case 6: {
            WorldScreen screen;
            // With no world screen, the update runs again later through ScriptCommandTask posted
            // to the renderer; otherwise the whole parameter array goes to onPartyUpdate.
            if ((screen = holder.screen) == null) {
               ClientContext.renderer.post(new ScriptCommandTask(this));
            } else {
               screen.onPartyUpdate(this.params);
            }
            return;
         }
         case 7: {
            ConfigState player;
            if ((player = GameClient.registry.player) == null) {
               return;
            }
            WorldScreen screen;
            // Only a MapRenderer screen gets the key event, placed at the player's position scaled
            // by 0.25.
            if ((screen = GameClient.clientHolder.screen) instanceof MapRenderer) {
               ((MapRenderer)screen)
                  .onKey((byte)1, new Vector3(player.data.posX, 0.0F, player.data.posY).scl(0.25F), 0, false, false, false);
            }

            player.effects.queueQueued(MapAction.nds_say_single_exclamation);
            Unit2 unit = player.data.resolveSpec();
            int steps;
            Unit2 next;

            // step to the lowest-weight neighbour, at most five times
            for (steps = 0; unit.getWeight() > -1.0F && steps < 5; steps++, unit = next) {
               next = null;

               for (int dx = -1; dx < 2; dx++) {
                  for (int dy = -1; dy < 2; dy++) {
                     Unit2 neighbour;
                     if ((neighbour = unit.getContext().getTileAt(unit.getPosX() + dx, unit.getPosY() + dy, 0)) != null
                        && (next == null || neighbour.getWeight() < next.getWeight())) {
                        next = neighbour;
                     }
                  }
               }

               // The loop breaks before steps is incremented, so this pass is not counted.
               if (next == null) {
                  break;
               }
            }

            MoveController controller = player.effects;
            TimedDelayAction action = new TimedDelayAction(player, steps, unit);
            // The step count and the final tile go into TimedDelayAction, which is added while
            // holding the queue's own lock.
            synchronized (controller.actionQueue) {
               controller.actionQueue.add(action);
            }
            return;
         }
         case 8: {
            GameSession state = this.getGameState();
            byte target = this.targetId;
            short id = this.param(0);
            this.param(1);
            GameContext context = (GameContext)state;
            GameHud windows;
            if ((windows = context.dialogs.hudScreen) == null) {
               state.sendAction(target, (byte)0);
            } else {
               windows.addWindow(new ScriptChoiceWindow(id, target));
            }
            break;
         }
         case 9:
            this.getGameState().handleEncounter(this.targetId, this.param(0), this.param(1));
            break;
         case 10:
            // Item use here always passes the coordinates 0, 0.
            this.getGameState().handleItemUse(this.targetId, this.param(0), (short)0, (short)0);
            break;
         case 11:
         default:
            break;
         case 12: {
            short id = this.param(0);
            // Parameter 1 becomes true only when it is exactly 1, and parameter 2 is cut to a
            // byte.
            boolean flag = this.param(1) == 1;
            byte option = (byte)this.param(2);
            ConfigState player = GameClient.registry.player;
            int delay = 0;
            // Unlike case 2, only the player's active and solid state decides the 900 wait; no
            // position is checked.
            if (!player.isActive() && !player.isSolid()) {
               delay = 15 * 60;
               player.effects.queueQueued(MapAction.waitEmote);
            }

            TaskScheduler.instance.scheduleDelayed(() -> {
	   ClientContext.renderer.post(
		() -> this.getGameState().queueDialogAction(this.targetId,
				id, flag, option));
}, (long)delay);
            break;
         }
         case 13:
            this.getGameState().onCommand(this.param(0));
            break;
         case 14: {
            GameSession state = this.getGameState();
            byte target = this.targetId;
            short id = this.param(0);
            GameContext context = (GameContext)state;
            GameHud windows;
            if ((windows = context.dialogs.hudScreen) == null) {
               state.sendAction(target, (byte)0);
            } else {
               windows.addWindow(new PuzzleScreen(target, id));
            }
            break;
         }
         case 15: {
            GameSession state = this.getGameState();
            byte target = this.targetId;
            short id = this.param(0);
            GameContext context = (GameContext)state;
            GameHud windows;
            if ((windows = context.dialogs.hudScreen) == null) {
               state.sendAction(target, (byte)0);
            } else {
               windows.addWindow(new GridBoard(target, id));
            }
            break;
         }
         case 32:
            this.getGameState().queueDialog(this.targetId);
            break;
         case 33: {
            GameSession state = this.getGameState();
            byte index = (byte)this.param(0);
            // The index is cut to a byte first, so 300 becomes 44. Negative or too-large values
            // open CUSTOMIZATION.
            CharacterEditMode mode = index >= 0 && index < CharacterEditMode.VALUES.length ? CharacterEditMode.VALUES[index] : CharacterEditMode.CUSTOMIZATION;
            ((GameContext)state).openEditor(mode, 0, this.targetId);
            break;
         }
      }
   }

   /**
    * Out-of-range indexes read as 0: with two parameters, both param(3) and param(-1) return 0.
    */
   public final short param(int index) {
      return index >= 0 && index < this.params.length ? this.params[index] : 0;
   }
}
