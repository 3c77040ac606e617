/*
 * Controls one entity's movement on the client. It decides whether a step is allowed, rewrites the
 * entity's BlockSpec to the new tile, and animates a render position between the old and new tile
 * over moveDuration. Work arrives as ControllerAction entries in actionQueue, and processQueue
 * runs at most one entry per call, only once isReady's timing gates pass. tryMove is the main
 * step: it resolves the target tile, checks it with canEnter, pulls linked riders along and
 * updates underwater and active state. updateInterpolation then produces renderPos each frame.
 * Every timestamp comes from TimeState.currentTime, and every access to actionQueue synchronizes
 * on the list itself.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.util.Iterator;
import java.util.LinkedList;

public final class MoveController {
   /**
    * Entity whose data (BlockSpec) this controller reads and rewrites; riders and owners have
    * their own controllers, reached through their effects field.
    */
   public Entity entity;
   /**
    * Base time for the next step: isReady waits until nextMoveTime + moveDuration has passed, so a
    * value of 0 removes this wait.
    */
   public long nextMoveTime = 0L;
   /**
    * isReady also requires 100 time units after this stamp, which gives a short cooldown after a
    * turn or an in-place action.
    */
   public long lastActionTime = 0L;
   /**
    * Start of the current interpolation; progress is (now - moveStartTime) / moveDuration.
    */
   public long moveStartTime = 0L;
   /**
    * isReady stays false until the current time reaches this value; tryMove sets it to now +
    * action.duration.
    */
   public long busyUntil = 0L;
   public long lastUpdateTime = 0L;
   public long lastBumpTime = 0L;
   /**
    * Set by setNextMoveTime when a step starts more than 250 units after the previous step's
    * window ended.
    */
   public long syncTime = 0L;
   public boolean fastMove = false;
   public boolean sneaking = false;
   /**
    * Step length in the same units as TimeState.currentTime; set by updateMoveSpeed or copied from
    * each action's duration.
    */
   public int moveDuration = 150;
   public MapAction currentAction = null;
   public long queuedTime = 0L;
   /**
    * While positive, canEnter refuses every move; each successful tryStartMove consumes one.
    */
   public byte pendingCancels = 0;
   /**
    * True from a successful tryMove until interpolation reaches progress 1 or onMoveStart resets
    * it.
    */
   public boolean moving = false;
   /** Set when a battle starts on the entity's tile, for it and the one it carries. */
   public boolean blocked = false;
   /**
    * Position read for drawing; interpolation blends from targetPos (the point being left) toward
    * renderPosNext (the current tile).
    */
   public Vector3 renderPos = new Vector3();
   public Vector3 targetPos = new Vector3();
   public Vector3 renderPosNext = new Vector3();
   /**
    * Optional overlay model; when set, updateInterpolation derives renderPos from its transform.
    */
   public NodeGroup model = null;
   public boolean flipped = false;
   public Vector3 modelOffset = new Vector3();
   /**
    * Raw list of ControllerAction entries; producers and processQueue both lock on this list.
    */
   public final LinkedList actionQueue = new LinkedList<>();

   public MoveController(Entity entity) {
      this.entity = entity;
   }

   /**
    * Scheduled by queueAfterDelay once the queued actions' total duration has elapsed: hides the
    * entity and its parent, and starts the fade on the black texture; onMoveStart turns drawing
    * back on for the local player.
    */
   private void resetCamera() {
      this.entity.getBehavior().drawEnabled = false;
      if (this.entity.parent != null) {
         this.entity.parent.behavior.drawEnabled = false;
      }
      SolidTextures.getInstance().black.fadeTo(0, 255, 500);
   }

   /**
    * Sends a MovePacket for the given spec with both flags false; queueAfterDelay schedules it 500
    * units after resetCamera.
    */
   public static void sendFinishedMove(BlockSpec spec) {
      GameClient.gameHandle.outbox.send(new MovePacket(spec, false, false));
   }

   /**
    * A ParentLink copies its child's duration. Otherwise a positive priority from the tile rules
    * wins. Failing that, a fixed chain applies: fastMove, then sneaking or hidden, then active,
    * solid, paused and the default. Example: a solid entity of kind 3 that is not paused gets 125.
    */
   public final void updateMoveSpeed() {
      if (this.entity instanceof ParentLink) {
         this.moveDuration = ((ParentLink)this.entity).child.effects.moveDuration;
      } else {
         Unit2 current;
         int priority;
         // The early return skips the propagation below, so parent and owner keep their old
         // durations in this case.
         if ((current = this.entity.data.resolveSpec()) != null && (priority = current.getRules().getPriority(this.entity.isSolid())) > 0) {
            this.moveDuration = priority;
            return;
         }

         if (this.fastMove) {
            this.moveDuration = 650;
         } else if (!this.sneaking && !this.entity.isHidden()) {
            if (this.entity.isActive()) {
               this.moveDuration = 100;
            } else if (this.entity.isSolid()) {
               this.moveDuration = this.entity.data.kind != 3 || this.entity.isPaused() ? 75 : 125;
            } else if (this.entity.isPaused()) {
               this.moveDuration = 175;
            } else {
               this.moveDuration = 250;
            }
         } else {
            this.moveDuration = 300;
         }

         // Pushing the result to the parent and owner controllers keeps linked entities stepping
         // at the same pace.
         Entity parent;
         if ((parent = this.entity.parent) != null) {
            parent.effects.moveDuration = this.moveDuration;
         }

         Entity owner;
         if ((owner = this.entity.getOwner()) != null) {
            owner.effects.moveDuration = this.moveDuration;
         }
      }
   }

   /**
    * Each follower is sent to the tile vacated by the entity ahead of it: the owner goes to the
    * tile the mover left, and the mover's parent goes to the tile the owner left. A null from
    * means there is no tile to hand over, so nothing moves.
    */
   public final void moveRiders(Entity mover, Unit2 from) {
      if (from == null) {
         return;
      }

      Entity owner;
      if ((owner = mover.getOwner()) != null) {
         // Read before the owner is moved, because moveRiderTo may run the owner's queue at once
         // and change its data.
         Unit2 ownerTile = owner.data.resolveSpec();
         this.moveRiderTo(mover, owner, from);
         this.moveRiderTo(owner, mover.parent, ownerTile);
      } else {
         this.moveRiderTo(mover, mover.parent, from);
      }
   }

   /**
    * Skipped for a null rider or one whose queue already holds entries. Otherwise it builds a
    * BlockSpec for the destination, queues it as a QueuedMove on the rider's controller and
    * processes that queue at once, so a ready rider starts moving this frame.
    */
   public final void moveRiderTo(Entity leader, Entity rider, Unit2 destination) {
      if (rider != null && rider.effects.actionQueue.isEmpty()) {
         Unit2 riderTile = rider.data.resolveSpec();

         // The facing defaults to the leader's; if one of the rider's four neighbours at distance
         // 1 is the destination, that side is used so the rider faces where it steps.
         byte facing = leader.data.variant;
         if (riderTile != null) {
            for(byte side = 0; side < 4; ++side) {
               if (riderTile.getContext().resolve(riderTile, side, 1) == destination) {
                  facing = side;
                  break;
               }
            }
         }

         MoveController riderMoves = rider.effects;
         byte kind = destination.getContext().kind;
         byte group = destination.getContext().group;
         byte index = destination.getContext().index;
         boolean special = destination.isSpecial();
         short posX = destination.getPosX();
         short posY = destination.getPosY();
         byte rotation;
         // A negative tile type keeps this controller's entity rotation rather than the rider's.
         if (destination.getType() < 0) {
            rotation = this.entity.data.rotation;
         } else {
            rotation = destination.getType();
         }

         BlockSpec spec = new BlockSpec(kind, group, index, special, posX, posY, rotation, facing);
         synchronized(riderMoves.actionQueue) {
            riderMoves.actionQueue.add(new QueuedMove(spec, (byte) 0));
         }

         rider.effects.updateInterpolation();
         rider.effects.processQueue();
      }
   }

   /**
    * Example: with nextMoveTime 1000, moveDuration 150 and now 1500, 1500 - 1150 = 350 > 250, so
    * syncTime becomes 1500. The new nextMoveTime = now + delay, so with delay 0 the next step
    * still waits moveDuration.
    */
   public final void setNextMoveTime(long delay) {
      long now;
      if ((now = TimeState.currentTime) - (this.nextMoveTime + (long)this.moveDuration) > 250L) {
         this.syncTime = now;
      }

      this.nextMoveTime = now + delay;
   }

   /**
    * Acts only for a ConfigState that is solid, neither hidden nor active, and whose BIKE stat is
    * 17. It enqueues an effect on the given tile: a FadingEffect carrying the context kind when
    * that kind is a weapon, otherwise a frame animation.
    */
   public final void updateBikeItem(Unit2 tile) {
      if (!(this.entity instanceof ConfigState)) {
         return;
      }

      if (this.entity.isSolid()) {
         if (this.entity.isHidden() || this.entity.isActive()) {
            return;
         }

         if (((ConfigState)this.entity).spriteKey.getStat(EquipSlot.BIKE) == 17) {
            byte kind;
            if (WeaponRules.isWeapon(kind = tile.getContext().kind)) {
               tile.enqueue(new FadingEffect(kind));
            } else {
               tile.enqueue(new FrameAnimationEffect());
            }
         }
      }
   }

   /**
    * The checks run in a fixed order. Missing tiles, an active target, a solid side or canUse
    * returning true each refuse the move. A hidden side on from accepts it at once, skipping every
    * later check and the underwater update. On acceptance the entity's underwater and active state
    * is updated as a side effect, so each call to canEnter can change state.
    */
   public final boolean canEnter(Unit2 from, Unit2 to, byte direction, boolean skipsCollision, boolean extraFlag, boolean allowTypeSwitch) {
      if (to != null && from != null) {
         if (to.isActive()) {
            return false;
         } else if (from.getRules().isHidden(direction)) {
            return true;
         } else {
            byte flags = FlagHelper.combine(skipsCollision, extraFlag);
            if (from.getRules().isSolid(direction) || to.getRules().canUse(to, this.entity, direction, flags)) {
               return false;
            } else if (this.pendingCancels > 0) {
               return false;
            } else {
               // Captured before the possible overwrite below, so this local keeps the old
               // rotation unless it is replaced with the target's type.
               byte rotation = this.entity.data.rotation;
               if (to instanceof SectionTile) {
                  // Rotation -10 is replaced by the source tile's type (unless that is 14 or -2),
                  // and the cached spec is cleared. This write persists even if the method later
                  // returns false.
                  if (rotation == -10 && from.getType() != 14 && from.getType() != -2) {
                     BlockSpec spec = this.entity.data;
                     spec.rotation = from.getType();
                     spec.cachedSpec = null;
                  }

                  if (this.entity.data.rotation != to.getType()) {
                     // A rotation mismatch is allowed when the rotation is 0 and the target type
                     // is 2, when the rotation is -10, or when either tile type is -1; target
                     // types 14 and -2 keep the rotation; any other mismatch passes only for
                     // allowTypeSwitch with types 4 to 2.
                     if ((this.entity.data.rotation != 0 || to.getType() != 2) && this.entity.data.rotation != -10 && from.getType() != -1 && to.getType() != -1) {
                        if (to.getType() != 14 && to.getType() != -2) {
                           if (!allowTypeSwitch || from.getType() != 4 || to.getType() != 2) {
                              return false;
                           }

                           rotation = to.getType();
                        }
                     } else {
                        rotation = to.getType();
                     }
                  }
               } else if (to instanceof CollisionTile) {
                  // Collision tiles refuse steps whose weight difference exceeds 1.27, and refuse
                  // entering a tile that allows canMove(0) from one that does not.
                  if (Math.abs(from.getWeight() - to.getWeight()) > 1.27F) {
                     return false;
                  }

                  if (to.canMove((byte)0) && !from.canMove((byte)0)) {
                     return false;
                  }
               }

               // Only the local player or an Npc is blocked by another registry entity matching
               // the chosen rotation on the target.
               if ((GameClient.registry.playerId == this.entity.id || this.entity instanceof Npc) && GameClient.registry.hasEntityMatching(rotation, to)) {
                  return false;
               } else {
                  this.updateUnderwaterState(to);
                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Re-applies the underwater and active rules for the tile the entity already occupies.
    */
   public final void moveToCurrentTile() {
      this.updateUnderwaterState(this.entity.data.resolveSpec());
   }

   /**
    * Only ConfigState and ParentLink instances are affected. Bit 16 of flags is set on entering
    * an UNDERWATER tile and cleared on leaving one.
    */
   public final void updateUnderwaterState(Unit2 tile) {
      if (!(this.entity instanceof ConfigState)) {
         if (!(this.entity instanceof ParentLink)) {
            return;
         }
      }

      if (tile != null) {
         if (tile instanceof SectionTile) {
            // -17 clears exactly the bit with value 16 and leaves the others set.
            if (this.entity.isHidden() && tile.getContext().locationType != LocationType.UNDERWATER) {
               this.entity.flags &= -17;
            }

            if (!this.entity.isHidden() && tile.getContext().locationType == LocationType.UNDERWATER) {
               this.entity.flags |= 16;
            }
         } else if (this.entity.isHidden()) {
            this.entity.flags &= -17;
         }

         // The active state follows tile.canMove for the current rotation: it is switched off
         // where the tile disallows it and on where it allows it.
         if (this.entity.isActive() && !tile.canMove(this.entity.data.rotation)) {
            this.entity.setActive(false);
         }

         if (!this.entity.isActive() && tile.canMove(this.entity.data.rotation)) {
            this.entity.setActive(true);
         }
      }
   }

   /**
    * All four gates must pass. Example: with nextMoveTime 1000, moveDuration 150 and
    * lastActionTime 1080, the controller becomes ready at 1180, because the 100-unit cooldown
    * outlasts the step window.
    */
   public final boolean isReady() {
      long now;
      if (this.moving) {
         return false;
      } else if (this.busyUntil > (now = TimeState.currentTime)) {
         return false;
      } else if (this.nextMoveTime + (long)this.moveDuration > now) {
         return false;
      } else {
         return this.lastActionTime + 100L <= now;
      }
   }

   /**
    * Synchronized on the controller. A direction of -1 skips the battle-area check, but it is
    * still stored as the entity's variant. ParentLink entities do not stamp lastActionTime, so
    * their cooldown does not restart.
    */
   public final synchronized boolean tryStartMove(byte direction) {
      if (!this.isReady()) {
         return false;
      } else {
         if (direction != -1) {
            BlockSpec data = this.entity.data;
            if (GameClient.registry.getEffectAt(data.kind, data.group, data.index) == null) {
               return false;
            }

            Unit2 current;
            if ((current = this.entity.data.resolveSpec()) != null) {
               current.getRules();
            }
         }

         if (!(this.entity instanceof ParentLink)) {
            this.lastActionTime = TimeState.currentTime;
         }

         this.entity.data.variant = direction;
         if (this.pendingCancels > 0) {
            --this.pendingCancels;
         }

         return true;
      }
   }

   /**
    * Runs only while the world screen exists and is active, and only when isReady passes. Each
    * call polls at most one entry and hands it this controller. With an empty queue, currentAction
    * is cleared, except that hold or hold_repeat is kept for the local player.
    */
   public final void processQueue() {
      WorldScreen screen;
      if ((screen = GameClient.clientHolder.screen) != null && screen.active) {
         if (this.isReady()) {
            synchronized(this.actionQueue) {
               ControllerAction entry;
               if ((entry = (ControllerAction)this.actionQueue.poll()) != null) {
                  entry.accept(this);
               } else {
                  MapAction action;
                  if (((action = this.currentAction) == MapAction.hold || action == MapAction.hold_repeat) && this.entity == GameClient.registry.player) {
                     return;
                  }

                  this.currentAction = null;
               }
            }
         }
      }
   }

   public final boolean tryMove(MapAction action, boolean force) {
      BlockSpec data = this.entity.data;
      short startX = data.posX;
      short startY = data.posY;
      float height = data.getWeight();
      byte direction = action.direction;
      // npc_step takes its direction from the Npc's own moveType instead of the action's.
      if (action == MapAction.npc_step && this.entity instanceof Npc) {
         direction = ((Npc)this.entity).moveType;
      }

      short targetX;
      short targetY;
      // Direction 0 adds distance to y, 1 subtracts it, 2 subtracts it from x and 3 adds it to x.
      // Example: from (5,5), direction 2 with distance 1 gives (4,5). Any other direction leaves
      // the target at the start.
      switch(direction) {
      case 0:
         targetX = startX;
         targetY = (short)(startY + action.distance);
         break;
      case 1:
         targetX = startX;
         targetY = (short)(startY - action.distance);
         break;
      case 2:
         targetX = (short)(startX - action.distance);
         targetY = startY;
         break;
      case 3:
         targetX = (short)(startX + action.distance);
         targetY = startY;
         break;
      default:
         targetX = startX;
         targetY = startY;
         break;
      }

      // These actions are recognised by their position in the action enum.
      switch(action.ordinal()) {
      case 102:
      case 182:
         // Records the current facing as the forced state; the paired cases below restore the
         // facing from the behavior and clear it with -1.
         this.entity.getBehavior().forcedState = this.entity.data.variant;
         break;
      case 103:
      case 183:
         if (this.entity.getBehavior().getDirection() != -1) {
            this.entity.data.variant = this.entity.getBehavior().getDirection();
         }

         this.entity.getBehavior().forcedState = -1;
         break;
      default:
         break;
      }

      Entity player;
      // Turns toward the player, comparing x before y. Example: player at (8,3) and target (5,3)
      // gives 8 > 5, so direction 3.
      if (action == MapAction.face_player && (player = GameClient.registry.player) != null) {
         BlockSpec playerData = player.data;
         short playerX;
         short playerY;
         if ((playerX = playerData.posX) > targetX) {
            direction = 3;
         } else if (playerX < targetX) {
            direction = 2;
         } else if ((playerY = playerData.posY) < targetY) {
            direction = 1;
         } else if (playerY > targetY) {
            direction = 0;
         }
      }

      if (direction == -1) {
         direction = this.entity.data.variant;
      }

      Battle area;
      // Without a battle effect at the entity's kind, group and index, no tile can be resolved, so
      // the move fails.
      if ((area = GameClient.registry.getEffectAt(this.entity.data.kind, this.entity.data.group, this.entity.data.index)) == null) {
         return false;
      }

      Unit2 current;
      Unit2 target;
      // On a special tile the target is found by following neighbours distance times and may end
      // as null. Otherwise it is looked up by coordinates at the current tile's weight, or 0 when
      // there is no current tile.
      if ((current = this.entity.data.resolveSpec()) != null && current.isSpecial()) {
         target = current;

         for(int step = 0; step < action.distance && target != null; ++step) {
            target = target.getNeighbor(direction);
         }
      } else {
         float currentHeight = current == null ? 0.0F : current.getWeight();
         target = area.findTile(targetX, targetY, currentHeight);
      }

      if (target == null) {
         return false;
      }

      if (target.isSpecial()) {
         Unit2 exit;
         // A Portal target is swapped for the area tile at its command x and z, so the entity
         // lands on the exit.
         if (target.getRules() instanceof Portal && (exit = area.getTileAt((short)((int)target.getCommand().x), (short)((int)target.getCommand().z), 0)) != null) {
            target = exit;
         }
      }

      // Only ConfigState entities are checked here, and force overrides a refusal.
      if (this.entity instanceof ConfigState && action.distance > 0 && !this.canEnter(current, target, direction, action.skipsCollision, false, false) && !force) {
         return false;
      }

      // For unforced Npc steps, the step continues only when the target is in the same group and
      // index, is enterable, and the local player does not trigger on it. Otherwise the Npc just
      // turns toward the direction, its timers are set as for a step, and false is returned.
      // canEnter runs again here with its side effects.
      turnInPlace: {
         if (!force && action.distance > 0 && this.entity instanceof Npc) {
            if (target.getContext().group == this.entity.data.group && target.getContext().index == this.entity.data.index && this.canEnter(current, target, direction, action.skipsCollision, false, false)) {
               byte rotation = this.entity.data.rotation;
               Entity localPlayer = GameClient.registry.player;
               boolean blocked = localPlayer != null && localPlayer.canTrigger(rotation, target);
               if (!blocked) {
                  break turnInPlace;
               }
            }

            BlockSpec spec;
            if (direction != (spec = this.entity.data).variant) {
               spec.variant = direction;
               this.lastActionTime = TimeState.currentTime;
            }

            if (action.distance > 0 && this.canEnter(current, target, direction, action.skipsCollision, false, false)) {
               this.setNextMoveTime(0L);
            } else {
               this.lastActionTime = TimeState.currentTime;
            }

            if (action.distance > 0 || action.timed) {
               this.moveStartTime = TimeState.currentTime;
            }

            this.moveDuration = action.duration;
            long now = TimeState.currentTime;
            this.busyUntil = (long)action.duration + now;
            this.lastUpdateTime = now;
            return false;
         }
      }

      // targetPos becomes the point being left. A special tile uses its command vector with y and
      // z swapped, a collision tile the cell centre, and the same section the start coordinates.
      // Otherwise the point is computed back from the target. Example: direction 0, target y 10,
      // distance 1 gives y 9.
      if (current != null && current.isSpecial()) {
         this.targetPos.set(current.getCommand());
         float swap = this.targetPos.y;
         this.targetPos.y = this.targetPos.z;
         this.targetPos.z = swap;
      } else if (current instanceof CollisionTile) {
         this.targetPos.set((float)startX + 0.5F, (float)startY + 0.5F, height);
      } else if (this.entity.data.kind == target.getContext().kind && this.entity.data.group == target.getContext().group && this.entity.data.index == target.getContext().index) {
         this.targetPos.set((float)startX, (float)startY, height);
      } else {
         switch(direction) {
         case 0:
            this.targetPos.set((float)target.getPosX(), (float)(target.getPosY() - action.distance), height);
            break;
         case 1:
            this.targetPos.set((float)target.getPosX(), (float)(target.getPosY() + action.distance), height);
            break;
         case 2:
            this.targetPos.set((float)(target.getPosX() + action.distance), (float)target.getPosY(), height);
            break;
         case 3:
            this.targetPos.set((float)(target.getPosX() - action.distance), (float)target.getPosY(), height);
            break;
         default:
            break;
         }
      }

      this.moving = true;
      if (action.distance > 0) {
         // Riders receive current, the tile being vacated.
         this.moveRiders(this.entity, current);
      }

      if (target.getContext().isTiled() && WeaponRules.isWeapon(target.getContext().kind) && this.entity.isInteractive()) {
         TiledContext context = (TiledContext)target.getContext();
         short cellX = target.getPosX();
         short cellY = target.getPosY();
         int cellWidth;
         int cellHeight;
         MapSection cell;
         // Picks the cell by integer division. Example: position (13,7) with 8 columns and 4 rows
         // selects cell (1,1). If either size is below 1, cell (0,0) is used, which avoids
         // dividing by zero.
         if ((cellWidth = context.cols) >= 1 && (cellHeight = context.rows) >= 1) {
            cell = context.getCell(cellX / cellWidth, cellY / cellHeight);
         } else {
            cell = context.getCell(0, 0);
         }

         if (cell != null) {
            context.selectCell(cell);
         }
      }

      // Group and index are written here, and setValues then writes the remaining position fields;
      // kind is left unchanged.
      BlockSpec location = this.entity.data;
      location.group = target.getContext().group;
      location.index = target.getContext().index;
      BlockSpec spec = this.entity.data;
      boolean special = target.isSpecial();
      short posX = target.getPosX();
      short posY = target.getPosY();
      byte rotation = target.getType() < 0 ? this.entity.data.rotation : target.getType();
      if (direction < 0) {
         direction = this.entity.data.variant;
      }

      spec.setValues(special, posX, posY, rotation, direction);
      this.currentAction = action;
      this.fastMove = action.isFast;
      this.entity.paused = action.skipsCollision;
      // An in-place, untimed action only restarts the cooldown; a real or timed step resets
      // nextMoveTime to now.
      if (action.distance <= 0 && !action.timed) {
         this.lastActionTime = TimeState.currentTime;
      } else {
         this.setNextMoveTime(0L);
      }

      if (action.distance > 0 || action.timed) {
         this.moveStartTime = TimeState.currentTime;
      }

      this.moveDuration = action.duration;
      long now = TimeState.currentTime;
      this.busyUntil = (long)action.duration + now;
      this.lastUpdateTime = now;
      // Runs only when the tile changed. The target gets canSwap with bit 1 added to the flags,
      // the tile being left gets onEnter, and then the bike effect is placed on it.
      if (current != target) {
         this.updateUnderwaterState(target);
         byte flags = (byte)(FlagHelper.combine(action.skipsCollision, false) | 1);
         target.getRules().canSwap(target, current, this.entity, flags);
         if (current != null) {
            current.getRules().onEnter(this.entity, current);
            this.updateBikeItem(current);
         }
      }

      // These actions are recognised by their position in the action enum.
      switch(action.ordinal()) {
      case 45:
      case 46:
      case 47:
      case 48:
         // Zeroing nextMoveTime removes the step-window wait, so only busyUntil and the cooldown
         // delay the next step.
         this.nextMoveTime = 0L;
         break;
      default:
         break;
      }

      byte animCode;
      // Applies when the surface type is 3 and the animation code lies in -115..-104; codes
      // -115..-112 also set the facing. The first Npc able to trigger on the target, if it has
      // type 118 and a held-item effect, gets its "animation" node disabled.
      if (GameClient.registry.surfaceType == 3 && (animCode = action.animCode) >= -115 && animCode <= -104) {
         this.nextMoveTime = 0L;
         if (animCode >= -115 && animCode <= -112) {
            this.entity.data.variant = FacingHelper.toFacing(action.direction);
         }

         byte entityRotation = this.entity.data.rotation;
         Iterator iterator = GameClient.registry.entities.values().iterator();
         Npc trigger = null;

         while(iterator.hasNext()) {
            Entity other;
            if ((other = (Entity)iterator.next()).isNpc() && other.canTrigger(entityRotation, target)) {
               trigger = (Npc)other;
               break;
            }
         }

         RenderableBase behavior;
         ActionDef animated;
         if (trigger != null && trigger.type == 118 && (behavior = trigger.behavior) instanceof HeldItemRenderer && (animated = ((HeldItemRenderer)behavior).effect) != null) {
            animated.setNodeEnabled("animation", false);
         }
      }

      if (action == MapAction.fall_into_hole && this.entity.isNpc()) {
         ((Npc)this.entity).hasOverride = true;
      }

      BlockSpec finalSpec = this.entity.data;
      // lastVariant keeps the facing that this step ended with.
      finalSpec.lastVariant = finalSpec.variant;
      return true;
   }

   /**
    * Drops all queued entries, copies the given spec into the entity and stops interpolation. For
    * the local player it also restores drawing and screen state once the game handle is ready, and
    * it always mirrors kind, group, index, posX and posY into playerState's colorCode, tier,
    * stage, rate and layer.
    */
   public final void onMoveStart(BlockSpec spec) {
      synchronized(this.actionQueue) {
         this.actionQueue.clear();
      }

      this.entity.getBehavior().offset.setZero();
      this.entity.data.copyFrom(spec);
      this.moving = false;
      if (this.entity == GameClient.registry.player) {
         if (GameClient.gameHandle.ready) {
            if (!GameClient.gameHandle.isBusy()) {
               // Skipped while the game handle is busy; otherwise the next step waits 25 units
               // plus moveDuration.
               this.setNextMoveTime(25L);
            }

            SolidTextures.getInstance().resetPixels(500, true);
            // Consumes the flag set by queueAfterDelay, posting one screen refresh.
            if (GameClient.gameHandle.tradeCancelled) {
               GameClient.gameHandle.tradeCancelled = false;
               ClientContext.renderer.post(new ScreenRefreshEvent());
            }

            this.entity.getBehavior().drawEnabled = true;
         }

         ItemData state = GameClient.gameHandle.playerState;
         byte kind = spec.kind;
         byte group = spec.group;
         byte index = spec.index;
         short posX = spec.posX;
         short posY = spec.posY;
         state.colorCode = kind;
         state.tier = group;
         state.stage = index;
         state.rate = posX;
         state.layer = posY;
      }

      this.moveStartTime = 0L;
      this.fastMove = false;
   }

   public final void updateInterpolation() {
      if (this.moving) {
         // Example: with moveStartTime 1000, moveDuration 250 and now 1125, progress is 0.5. A
         // zero duration gives an infinite or NaN value.
         float progress = (float)(TimeState.currentTime - this.moveStartTime) / (float)this.moveDuration;
         Unit2 current;
         // renderPosNext is the current tile's position, built like targetPos in tryMove, but with
         // the entity scale as z.
         if ((current = this.entity.data.resolveSpec()) != null && current.isSpecial()) {
            this.renderPosNext.set(current.getCommand());
            float swap = this.renderPosNext.y;
            this.renderPosNext.y = this.renderPosNext.z;
            this.renderPosNext.z = swap;
         } else if (current instanceof CollisionTile) {
            this.renderPosNext.set((float)this.entity.data.posX + 0.5F, (float)this.entity.data.posY + 0.5F, this.entity.getScale());
         } else {
            this.renderPosNext.set((float)this.entity.data.posX, (float)this.entity.data.posY, this.entity.getScale());
         }

         // Once progress reaches 1, moving is cleared and the snap below places renderPos exactly
         // on the tile.
         if (progress >= 1.0F) {
            this.moving = false;
         } else {
            this.renderPos.set(this.targetPos).lerp(this.renderPosNext, progress);
            if (this.fastMove) {
               // A fast move holds the start height for the first half. After that it blends with
               // (progress - 0.5) * 2; for example, progress 0.75 gives 0.5.
               if (progress < 0.5F) {
                  this.renderPos.z = this.targetPos.z;
               } else {
                  float startZ = this.targetPos.z;
                  float endZ = this.renderPosNext.z;
                  float blend = (progress - 0.5F) * 2.0F;
                  this.renderPos.z = MathUtil.ramp(endZ, startZ, blend, startZ);
               }
            }
         }
      }

      if (!this.moving) {
         Unit2 current;
         if ((current = this.entity.data.resolveSpec()) != null && current.isSpecial()) {
            this.renderPos.set(current.getCommand());
            float swap = this.renderPos.y;
            this.renderPos.y = this.renderPos.z;
            this.renderPos.z = swap;
         } else if (current instanceof CollisionTile) {
            this.renderPos.set((float)this.entity.data.posX + 0.5F, (float)this.entity.data.posY + 0.5F, this.entity.getScale());
         } else {
            this.renderPos.set((float)this.entity.data.posX, (float)this.entity.data.posY, this.entity.getScale());
         }
      }

      NodeGroup group;
      // An overlay model overrides the position. When flipped, only z is replaced, with the
      // model's and its first node's y translation plus the offset, scaled by 4. Otherwise the
      // full translation is taken with y and z swapped, the first child's translation is added at
      // one sixteenth, the offset is added and the result is scaled by 4.
      if ((group = this.model) != null) {
         Matrix4 transform = group.transform;
         if (this.flipped) {
            this.renderPos.z = transform.val[13];
            if (group.nodes.size > 0) {
               Matrix4 nodeTransform = ((SceneNode)group.nodes.get(0)).transform;
               this.renderPos.z += nodeTransform.val[13];
            }

            this.renderPos.z = (this.renderPos.z + this.modelOffset.z) * 4.0F;
         } else {
            this.renderPos.set(transform.val[12], transform.val[14], transform.val[13]);
            if (this.model.nodes.size > 0) {
               Matrix4 childTransform = ((SceneNode)this.model.nodes.get(0)).getChild(0).transform;
               this.renderPos.add(childTransform.val[12] / 16.0F, childTransform.val[14] / 16.0F, childTransform.val[13] / 16.0F);
            }

            this.renderPos.add(this.modelOffset);
            this.renderPos.scl(4.0F);
         }
      }
   }

   /**
    * Each non-null action is wrapped in a ForwardingAction and nulls are skipped. The lock is held
    * for the whole batch, so the entries stay contiguous in the queue.
    */
   public final void queueQueued(MapAction... actions) {
      synchronized(this.actionQueue) {
         for (MapAction action : actions) {
            if (action != null) {
               this.actionQueue.add(new ForwardingAction(action));
            }
         }
      }
   }

   public final void queueRunnable(Runnable task) {
      synchronized(this.actionQueue) {
         this.actionQueue.add(new RunnableEntry(task));
      }
   }

   /**
    * Only ConfigState entities are handled. It queues an optional pause followed by the actions,
    * then schedules resetCamera after their summed durations and a move-finished packet 500 units
    * later. Example: actions lasting 150 and 250 without travel give resetCamera at 400 and the
    * packet at 900.
    */
   public final boolean queueAfterDelay(Unit2 tile, boolean travel, MapAction... actions) {
      if (!(this.entity instanceof ConfigState)) {
         return false;
      } else {
         if (tile instanceof CollisionTile) {
            // For collision tiles the travel argument is ignored and screen.tryTravel decides;
            // otherwise a requested travel must pass the tile rules.
            travel = GameClient.clientHolder.screen.tryTravel(tile, true, false);
         } else if (travel) {
            travel = tile.getRules().canPass(tile, this.entity, false);
         } else {
            travel = false;
         }

         GameClient.gameHandle.tradeCancelled = true;
         long delay = 0L;
         if (travel) {
            MapAction pause = MapAction.pause;
            this.queueQueued(new MapAction[]{pause});
            delay = (long)pause.duration + delay;
         }

         this.queueQueued(actions);

         for (MapAction action : actions) {
            if (action != null) {
               delay += (long)action.duration;
            }
         }

         // clone() is taken here, before any queued action runs, and the packet is sent with that
         // spec.
         BlockSpec snapshot = this.entity.data.clone();
         TaskScheduler.instance.scheduleDelayed(() -> {
            sendFinishedMove(snapshot);
         }, delay + 500L);
         TaskScheduler.instance.scheduleDelayed(this::resetCamera, delay);
         return true;
      }
   }

   public final void move(MapAction action) {
      // Unforced, and the result is discarded.
      this.tryMove(action, false);
   }

   public final void setOverlay(ActionDef model, boolean flipped, Vector3 offset) {
      this.model = model;
      this.flipped = flipped;
      // Copies the components, so later changes to the caller's vector do not move the overlay.
      this.modelOffset.set(offset.x, offset.y, offset.z);
   }
}
