/*
 * Map character entity whose constructor resolves a sprite definition and a movement pattern,
 * clones its spawn tile as a fixed anchor, and computes frameIndex and frameFlags from its id.
 * propagatePaused drives its own walking: once nextActionTime has passed, it asks the pattern for
 * the step at stepCount, rejects steps that leave the allowed range around spawnTile, and asks
 * effects to move. setMovement swaps patterns and resets that step state. canPathTo tests a
 * straight walk toward a target along one facing, and getDepth and getReach take sizeX and sizeY
 * or fall back to lookup tables.
 */
package app.ui;

import java.util.ArrayList;

public class Npc extends Entity {
   /**
    * Indexed by a facing byte: 0 down, 1 up, 2 left, 3 right; in propagatePaused, direction 1
    * lowers y and 2 lowers x, which matches this order.
    */
   public static final MapAction[] WALK_DIRECTIONS = new MapAction[]{MapAction.walk_down, MapAction.walk_up, MapAction.walk_left, MapAction.walk_right};
   public byte type;
   public short id;
   public byte moveType;
   public MovementPattern movement;
   public final byte startX;
   public final byte startY;
   /**
    * A negative sizeX or sizeY makes getDepth or getReach fall back to the size table or the
    * definition.
    */
   public final byte sizeX;
   public final byte sizeY;
   public short tileId;
   public byte direction;
   /**
    * stepCount is the index handed to movement.nextStep; nextActionTime is a
    * System.currentTimeMillis deadline, and its initial -1 makes the first check due at once.
    */
   public int stepCount = 0;
   public long nextActionTime = -1L;
   public long lastTime = 0L;
   /**
    * The clone taken at construction anchors isWithinRange, so range checks measure from the spawn
    * point wherever data later moves.
    */
   public final BlockSpec spawnTile;
   public boolean spawnFlag;
   public boolean spawnOption;
   public boolean marked;
   public boolean hasOverride = false;
   public boolean hidden = false;
   public byte state;
   public boolean active;
   public float speed = 1.0F;
   public short spawnId = -1;
   /**
    * The number of tiles canPathTo tries; the constructor seeds it from the direction argument.
    */
   public byte moveRange;
   public AnimationSet definition;
   public SlotInfo owner;
   public ItemStats holder;
   public short frameIndex = 0;
   public byte frameFlags = 0;
   /** Set from the server's state message: whether the NPC shows the animated aura overlay. */
   public boolean alive;
   /** The slot of the entity that spawned this NPC, with spawnId. */
   public byte spawnSlot;
   /** A positive slot hands drawing to the base renderer; effectDirty asks for a new effect model. */
   public byte effectSlot;
   public boolean effectDirty;

   @Override
   public RenderableBase createBehavior() {
      return new HeldItemRenderer(this);
   }

   @Override
   public final String describe() {
      return Strings.builder("Npc").append(this.id).toString();
   }

   public Npc(int index, byte type, short id, byte moveType, byte patternId, byte startX, byte startY, byte sizeX, byte sizeY, BlockSpec spawn, short tileId, byte direction, boolean spawnFlag, boolean spawnOption, SlotInfo owner, short spawnId) {
      super(index, spawn, (byte)0);
      this.type = type;
      this.id = id;
      this.definition = SpriteDefinitions.getInstance().getDefinition(id, type);
      if(type == 1) {
         // For type 1, these ids are forced to pattern 0 before the movement pattern is created,
         // whatever patternId was passed.
         if(id == 59 || id == 82 || id == 97 || id == 114 || id == 228 || id == 86 || id == 87 || id >= 142 && id <= 188) {
            patternId = 0;
         }
      }

      this.moveType = moveType;
      this.movement = MovementPatterns.getInstance().create(spawn.getKind(), patternId, moveType);
      this.startX = startX;
      this.startY = startY;
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.tileId = tileId;
      this.direction = direction;
      this.moveRange = direction;
      this.spawnFlag = spawnFlag;
      this.spawnOption = spawnOption;
      this.owner = owner;
      this.spawnId = spawnId;
      this.spawnTile = spawn.clone();
      // The reset and updateFrameFlags come last because updateFrameFlags reads type and id, which
      // are set above.
      this.getBehavior().reset();
      this.updateFrameFlags();
   }

   /**
    * Type 10 and ids outside 4095..8094 get index 0 and flags 0. Other ids get a FrameTable index
    * plus flags, built from a band bit (64 or 128) and an offset within a frame group.
    */
   public final void updateFrameFlags() {
      if(this.type == 10) {
         this.frameIndex = 0;
         this.frameFlags = 0;
      } else {
         if(this.type == 4) {
            SpriteLookup lookup = GameClient.loginState.spriteLookup;
            if(lookup != null) {
               short remapped = lookup.idMap.remap(this.id);
               // For type 4 with a lookup, a remapped id above 296 is shifted into the 4095 range,
               // so 300 becomes 4099, and no flags are set.
               if(remapped > 296) {
                  this.frameIndex = FrameTable.indexOf((short)(remapped - 296 + 4095));
                  this.frameFlags = 0;
                  return;
               }
            }
         }

         if(this.id >= 4095 && this.id <= 8094) {
            this.frameIndex = FrameTable.indexOf(this.id);
            byte flags = 0;
            // Ids 6095..7094 get bit 64 and 7095..8094 get bit 128; the cast leaves flags at -128
            // for the upper band.
            if(this.id >= 6095 && this.id <= 7094) {
               flags = 64;
            }

            if(this.id >= 7095 && this.id <= 8094) {
               flags = (byte)(flags | 128);
            }

            // fold the id into the 4095..5094 range
            short baseId;
            // For example, 7100 becomes 6100, then 5100, then 4100.
            for(baseId = this.id; baseId > 5094; baseId -= 1000) {
               ;
            }

            // offset of the id within its frame group, 0 when it has none
            byte offset = 0;
            // s is decremented as it passes each gap, so each threshold compares against a shifted
            // value. Inside a listed band, base is the band start and offset is s - base;
            // otherwise break leaves offset at 0. For example, id 4099 gives s 4 with base 3, so
            // offset 1; id 4122 gives s 27, shifted to 26 with base 25, so offset 1.
            resolve: {
               if(baseId < 4095) {
                  break resolve;
               }

               short s = (short)(baseId - 4095);
               if(s < 3) {
                  break resolve;
               }

               int base;
               if(s <= 4) {
                  base = 3;
               } else if(--s < 25) {
                  break resolve;
               } else if(s <= 26) {
                  base = 25;
               } else if(--s < 154) {
                  break resolve;
               } else if(s <= 155) {
                  base = 154;
               } else if(--s < 172) {
                  break resolve;
               } else if(s <= 173) {
                  base = 172;
               } else if(--s < 201) {
                  break resolve;
               } else if(s <= 228) {
                  base = 201;
               } else if((s -= 27) <= 203) {
                  base = 202;
               } else if(--s < 208) {
                  break resolve;
               } else if(s <= 209) {
                  base = 208;
               } else if(--s < 214) {
                  break resolve;
               } else if(s <= 215) {
                  base = 214;
               } else if(--s < 386) {
                  break resolve;
               } else if(s <= 388) {
                  base = 386;
               } else if((s -= 3) < 412) {
                  break resolve;
               } else if(s <= 414) {
                  base = 412;
               } else if((s -= 2) <= 415) {
                  base = 413;
               } else if((s -= 2) < 415) {
                  break resolve;
               } else if(s <= 416) {
                  base = 415;
               } else if(--s < 422) {
                  break resolve;
               } else if(s <= 423) {
                  base = 422;
               } else if(--s <= 424) {
                  base = 423;
               } else if(--s < 443) {
                  break resolve;
               } else if(s <= 444) {
                  base = 443;
               } else if(--s == 444 || s == 445) {
                  base = 444;
               } else if(--s == 445 || s == 446) {
                  base = 445;
               } else if(--s < 449) {
                  break resolve;
               } else if(s == 449 || s == 450) {
                  base = 449;
               } else if(--s == 450 || s == 451) {
                  base = 450;
               } else if(--s < 479) {
                  break resolve;
               } else if(s <= 484) {
                  base = 479;
               } else if((s -= 5) < 487) {
                  break resolve;
               } else if(s == 487 || s == 488) {
                  base = 487;
               } else if(--s < 492) {
                  break resolve;
               } else if(s == 492 || s == 493) {
                  base = 492;
               } else if(--s <= 511) {
                  base = 493;
               } else if((s -= 18) > 649 && FrameTable.count(0, s) < 1 || s > 588) {
                  break resolve;
               } else {
                  base = 585;
               }

               offset = (byte)(s - base);
            }

            // The offset goes into the low bits alongside the band bit 64 or 128.
            if(offset != 0) {
               flags = (byte)(flags | offset);
            }

            this.frameFlags = flags;
         } else {
            this.frameIndex = 0;
            this.frameFlags = 0;
         }
      }
   }

   @Override
   public byte getDepth() {
      // With an override and nonzero defaultFlags, depth is 0; otherwise a nonnegative sizeX wins,
      // type 2 reads the size table, and other types use definition.layer.
      if(this.hasOverride && this.definition.defaultFlags != 0) {
         return 0;
      } else {
         return this.sizeX >= 0?this.sizeX:(this.type == 2?GameClient.loginState.sizeTable.lookup(this.id).depth:this.definition.layer);
      }
   }

   @Override
   public byte getReach() {
      if(this.hasOverride && this.definition.defaultFlags != 0) {
         return 0;
      } else {
         // Same rule as getDepth, using sizeY, the table's reach and definition.variant.
         return this.sizeY >= 0?this.sizeY:(this.type == 2?GameClient.loginState.sizeTable.lookup(this.id).reach:this.definition.variant);
      }
   }

   @Override
   public final byte getKind() {
      return this.type;
   }

   @Override
   public final short getTag() {
      return this.id;
   }

   @Override
   public final short getParentSpacing() {
      return this.frameIndex;
   }

   @Override
   public final byte getParentKind() {
      return this.frameFlags;
   }

   public final MovementPattern getMovement() {
      return this.movement;
   }

   /**
    * Rebuilds the pattern from the current data.kind and resets stepCount, so the new pattern
    * starts at its first step after one delay; moveType is also written back into data.variant.
    */
   public final void setMovement(byte patternId) {
      this.movement = MovementPatterns.instance.create(this.data.kind, patternId, this.moveType);
      this.stepCount = 0;
      this.nextActionTime = System.currentTimeMillis() + this.movement.getDelay();
      this.data.variant = this.moveType;
   }

   @Override
   public final boolean isInteractive() {
      return true;
   }

   public final byte getMoveRange() {
      return this.moveRange;
   }

   /**
    * While paused, a step is taken only if the pattern runsWhilePaused; it also needs the display
    * visible, effects ready and the deadline reached.
    */
   @Override
   public final void propagatePaused(boolean need) {
      super.propagatePaused(need);
      if(!need || this.movement.runsWhilePaused()) {
         if(Display.visible) {
            if(this.effects.isReady() && this.nextActionTime <= System.currentTimeMillis()) {
               // Restricted kinds never let ids 92..108 step.
               if(WeaponRules.isRestricted(this.data.kind) && this.id >= 92 && this.id <= 108) {
                  return;
               }

               MapAction step;
               if((step = this.movement.nextStep(this.stepCount, this.startX, this.startY)) != null) {
                  // Only a positive distance gets a range check; for example, at (10,5), direction
                  // 2 and distance 1 test (9,5) against the spawn anchor.
                  if(step.distance > 0) {
                     BlockSpec spec = this.data;
                     short x = spec.posX;
                     short y = spec.posY;
                     if(step.direction == 1 || step.direction == 0) {
                        if(step.direction == 1) {
                           y = (short)(y - step.distance);
                        } else {
                           y = (short)(y + step.distance);
                        }
                     }

                     if(step.direction == 2 || step.direction == 3) {
                        if(step.direction == 2) {
                           x = (short)(x - step.distance);
                        } else {
                           x = (short)(x + step.distance);
                        }
                     }

                     if(!this.movement.isWithinRange(x, y, this.spawnTile.posX, this.spawnTile.posY, this.startX, this.startY)) {
                        return;
                     }
                  }

                  // The deadline is pushed before tryMove, so a failed move still waits; stepCount
                  // advances only on success, so the same step is retried.
                  this.nextActionTime = System.currentTimeMillis() + this.movement.getDelay();
                  if(this.effects.tryMove(step, false)) {
                     ++this.stepCount;
                  }
               } else {
                  // A null step is a pause: nothing moves, but the pattern index still advances.
                  this.nextActionTime = System.currentTimeMillis() + this.movement.getDelay();
                  ++this.stepCount;
               }
            }
         }
      }
   }

   @Override
   public final float getScale() {
      // With an override, the scale is the weight minus 2.
      return this.hasOverride?this.data.getWeight() - 2.0F:this.data.getWeight();
   }

   @Override
   public final boolean canMove() {
      return this.hidden;
   }

   @Override
   public final ItemStats getShape() {
      return this.holder;
   }

   /**
    * The first call creates the link and then sets enabled on it; later calls pass all three
    * values to update.
    */
   @Override
   public final void notifyParent(short amount, boolean enabled, byte mode) {
      ParentLink link;
      if((link = this.parent) == null) {
         this.parent = link = new ParentLink(this, ParentLink.resolve(this), amount, mode);
         link.enabled = enabled;
      } else {
         if(link != null) {
            link.update(amount, enabled, mode);
         }

      }
   }

   /**
    * Walks up to moveRange tiles from its own tile in one facing; every tile must resolve, be
    * enterable with data.variant, and not switch between two different types when neither is -1.
    * On reaching a tile that matches the goal's special flag, position and type, it turns data to
    * that facing and returns true. path gets one direction per tile passed before the goal, so a
    * goal three tiles away adds two entries; entries already added stay when it returns false.
    * With moveRange 0 it returns false.
    */
   public final boolean canPathTo(Entity target, byte facing, ArrayList path) {
      EntityRegistry registry = GameClient.registry;
      BlockSpec spec = this.data;
      Battle map;
      if((map = registry.getEffectAt(spec.kind, spec.group, spec.index)) == null) {
         return false;
      } else {
         Unit2 goal;
         if((goal = target.data.resolveSpec()) == null) {
            return false;
         }

         Unit2 current;
         if((current = this.data.resolveSpec()) == null) {
            return false;
         } else {
            for(int i = 0; i < this.moveRange; ++i) {
               Unit2 next;
               if((next = map.resolve(current, facing, 1)) == null || !this.effects.canEnter(current, next, this.data.variant, false, false, false) || current.getType() != next.getType() && current.getType() != -1 && next.getType() != -1) {
                  return false;
               }

               if(next.isSpecial() == goal.isSpecial() && next.getPosX() == goal.getPosX() && next.getPosY() == goal.getPosY() && next.getType() == goal.getType()) {
                  BlockSpec own;
                  if(facing != (own = this.data).variant) {
                     own.variant = facing;
                  }

                  return true;
               }

               if(path != null) {
                  path.add(WALK_DIRECTIONS[facing]);
               }

               current = next;
            }

            return false;
         }
      }
   }

   /** A character of the game has no name of its own: it goes by its description. */
   public final String getName() {
      return this.describe();
   }
}
