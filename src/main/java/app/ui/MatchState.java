/*
 * Decodes a battle snapshot from a byte buffer in read, then in handle installs it as
 * GameClient.world, first tearing down the battle already installed, if any. read consumes the
 * message in wire order: a fixed header, optional sections gated by mask bits, a countdown block
 * when the phase has one, then per-side nodes and units, and finally a contest or regular state
 * object. Fields set early, such as hasExtra and matchType, are consulted by readNode, so they
 * must be decoded before the sides are read. handle must run after read, because it installs the
 * state that read builds.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;

/**
 * Reads a battle-state message and installs the decoded {@link BattleState} as the current battle.
 *
 * <p>Fields are read strictly in order; a bit mask read near the start decides which optional
 * sections follow.</p>
 */
public final class MatchState extends BattleUnitReader {
   /**
    * Built at the end of read and installed as GameClient.world by handle.
    */
   public BattleState state;
   public byte level;
   public byte teamIndex;
   public Key[] rules;
   public ConditionKind[] modifiers;
   public Cooldown[] timers;
   public byte throwCount;
   public short throwDelay;
   public TileMap scenario;
   public BattleType matchType;
   public BattleMode mode;
   public ModifierFormat layout;
   public Group[] tags;
   public int seed;
   public boolean suspended;
   public byte stateByte;
   public boolean debugMode;
   public Unit3[][] units;
   public Unit[] nodes;
   public ConstantsKeys party;
   public boolean hasExtra;
   public boolean stateOption;
   public byte extraByte;
   public byte extraByte2;

   /**
    * These defaults stand for the optional sections whose mask bits are clear; timers stays null
    * and seed stays 0 unless the message carries them.
    */
   public MatchState(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
      this.level = 0;
      this.teamIndex = 0;
      this.rules = Key.EMPTY;
      this.modifiers = ConditionKind.EMPTY;
      this.timers = null;
      this.throwCount = -1;
      this.throwDelay = 0;
      this.scenario = null;
      this.mode = BattleMode.NORMAL;
      this.tags = Group.EMPTY;
      this.stateByte = 0;
   }

   @Override
   public void read() {
      // The header is fixed: three plain bytes, three coded bytes, an int battle id, a short, a
      // phase byte and two one-byte booleans, read in exactly this order.
      byte sideCount = this.buffer.get();
      byte localSide = this.buffer.get();
      byte wireVersion = this.buffer.get();
      BattleKind ruleset = BattleKind.fromCode(this.buffer.get());
      this.matchType = BattleType.fromCode(this.buffer.get());
      BattleTerrain rulesetInfo = BattleTerrain.of(this.buffer.get());
      int battleId = this.buffer.getInt();
      short weatherCounter = this.buffer.getShort();
      BattlePhase phase = BattlePhase.fromCode(this.buffer.get());
      // A boolean byte counts as true only when it equals 1; any other value, including 2, reads
      // as false.
      boolean justTurnedPhase = this.buffer.get() == 1;
      boolean closed = this.buffer.get() == 1;
      // Bits 2, 4, 0x2000 and 0x10000 are plain flags. Each other bit from 8 through 0x8000 gates
      // one optional section, read in ascending bit order, so the sections must appear in the
      // message in that same order.
      int mask = this.buffer.getInt();
      this.hasExtra = (mask & 2) != 0;
      this.stateOption = (mask & 4) != 0;
      this.debugMode = (mask & 0x10000) != 0;
      if ((mask & 8) != 0) {
         this.level = this.buffer.get();
      }

      if ((mask & 16) != 0) {
         this.rules = Key.fromMask(this.buffer.get());
      }

      if ((mask & 32) != 0) {
         this.modifiers = ConditionKind.fromMask(this.buffer.get());
      }

      int count;
      if ((mask & 64) != 0) {
         // A negative count byte yields an empty array rather than an exception.
         count = Math.max(0, this.buffer.get());
         this.timers = new Cooldown[count];

         for(int i = 0; i < count; ++i) {
            this.timers[i] = new Cooldown();
            Cooldown cd = this.timers[i];
            // Each entry carries a timed byte, a duration varint and an elapsed varint, in that
            // order.
            boolean timed = this.readByte() == 1;
            int dur = this.readVarInt();
            cd.timed = timed;
            cd.duration = dur;
            if (timed) {
               // startSecond is stamped from the local clock in whole seconds before
               // remainingSeconds is called to derive maxDuration; untimed entries use -1 instead.
               cd.startSecond = (int)(System.currentTimeMillis() / 1000L);
               cd.maxDuration = cd.remainingSeconds() - 1;
            } else {
               cd.maxDuration = -1;
            }

            cd.elapsed = this.readVarInt();
         }
      }

      if ((mask & 128) != 0) {
         this.throwCount = this.buffer.get();
         this.throwDelay = this.buffer.getShort();
      }

      if ((mask & 256) != 0) {
         this.scenario = TileMap.fromCode(this.buffer.get());
      }

      if ((mask & 512) != 0) {
         this.teamIndex = this.buffer.get();
      }

      if ((mask & 1024) != 0) {
         this.party = ConstantsKeys.fromCode(this.buffer.get());
      }

      if ((mask & 2048) != 0) {
         this.layout = ModifierFormat.fromCode(this.buffer.get());
         byte layoutMask = this.buffer.get();
         Group[] selected;
         // An empty mask reuses Group.EMPTY instead of building a list.
         if (layoutMask == 0) {
            selected = Group.EMPTY;
         } else {
            // every set bit selects the group with that bit index
            ArrayList<Group> out = new ArrayList<>();
            Group[] all;
            count = (all = Group.ALL).length;

            // Groups are kept in Group.ALL order: a mask of 5 keeps those whose index is 0 or 2.
            for(int i = 0; i < count; ++i) {
               Group opt;
               if ((layoutMask & 1 << (opt = all[i]).index) != 0) {
                  out.add(opt);
               }
            }

            selected = out.toArray(new Group[0]);
         }

         this.tags = selected;
      }

      if ((mask & 4096) != 0) {
         this.seed = this.buffer.getInt();
      }

      this.suspended = (mask & 8192) != 0;
      if ((mask & 16384) != 0) {
         // This byte is consumed so that later fields stay aligned; the decoded value is not
         // stored.
         Rarity.fromCode(this.buffer.get());
      }

      if ((mask & 0x8000) != 0) {
         this.stateByte = this.buffer.get();
      }

      Countdown scriptHandler = null;
      boolean paused = false;
      // The countdown block exists only for phases with hasCountdown. Inside it the paused byte
      // and the handler-present byte are always read, and the handler's own fields only when the
      // second byte is non-zero.
      if (phase.hasCountdown) {
         paused = this.buffer.get() == 1;
         byte hasHandler = this.buffer.get();
         if (hasHandler != 0) {
            scriptHandler = new Countdown();
            // The handler uses a layout like the cooldowns, a timed byte then duration and offset
            // varints, with maxSeconds derived after startSeconds is stamped.
            boolean timed = this.buffer.get() == 1;
            int durationSeconds = this.readVarInt();
            int offset = this.readVarInt();
            scriptHandler.timed = timed;
            scriptHandler.durationSeconds = durationSeconds;
            scriptHandler.offset = offset;
            if (timed) {
               scriptHandler.startSeconds = (int)(System.currentTimeMillis() / 1000L);
               scriptHandler.maxSeconds = scriptHandler.remainingSeconds() - 1;
            } else {
               scriptHandler.maxSeconds = -1;
            }
         }
      }

      // A negative side count gives empty arrays, and the loop below then reads no sides.
      this.units = new Unit3[Math.max(0, sideCount)][];
      this.nodes = new Unit[Math.max(0, sideCount)];

      for(byte idx = 0; idx < sideCount; ++idx) {
         this.nodes[idx] = this.readNode(idx);
         Unit root = nodes[idx];
         // Each side takes one of three forms. A node whose profile is GameMode.NULL gets
         // ruleset.count(idx) empty slots and nothing more is read. In normal phases, and for the
         // local side only during the self-readonly preview, full flags, skills and units follow.
         // Every other preview side is read in the short per-slot form.
         if (root.getProfile() == GameMode.NULL) {
            this.units[idx] = new Unit3[ruleset.count(idx)];
         } else if (phase != BattlePhase.STATE_TEAM_PREVIEW && (phase != BattlePhase.STATE_TEAM_PREVIEW_SELF_READONLY || idx == localSide)) {
            this.units[idx] = new Unit3[ruleset.count(idx)];
            short flagBits;
            // A zero flag word means no flag fields follow. Payload bytes are read whether or not
            // the node has a store, which keeps the stream aligned; bits 4 and 128 carry no
            // payload.
            if ((flagBits = this.buffer.getShort()) != 0) {
               BattlerFlags wrapper = root.store;
               byte level;
               if ((flagBits & 1) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     // Tier is capped at 3 and rank at 2, with no lower bound: 7 becomes 3 while
                     // -1 is kept.
                     if (level > 3) {
                        level = 3;
                     }

                     wrapper.tier = level;
                  }
               }

               if ((flagBits & 2) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     if (level > 2) {
                        level = 2;
                     }

                     wrapper.rank = level;
                  }
               }

               if ((flagBits & 4) != 0 && wrapper != null) {
                  wrapper.ready = 1;
               }

               if ((flagBits & 8) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.weight = level;
                  }
               }

               if ((flagBits & 16) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.cost = level;
                  }
               }

               if ((flagBits & 32) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.bonus = level;
                  }
               }

               if ((flagBits & 64) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.lock = level;
                  }
               }

               if ((flagBits & 128) != 0 && wrapper != null) {
                  wrapper.hidden = true;
               }

               if ((flagBits & 256) != 0) {
                  level = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.boost = level;
                  }
               }

               byte levelA;
               short valueA;
               short valueB;
               byte levelB;
               // Bits 512 and 1024 each carry six bytes laid out as byte, short, short, byte; in
               // both, a last byte above 1 sets a boolean on the store.
               if ((flagBits & 512) != 0) {
                  levelA = this.buffer.get();
                  valueA = this.buffer.getShort();
                  valueB = this.buffer.getShort();
                  levelB = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.target = valueB;
                     wrapper.minLevel = levelA;
                     wrapper.maxLevel = levelB;
                     wrapper.minValue = valueA;
                     wrapper.capped = levelB > 1;
                  }
               }

               if ((flagBits & 1024) != 0) {
                  levelA = this.buffer.get();
                  valueA = this.buffer.getShort();
                  valueB = this.buffer.getShort();
                  levelB = this.buffer.get();
                  if (wrapper != null) {
                     wrapper.maxValue = valueB;
                     wrapper.baseKind = levelA;
                     wrapper.valueC = levelB;
                     wrapper.baseValue = valueA;
                     wrapper.flagged = levelB > 1;
                  }
               }
            }

            byte moveCount;
            // Skills come as nested counts: an outer count of groups, each with its own count of
            // readUnitSkills calls, which receive the layout and tags decoded above.
            if ((moveCount = this.buffer.get()) != 0) {
               for(byte k = 0; k < moveCount; ++k) {
                  byte moveCount2;
                  if ((moveCount2 = this.buffer.get()) != 0) {
                     for(int n = 0; n < moveCount2; ++n) {
                        this.readUnitSkills(this.nodes[idx], this.layout, this.tags);
                     }
                  }
               }
            }

            // The unit count comes from ruleset.count rather than from the message, and slots are
            // read in order.
            for(byte i = 0; i < this.units[idx].length; ++i) {
               this.units[idx][i] = this.readUnit(this.nodes[idx], i, this.matchType);
            }
         } else {
            // In the short form the slot count comes from the message, clamped at zero.
            this.units[idx] = new Unit3[Math.max(0, this.buffer.get())];
            BattleTarget[] targets = this.nodes[idx].getSlots();

            for(byte slot = 0; slot < this.units[idx].length; ++slot) {
               byte present;
               // A zero presence byte leaves the slot empty; otherwise seven bytes follow as
               // short, byte, byte, byte, short. When the slot index is beyond the node's targets,
               // those bytes are skipped so that the next slot still starts in the right place.
               if ((present = this.buffer.get()) == 0) {
                  this.units[idx][slot] = null;
               } else if (slot >= targets.length) {
                  this.buffer.getShort();
                  this.buffer.get();
                  this.buffer.get();
                  this.buffer.get();
                  this.buffer.getShort();
                  this.units[idx][slot] = null;
               } else {
                  BattleTarget entry = targets[slot];
                  ActionTarget target = ActionTarget.of(idx, slot);
                  // Java evaluates arguments left to right, so these reads consume the same five
                  // fields, in the same order, as the skipping branch above.
                  entry.init(present, this.buffer.getShort(), this.buffer.get(), "", this.buffer.get(), this.buffer.get(), (byte)0, this.buffer.getShort(), (short)1, (short)1, Flag.NONE, (byte)0, (byte)3);
                  this.units[idx][slot] = new Unit3(entry, target);
               }
            }
         }
      }

      BattleType matchType;
      // Contest battles get a ThermalBlock holding a subset of the decoded fields, then read a
      // heat byte, skip one byte and read a second phase clamped to 0..5, so -3 becomes 0 and 9
      // becomes 5. No trailing flags byte is read for them.
      if ((matchType = this.matchType) == BattleType.CONTEST) {
         ThermalBlock gs;
         (gs = new ThermalBlock(ruleset, phase, battleId, level, rulesetInfo, matchType, party, rules, modifiers, localSide, justTurnedPhase, nodes, units)).heat = HeatLevel.of(this.buffer.get());
         this.buffer.get();

         byte phase2;
         if ((phase2 = this.buffer.get()) < 0) {
            phase2 = 0;
         }
         if (phase2 > 5) {
            phase2 = 5;
         }

         gs.phase2 = phase2;
         this.state = gs;
      } else {
         this.state = new BattleState(ruleset, phase, battleId, level, teamIndex, rulesetInfo, matchType, throwCount, throwDelay, party, hasExtra, extraByte, extraByte2, stateByte, rules, modifiers, layout, tags, localSide, wireVersion, justTurnedPhase, nodes, units, stateOption);
         // The assignment sets finished to debugMode. When it is true every battler is marked
         // alive, including the direct children of composite nodes but nothing deeper.
         if (this.state.finished = debugMode) {
            Unit[] battlers;
            int battlerCount = (battlers = this.state.battlers).length;

            for(int i = 0; i < battlerCount; ++i) {
               Unit battler;
               if ((battler = battlers[i]) instanceof WearableItem) {
                  ((WearableItem)battler).alive = true;
               } else if (battler instanceof CompositeNode) {
                  CompositeNode folder = (CompositeNode)battler;
                  folder.alive = true;
                  Unit[] children;
                  int childCount = (children = folder.children).length;

                  for(int j = 0; j < childCount; ++j) {
                     children[j].alive = true;
                  }
               }
            }
         }

         byte flags;
         // Non-contest battles end with a flags byte: bit 1 adds a mode byte, bit 8 sets animating
         // and bit 16 sets waitingInput.
         if (((flags = this.buffer.get()) & 1) != 0) {
            this.mode = BattleMode.fromCode(this.buffer.get());
         }

         if ((flags & 8) != 0) {
            this.state.animating = true;
         }

         if ((flags & 16) != 0) {
            this.state.waitingInput = true;
         }
      }

      // These fields are copied onto either kind of state after construction.
      this.state.hazards = this.timers;
      this.state.scriptHandler = scriptHandler;
      this.state.weatherCounter = weatherCounter;
      this.state.paused = paused;
      this.state.turnState = this.scenario;
      this.state.closed = closed;
      this.state.battleMode = this.mode;
      if (this.seed != 0) {
         // the seed picks one enabled entry and then one id from that entry's list
         Random rng = new Random((long)this.seed);
         byte[] extra;
         // Capacity is the larger of 10 and the login flags' length, and the flags are then loaded
         // into it; tierSlot and bannedTiers are the same object.
         Selection tierSlot = new Selection(Math.max((extra = GameClient.loginState.flags).length, 10));
         Selection bannedTiers = tierSlot;
         tierSlot.load(extra);
         int removedAt;
         // When both 0 and 1 are present, entry 0 is removed before the choice is made.
         if (tierSlot.contains((byte)0) && bannedTiers.contains((byte)1) && (removedAt = bannedTiers.indexOf((byte)0)) >= 0) {
            bannedTiers.removeAt(removedAt);
         }

         byte[] validTiers = new byte[bannedTiers.count];
         byte[] indices = bannedTiers.values;
         byte[] enabled = bannedTiers.flags;
         int vi = 0;
         int ei = enabled.length;

         // Enabled entries are collected from the last index to the first, and that order decides
         // which entry a given draw picks; the same seed and flags always give the same result.
         while(ei-- > 0) {
            if (enabled[ei] == 1) {
               validTiers[vi++] = indices[ei];
            }
         }

         // validTiers has the selection's count as its length, which must be positive because
         // Random.nextInt rejects a bound of 0.
         byte chosenTier = validTiers[rng.nextInt(validTiers.length)];
         short[] levels = BattleState.knownIds[chosenTier];
         this.state.weatherOverride = chosenTier;
         this.state.levelCap = levels[rng.nextInt(levels.length)];
      }

      this.state.suspended = this.suspended;
      // A CreatedTimeStamp event is queued only when all are defeated and the phase just turned,
      // and either the phase has no countdown or the battle is closed.
      if (this.state.isAllDefeated() && justTurnedPhase && (!phase.hasCountdown || this.state.closed)) {
         CreatedTimeStamp dialog = new CreatedTimeStamp();
         this.state.queuedEvents.add(dialog);
      }
   }

   @Override
   public void handle() {
      // An installed battle is torn down first, along one of two paths depending on whether a game
      // view is open.
      if (GameClient.world != null) {
         GameView view;
         ClientHolder holder;
         if ((view = GameClient.clientHolder.view) != null) {
            GameSession session;
            if ((session = GameClient.gameHandle) != null) {
               // With a view open, the session, when present, gets the view's entity id and
               // whether its definition is not closing, before screens, view, battle screen and
               // panel widget are cleared.
               int entityId = view.info.entityId;
               boolean open = !view.def.closing;
               session.outbox.enqueue(new SlotMessage(entityId, open));
            }

            GameClient.screens.clear();
            GameView current;
            if ((current = (holder = GameClient.clientHolder).view) != null) {
               current.dispose();
               holder.view = null;
            }

            BattleScreen battleScreen;
            if ((battleScreen = holder.battleScreen) != null) {
               battleScreen.dispose();
               holder.battleScreen = null;
            }

            Widget widget;
            if ((widget = holder.panel.widget) != null) {
               widget.reset();
            }

            GameClient.world = null;
         } else {
            BattleState previous;
            // Without a view, replacing a battle throws a RuntimeException unless the previous
            // battle is closed, isVirtualSide is true, or its ruleset is SPECIAL.
            if (!(previous = GameClient.world).closed && !previous.isVirtualSide() && GameClient.world.ruleset != BattleKind.SPECIAL) {
               throw new RuntimeException("");
            }

            // This path expects a battle screen to exist; it resets the screen, clears both event
            // queues and stops any recorder before disposing the screen.
            BattleScreen battleScreen = GameClient.clientHolder.battleScreen;
            battleScreen.mode = BattleMode.DEFAULT;
            battleScreen.onTurnStart();
            battleScreen.window.entries.clear();
            BattleState w = GameClient.world;
            w.queuedEvents.clear();
            w.deferredEvents.clear();
            GameClient.screens.clear();
            Recorder recorder;
            if ((recorder = GameClient.recorder) != null) {
               recorder.stopped = true;
               GameClient.recorder = null;
            }

            GameClient.world = null;
            holder = GameClient.clientHolder;
            holder.battleScreen.dispose();
            holder.battleScreen = null;
            Widget widget;
            if ((widget = holder.panel.widget) != null) {
               widget.reset();
            }
         }
      }

      // The new state becomes GameClient.world on every path, and a state with a trainer marks the
      // party team dirty.
      if ((GameClient.world = this.state).hasTrainer()) {
         getGameState().getTeamByType(ConstantsKeys.PARTY).markDirty();
      }

      // A closed battle minimizes the HUD dialog window if one exists; otherwise the trainer stats
      // are synced.
      if (this.state.closed) {
         TimedDialog dialog;
         if ((dialog = Dialogs.instance.hudScreen.dialogWindow) != null) {
            dialog.setMinimized(true, false);
         }
      } else {
         this.state.syncTrainerStats();
      }

      // The battle's screen opens on the installed battle, its GUI over the HUD.
      if (this.state instanceof ThermalBlock) {
         // Only contest states get a screen built in this method; for other states none is created
         // here.
         BattleScreen2 screen = new BattleScreen2(this.state, new ContestScreen(Dialogs.instance, (ThermalBlock)this.state));
         // Actors are created before the screen's state is attached to Dialogs and sized to fill
         // it.
         screen.createActors();
         GameClient.clientHolder.battleScreen = screen;
         Dialogs.instance.addChild(screen.state);
         screen.state.setSize(Dialogs.instance.width, Dialogs.instance.height);
         // Each creature on the field is shown on its panel.
         for (byte side = 0; side < this.state.getSideCount(); ++side) {
            for (byte slot = 0; slot < this.state.getSlotCount(side); ++slot) {
               Unit3 unit = this.state.getSlot(side, slot);
               if (unit != null) {
                  // Empty slots are skipped; each unit's panel gets the unit and its HP percent
                  // and is made visible.
                  BattleUnitPanel panel = screen.window.getPanel(unit);
                  panel.setUnit(unit, false, unit.getHpPercent());
                  panel.setVisible(true);
               }
            }
         }
      }
   }

   /**
    * Reads one node, recursively for groups. A tag byte comes first, then a modifier byte unless
    * the tag is GameMode.NULL, in which case 6 is used. The switch uses the tag's ordinal, so the
    * cases follow GameMode's declaration order, and reordering its constants changes which branch
    * a tag takes.
    */
   public Unit readNode(byte slot) {
      GameMode tag = GameMode.fromCode(this.buffer.get());
      byte modifier = 6;
      if (tag != GameMode.NULL) {
         modifier = this.buffer.get();
      }

      switch(tag.ordinal()) {
      case 0: {
         String itemName = this.readString();
         byte statByte = this.buffer.get();
         int itemId = this.buffer.getInt();
         // When hasExtra is set an extra byte is read, and a second one only if the first is
         // non-negative. Both land in fields, so the last such node in a message decides the
         // values passed to BattleState.
         if (this.hasExtra && (this.extraByte = this.buffer.get()) >= 0) {
            this.extraByte2 = this.buffer.get();
         }

         boolean hasRef = this.buffer.get() == 1;
         EquipSlot ref = null;
         short refValue = -1;
         byte refByte = 0;
         // The reference block is present only when its flag byte equals 1; otherwise ref stays
         // null, refValue -1 and refByte 0.
         if (hasRef) {
            byte refId = this.buffer.get();
            ref = EquipSlot.fromId(refId);
            refValue = this.buffer.getShort();
            refByte = this.buffer.get();
         }

         SlotState appearance = new SlotState(this.readAppearance());
         return new WearableItem(slot, itemId, itemName, new ItemStats(statByte, appearance), ref, refValue, refByte, modifier);
      }
      case 1:
         return new TroopDescriptor(slot, modifier);
      case 2:
         // Arguments evaluate left to right, so the byte is read before the short.
         return new TrainerActor(slot, this.buffer.get(), modifier, this.buffer.getShort());
      case 3:
         // Three bytes are read, then an int, in argument order.
         return new TrainerActor(slot, this.buffer.get(), this.buffer.get(), this.buffer.get(), this.buffer.getInt(), modifier);
      case 4:
      case 5: {
         // Group nodes read a child count and then that many nodes, all with the parent's slot; in
         // COOP_RAID battles they are wrapped in ColoredListEntry.
         int childCount = this.readByte();
         Unit[] knownNodes = new Unit[childCount];

         for(int j = 0; j < childCount; ++j) {
            knownNodes[j] = this.readNode(slot);
         }

         if (this.matchType == BattleType.COOP_RAID) {
            return new ColoredListEntry(slot, tag, knownNodes, modifier);
         }

         return new CompositeNode(slot, tag, knownNodes, modifier);
      }
      case 6:
         return new EmptyUnit(slot);
      // Any other ordinal yields null.
      default:
         return null;
      }
   }
}
