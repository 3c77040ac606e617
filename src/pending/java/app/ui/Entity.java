package app.ui;

import java.util.Comparator;

public abstract class Entity extends Card {
   public static final Comparator ORDER = (Comparator<Entity>) Entity::compareByPriority;
   public final BlockSpec data;
   public final MovementChecker effects;
   public EntityBehavior behavior;
   public EntityGroup parent;
   public boolean paused;
   public byte flags;
   public Faction layer;

   public Entity(int id, BlockSpec data, byte flags) {
      super(id);
      this.effects = new MovementChecker(this);
      // createBehavior runs before layer, data and flags are assigned, so an override sees them as
      // null or 0; only effects is already set.
      this.behavior = this.createBehavior();
      this.paused = false;
      this.layer = Faction.DEFAULT;
      this.data = data;
      this.flags = flags;
   }

   public static int compareByPriority(Entity first, Entity second) {
      // GameClient.Session.activeEntity must be non-null while sorting. The 100 and 99 results depend
      // only on second, so they are positive whatever first is.
      if (second.typeId == GameClient.Session.activeEntity.typeId) {
         return 100;
      } else if (second instanceof EntityGroup) {
         return 99;
      } else {
         return first.getSortKey().compareTo(second.getSortKey());
      }
   }

   public abstract EntityBehavior createBehavior();

   public final BlockSpec getData() {
      return this.data;
   }

   public final short getWidth() {
      return this.data.posX;
   }

   public final short getHeight() {
      return this.data.posY;
   }

   public float getScale() {
      return this.data.getWeight();
   }

   public byte getDepth() {
      return 1;
   }

   public byte getReach() {
      return 1;
   }

   public final MovementChecker getEffects() {
      return this.effects;
   }

   public EntityBehavior getBehavior() {
      return this.behavior;
   }

   /**
    * Refreshes interpolation at each level while walking up the parent chain; the paused field is
    * not written here.
    */
   public void propagatePaused(boolean paused) {
      this.effects.updateInterpolation();
      if (this.parent != null) {
         this.parent.propagatePaused(paused);
      }

   }

   public abstract byte getKind();

   public abstract short getTag();

   public boolean isSelectable() {
      return false;
   }

   public boolean isPaused() {
      return this.paused;
   }

   /**
    * Bit 2 is solid, bit 1 active and bit 16 hidden.
    */
   public final boolean isSolid() {
      return (this.flags & 2) != 0;
   }

   public boolean isActive() {
      return (this.flags & 1) != 0;
   }

<<<<<<< HEAD
   public final boolean isBusy() {
      Overlay overlay;
      return this.inTradeMode || (overlay = GameClient.clientHolder.overlay) != null || overlay != null;
   }

   /**
    * virtualSide and closed are read before GameClient.world is cleared. A report is sent only if
    * all are defeated, the world is closed and the report window is visible.
    */
   public final void leaveTrade() {
      BattleSession session = GameClient.world;
      if(session != null) {
         boolean virtualSide = session.isVirtualSide();
         boolean closed = GameClient.world.closed;
         ReportWindow reportWindow = Hud.instance.panels.reportWindow;
         if(GameClient.world.isAllDefeated() && GameClient.world.closed && reportWindow != null && ((Widget)reportWindow.root).visible) {
            reportWindow.close(false, true);
            Entity handle = GameClient.gameHandle;
            byte reportId = reportWindow.reportId;
            String reportText = reportWindow.form.textArea.text.toString();
            handle.outbox.enqueue(new ReportPacket(reportId, reportText));
         }

         GameClient.world = null;
         if(virtualSide) {
            Recorder recorder = GameClient.recorder;
            if(recorder != null) {
               recorder.stopped = true;
               GameClient.recorder = null;
            }
         }

         if(closed) {
            this.outbox.enqueue(new LeaveClosedPacket());
         } else {
            this.outbox.enqueue(new LeavePacket());
         }

         GameClient.hud.refresh();
         ObjectRegistry2 party = this.getTeamByType(Gender.PARTY);
         if(party != null) {
            party.markDirty();
            PartyMember[] members = party.getAll();
            int count = members.length;

            // Every party member's target is reset to -1 after leaving.
            for(int i = 0; i < count; ++i) {
               members[i].info.target = -1;
            }
         }

      }
   }

   public final void useItemOnTarget(short itemId, int target, int extra, short amount, byte slot) {
      this.performCommand(itemId, target, extra, amount, slot, (byte)0, false);
   }

   public abstract void performCommand(short itemId, int target, int extra, short amount, byte slot, byte mode, boolean confirmed);

   public final void swapSingle(MonsterSlot source, MonsterSlot destination) {
      MonsterSlot[] sources = new MonsterSlot[]{source};
      MonsterSlot[] destinations = new MonsterSlot[]{destination};
      this.swapPairs(sources, destinations);
   }

   /**
    * Both arrays must have equal length and hold 1 to 127 pairs. A single pair with the same group
    * and slot, or a negative slot, cancels the whole request and nothing is sent.
    */
   public final void swapPairs(MonsterSlot[] sources, MonsterSlot[] destinations) {
      if(sources.length == destinations.length) {
         if(sources.length != 0) {
            if(sources.length <= 127) {
               for(int i = 0; i < sources.length; ++i) {
                  if(sources[i].getGroupType() == destinations[i].getGroupType() && sources[i].getSlotIndex() == destinations[i].getSlotIndex()) {
                     return;
                  }

                  if(sources[i].getSlotIndex() < 0 || destinations[i].getSlotIndex() < 0) {
                     return;
                  }
               }

               this.outbox.enqueue(new SwapPacket(sources, destinations));
            }
         }
      }
   }

   public final void sendObjectRequest(int id, byte action, ObjectRef ref, short amount, byte mode) {
      this.outbox.enqueue(new ObjectRequestPacket(id, action, ref, amount, mode));
   }

   public final void sendIdRequest(int id) {
      this.outbox.enqueue(new IdRequestPacket(id));
   }

   public final void sendTimedRequest(byte action, int id, short amount, boolean flag) {
      this.outbox.enqueue(new TimedRequestPacket(action, id, amount, flag));
   }

   public final void sendPointRequest(SlotMode mode, byte action, short amount) {
      this.outbox.enqueue(new PointRequestPacket(mode, action, amount));
   }

   /**
    * With no instance, a fresh announcement check runs. An instance in state 3 gets a handshake,
    * and other states get nothing.
    */
   public final void refreshAnnouncements() {
      CompressedConnection connection = this.outbox;
      if(connection != null) {
         connection.enqueue(new RefreshPacket());
      }

      CompressedConnection2 instance = this.pendingInstance;
      if(instance == null) {
         TaskScheduler scheduler = TaskScheduler.instance;
         Runnable task = this::checkAnnouncements;
         scheduler.executor.execute(task);
      } else if(instance.state == 3) {
         instance.enqueue(new HandshakePacket());
      }

   }

   /**
    * With pickDefault, the first endpoint is used unless one matches the preferred name
    * case-insensitively. An empty list returns before any mask changes. Without pickDefault,
    * endpoint must be non-null.
    */
   public final void selectServer(EndpointRecord endpoint, boolean pickDefault) {
      if(pickDefault) {
         ArrayList endpoints = ClientSettings.getEndpoints();
         if(endpoints.isEmpty()) {
            return;
         }

         endpoint = (EndpointRecord)endpoints.get(0);
         Iterator iterator = endpoints.iterator();

         while(iterator.hasNext()) {
            EndpointRecord candidate = (EndpointRecord)iterator.next();
            if(ClientSettings.preferredEndpoint.equalsIgnoreCase(candidate.name)) {
               endpoint = candidate;
               break;
            }
         }
      }

      HashSet blocked = new HashSet<>();
      HashSet newlyMasked = new HashSet<>();
      MessageType[] types = MessageType.ALL;
      int count = types.length;

      int i;
      MessageType type;
      for(i = 0; i < count; ++i) {
         type = types[i];
         if(!endpoint.items.contains(type)) {
            blocked.add(type);
         }
      }

      types = MessageType.ALL;
      count = types.length;
      short allBits = 0;

      for(i = 0; i < count; ++i) {
         type = types[i];
         // Broadcast types are always masked, whatever the endpoint supports.
         if(type.broadcast) {
            blocked.add(type);
         }

         allBits = (short)(allBits | type.bit);
      }

      Iterator iterator = blocked.iterator();

      while(iterator.hasNext()) {
         type = (MessageType)iterator.next();
         // Only types with level below 16 are masked. This method only adds bits and never clears
         // them.
         if(type.level < 16 && (this.announcementMask & type.bit) == 0) {
            this.announcementMask = (short)(this.announcementMask | type.bit);
            newlyMasked.add(type);
         }
      }

      // For example, allBits 0b0111 with mask 0b0010 gives unmaskedChannels 0b0101.
      this.unmaskedChannels = (short)(allBits & ~this.announcementMask);
      // Notices and the refresh are skipped when a default is picked, as the constructor does.
      if(!pickDefault) {
         iterator = newlyMasked.iterator();

         while(iterator.hasNext()) {
            MessageType masked = (MessageType)iterator.next();
            String text = Strings.format(1523, Strings.get(masked.labelKey));
            this.sendSystemMessage(text, masked);
         }

         if(!newlyMasked.isEmpty()) {
            this.refreshAnnouncements();
         }
      }

   }

   /**
    * This runs after each completed local-player step. It assumes playerState is set whenever
    * world.player is. The score drops by 1 and is clamped at 0.
    */
   public final void consumeHealingItem() {
      EntityContext player = this.world.player;
      if(player != null) {
         ItemData state = this.playerState;
         short score = (short)(state.score - 1);
         state.score = score;
         if(score < 0) {
            state.score = 0;
         }

         short phase = state.phase;
         short lane = state.lane;
         if(phase > 0 || lane > 0) {
            if(!player.paused) {
               // Lane counts down only once phase is already below 1. When it drops below 1, the
               // effect is cleared and tint reset.
               if(phase < 1 && lane > 0 && (state.lane = (short)(lane - 1)) < 1) {
                  state.kind = EffectKind.NONE;
                  state.tint = 0;
                  state.lane = 0;
               }

               if(phase > 0) {
                  state.phase = (short)(phase - 1);
               }
            }

            String itemName;
            // The comparisons use the values read before this step's decrement. phase 2 (one step
            // left) prompts for the slot item, and lane 2 with phase at 0 or below prompts for the
            // tint item.
            if(phase - 1 == 1) {
               short slot = state.slot;
               boolean hasItem;
               if(slot > 0) {
                  hasItem = this.itemBags[1].contains((byte)-1, slot, (short)1);
               } else {
                  hasItem = false;
               }

               if(slot < 1) {
                  itemName = Strings.get(245079);
               } else {
                  itemName = Strings.get(ItemRegistry4.instance.get(slot).nameKey);
               }

               if(hasItem) {
                  GameClient.dialogs.show(Strings.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        // The item use is posted to the event bus instead of running inside the
                        // dialog callback.
                        Game2.eventBus.post(() -> this.useItemOnTarget(slot, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  return;
               }
            } else {
               if(lane - 1 != 1 || phase > 0) {
                  return;
               }

               short tint = state.tint;
               boolean hasItem;
               if(tint > 0) {
                  hasItem = this.itemBags[1].contains((byte)-1, tint, (short)1);
               } else {
                  hasItem = false;
               }

               // A tint below 1 falls back to the name of item 1041.
               itemName = Strings.get((tint < 1?ItemRegistry4.instance.get((short)1041):ItemRegistry4.instance.get(tint)).nameKey);
               if(hasItem) {
                  GameClient.dialogs.show(Strings.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        Game2.eventBus.post(() -> this.useItemOnTarget(tint, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  return;
               }
            }

            // This is reached when the matching item is not in itemBags[1].
            this.showError(Strings.format(6011, itemName));
         }
      }
   }

   /**
    * Only the first four BattleKind.ALL get maps. Any other kind has no map and cannot be looked
    * up. An entry expires once the current time reaches its stamp. It is then cleared and
    * requested again.
    */
   public final void fetchCachedData(byte shopId, BattleKind kind, Key key) {
      ShopCache cache = ShopCache.INSTANCE;
      Map entries = (Map)cache.entries.get(shopId);
      if(entries == null) {
         Byte boxedId = shopId;
         EnumMap byKind = new EnumMap<>(BattleKind.class);
         BattleKind[] kinds = BattleKind.ALL;
         int count = 4;

         for(int i = 0; i < count; ++i) {
            byKind.put(kinds[i], new EnumMap(Key.class));
         }

         cache.entries.put(boxedId, byKind);
         entries = byKind;
      }

      Slot2 cached = (Slot2)((Map)entries.get(kind)).get(key);
      if(cached == null) {
         cached = null;
      } else if(System.currentTimeMillis() >= cached.stamp) {
         ((Map)entries.get(kind)).put(key, null);
         cached = null;
      }

      if(cached != null) {
         this.onDataLoaded(shopId, kind, key, cached);
||||||| 5a57db3
   public final boolean isBusy() {
      Overlay overlay;
      return this.inTradeMode || (overlay = GameClient.clientHolder.overlay) != null || overlay != null;
   }

   /**
    * virtualSide and closed are read before GameClient.world is cleared. A report is sent only if
    * all are defeated, the world is closed and the report window is visible.
    */
   public final void leaveTrade() {
      BattleSession session = GameClient.world;
      if(session != null) {
         boolean virtualSide = session.isVirtualSide();
         boolean closed = GameClient.world.closed;
         ReportWindow reportWindow = Hud.instance.panels.reportWindow;
         if(GameClient.world.isAllDefeated() && GameClient.world.closed && reportWindow != null && ((Widget)reportWindow.root).visible) {
            reportWindow.close(false, true);
            Entity handle = GameClient.gameHandle;
            byte reportId = reportWindow.reportId;
            String reportText = reportWindow.form.textArea.text.toString();
            handle.outbox.enqueue(new ReportPacket(reportId, reportText));
         }

         GameClient.world = null;
         if(virtualSide) {
            Recorder recorder = GameClient.recorder;
            if(recorder != null) {
               recorder.stopped = true;
               GameClient.recorder = null;
            }
         }

         if(closed) {
            this.outbox.enqueue(new LeaveClosedPacket());
         } else {
            this.outbox.enqueue(new LeavePacket());
         }

         GameClient.hud.refresh();
         ObjectRegistry2 party = this.getTeamByType(Gender.PARTY);
         if(party != null) {
            party.markDirty();
            PartyMember[] members = party.getAll();
            int count = members.length;

            // Every party member's target is reset to -1 after leaving.
            for(int i = 0; i < count; ++i) {
               members[i].info.target = -1;
            }
         }

      }
   }

   public final void useItemOnTarget(short itemId, int target, int extra, short amount, byte slot) {
      this.performCommand(itemId, target, extra, amount, slot, (byte)0, false);
   }

   public abstract void performCommand(short itemId, int target, int extra, short amount, byte slot, byte mode, boolean confirmed);

   public final void swapSingle(MonsterSlot source, MonsterSlot destination) {
      MonsterSlot[] sources = new MonsterSlot[]{source};
      MonsterSlot[] destinations = new MonsterSlot[]{destination};
      this.swapPairs(sources, destinations);
   }

   /**
    * Both arrays must have equal length and hold 1 to 127 pairs. A single pair with the same group
    * and slot, or a negative slot, cancels the whole request and nothing is sent.
    */
   public final void swapPairs(MonsterSlot[] sources, MonsterSlot[] destinations) {
      if(sources.length == destinations.length) {
         if(sources.length != 0) {
            if(sources.length <= 127) {
               for(int i = 0; i < sources.length; ++i) {
                  if(sources[i].getGroupType() == destinations[i].getGroupType() && sources[i].getSlotIndex() == destinations[i].getSlotIndex()) {
                     return;
                  }

                  if(sources[i].getSlotIndex() < 0 || destinations[i].getSlotIndex() < 0) {
                     return;
                  }
               }

               this.outbox.enqueue(new SwapPacket(sources, destinations));
            }
         }
      }
   }

   public final void sendObjectRequest(int id, byte action, ObjectRef ref, short amount, byte mode) {
      this.outbox.enqueue(new ObjectRequestPacket(id, action, ref, amount, mode));
   }

   public final void sendIdRequest(int id) {
      this.outbox.enqueue(new IdRequestPacket(id));
   }

   public final void sendTimedRequest(byte action, int id, short amount, boolean flag) {
      this.outbox.enqueue(new TimedRequestPacket(action, id, amount, flag));
   }

   public final void sendPointRequest(SlotMode mode, byte action, short amount) {
      this.outbox.enqueue(new PointRequestPacket(mode, action, amount));
   }

   /**
    * With no instance, a fresh announcement check runs. An instance in state 3 gets a handshake,
    * and other states get nothing.
    */
   public final void refreshAnnouncements() {
      CompressedConnection connection = this.outbox;
      if(connection != null) {
         connection.enqueue(new RefreshPacket());
      }

      CompressedConnection2 instance = this.pendingInstance;
      if(instance == null) {
         TaskScheduler scheduler = TaskScheduler.instance;
         Runnable task = this::checkAnnouncements;
         scheduler.executor.execute(task);
      } else if(instance.state == 3) {
         instance.enqueue(new HandshakePacket());
      }

   }

   /**
    * With pickDefault, the first endpoint is used unless one matches the preferred name
    * case-insensitively. An empty list returns before any mask changes. Without pickDefault,
    * endpoint must be non-null.
    */
   public final void selectServer(EndpointRecord endpoint, boolean pickDefault) {
      if(pickDefault) {
         ArrayList endpoints = ClientSettings.getEndpoints();
         if(endpoints.isEmpty()) {
            return;
         }

         endpoint = (EndpointRecord)endpoints.get(0);
         Iterator iterator = endpoints.iterator();

         while(iterator.hasNext()) {
            EndpointRecord candidate = (EndpointRecord)iterator.next();
            if(ClientSettings.preferredEndpoint.equalsIgnoreCase(candidate.name)) {
               endpoint = candidate;
               break;
            }
         }
      }

      HashSet blocked = new HashSet<>();
      HashSet newlyMasked = new HashSet<>();
      MessageType[] types = MessageType.ALL;
      int count = types.length;

      int i;
      MessageType type;
      for(i = 0; i < count; ++i) {
         type = types[i];
         if(!endpoint.items.contains(type)) {
            blocked.add(type);
         }
      }

      types = MessageType.ALL;
      count = types.length;
      short allBits = 0;

      for(i = 0; i < count; ++i) {
         type = types[i];
         // Broadcast types are always masked, whatever the endpoint supports.
         if(type.broadcast) {
            blocked.add(type);
         }

         allBits = (short)(allBits | type.bit);
      }

      Iterator iterator = blocked.iterator();

      while(iterator.hasNext()) {
         type = (MessageType)iterator.next();
         // Only types with level below 16 are masked. This method only adds bits and never clears
         // them.
         if(type.level < 16 && (this.announcementMask & type.bit) == 0) {
            this.announcementMask = (short)(this.announcementMask | type.bit);
            newlyMasked.add(type);
         }
      }

      // For example, allBits 0b0111 with mask 0b0010 gives unmaskedChannels 0b0101.
      this.unmaskedChannels = (short)(allBits & ~this.announcementMask);
      // Notices and the refresh are skipped when a default is picked, as the constructor does.
      if(!pickDefault) {
         iterator = newlyMasked.iterator();

         while(iterator.hasNext()) {
            MessageType masked = (MessageType)iterator.next();
            String text = Strings.format(1523, Strings.get(masked.labelKey));
            this.sendSystemMessage(text, masked);
         }

         if(!newlyMasked.isEmpty()) {
            this.refreshAnnouncements();
         }
      }

   }

   /**
    * This runs after each completed local-player step. It assumes playerState is set whenever
    * world.player is. The score drops by 1 and is clamped at 0.
    */
   public final void consumeHealingItem() {
      EntityContext player = this.world.player;
      if(player != null) {
         ItemData state = this.playerState;
         short score = (short)(state.score - 1);
         state.score = score;
         if(score < 0) {
            state.score = 0;
         }

         short phase = state.phase;
         short lane = state.lane;
         if(phase > 0 || lane > 0) {
            if(!player.paused) {
               // Lane counts down only once phase is already below 1. When it drops below 1, the
               // effect is cleared and tint reset.
               if(phase < 1 && lane > 0 && (state.lane = (short)(lane - 1)) < 1) {
                  state.kind = EffectKind.NONE;
                  state.tint = 0;
                  state.lane = 0;
               }

               if(phase > 0) {
                  state.phase = (short)(phase - 1);
               }
            }

            String itemName;
            // The comparisons use the values read before this step's decrement. phase 2 (one step
            // left) prompts for the slot item, and lane 2 with phase at 0 or below prompts for the
            // tint item.
            if(phase - 1 == 1) {
               short slot = state.slot;
               boolean hasItem;
               if(slot > 0) {
                  hasItem = this.itemBags[1].contains((byte)-1, slot, (short)1);
               } else {
                  hasItem = false;
               }

               if(slot < 1) {
                  itemName = Strings.get(245079);
               } else {
                  itemName = Strings.get(ItemRegistry4.instance.get(slot).nameKey);
               }

               if(hasItem) {
                  GameClient.dialogs.show(Strings.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        // The item use is posted to the event bus instead of running inside the
                        // dialog callback.
                        Game2.eventBus.post(() -> this.useItemOnTarget(slot, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  return;
               }
            } else {
               if(lane - 1 != 1 || phase > 0) {
                  return;
               }

               short tint = state.tint;
               boolean hasItem;
               if(tint > 0) {
                  hasItem = this.itemBags[1].contains((byte)-1, tint, (short)1);
               } else {
                  hasItem = false;
               }

               // A tint below 1 falls back to the name of item 1041.
               itemName = Strings.get((tint < 1?ItemRegistry4.instance.get((short)1041):ItemRegistry4.instance.get(tint)).nameKey);
               if(hasItem) {
                  GameClient.dialogs.show(Strings.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        Game2.eventBus.post(() -> this.useItemOnTarget(tint, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  return;
               }
            }

            // This is reached when the matching item is not in itemBags[1].
            this.showError(Strings.format(6011, itemName));
         }
      }
   }

   /**
    * Only the first four BattleKind.KINDS get maps. Any other kind has no map and cannot be looked
    * up. An entry expires once the current time reaches its stamp. It is then cleared and
    * requested again.
    */
   public final void fetchCachedData(byte shopId, BattleKind kind, Key key) {
      ShopCache cache = ShopCache.INSTANCE;
      Map entries = (Map)cache.entries.get(shopId);
      if(entries == null) {
         Byte boxedId = shopId;
         EnumMap byKind = new EnumMap<>(BattleKind.class);
         BattleKind[] kinds = BattleKind.KINDS;
         int count = 4;

         for(int i = 0; i < count; ++i) {
            byKind.put(kinds[i], new EnumMap(Key.class));
         }

         cache.entries.put(boxedId, byKind);
         entries = byKind;
      }

      Slot2 cached = (Slot2)((Map)entries.get(kind)).get(key);
      if(cached == null) {
         cached = null;
      } else if(System.currentTimeMillis() >= cached.stamp) {
         ((Map)entries.get(kind)).put(key, null);
         cached = null;
      }

      if(cached != null) {
         this.onDataLoaded(shopId, kind, key, cached);
=======
   public void setActive(boolean active) {
      if (active) {
         this.flags = (byte)(this.flags | 1);
>>>>>>> main
      } else {
         // -2 is every bit but 1, so only the active bit is cleared.
         this.flags &= -2;
      }

   }

   public final boolean isHidden() {
      return (this.flags & 16) != 0;
   }

   public short getParentSpacing() {
      return this.parent == null ? 0 : this.parent.spacing;
   }

   public byte getParentKind() {
      return this.parent == null ? 0 : this.parent.kindCode;
   }

   /**
    * Never true without a parent. Flag bit 0x80 (-128 as a byte) forces true. Otherwise an
    * animating behavior gives false, and the result is true only when bits 1, 2, 16 and 32 (mask
    * 51) are all clear.
    */
   public final boolean needsRedraw() {
      if (this.parent == null) {
         return false;
      } else if ((this.flags & -128) != 0) {
         return true;
      } else if (this.getBehavior().isAnimating()) {
         return false;
      } else {
         return (this.flags & 51) == 0;
      }
   }

   public Entity getOwner() {
      return null;
   }

   public boolean canMove() {
      return false;
   }

   public final boolean hasFlags(byte mask) {
      return (this.flags & mask) != 0;
   }

   public boolean isWidget() {
      return this instanceof WidgetEntity;
   }

   public String getLabel() {
      return "";
   }

   // The active entity may only be reset to the default layer.
   public final void setLayer(Faction layer) {
      if (layer == Faction.DEFAULT || this != GameClient.Session.activeEntity) {
         this.layer = layer;
      }
   }

   public boolean isInteractive() {
      return false;
   }

   public boolean isEnabled() {
      return true;
   }

   public ItemStats getShape() {
      return null;
   }

   public void notifyParent(short tag, boolean state, byte kind) {
      if (this.parent != null) {
         this.parent.notifyParent(tag, state, kind);
      }

   }

   /**
    * Special must match. Directional kinds also need the same group and index. x must lie in
    * [posX, posX + depth) and y in (posY - reach, posY]; with the default depth and reach of 1
    * that is exactly posX, posY.
    */
   public final boolean canTrigger(byte direction, TriggerSource source) {
      if (this.data.special != source.isSpecial()) {
         return false;
      } else if (WeaponRules.isDirectional(this.data.kind) && (this.data.group != source.getContext().group || this.data.index != source.getContext().index)) {
         return false;
      } else if (source.getPosX() >= this.data.posX && source.getPosX() < this.data.posX + this.getDepth()) {
         if (source.getPosY() > this.data.posY - this.getReach() && source.getPosY() <= this.data.posY) {
            if (WeaponRules.isDirectional(this.data.kind)) {
               // A negative direction or rotation matches anything; otherwise both must fall in
               // the same block of three, e.g. directions 3, 4 and 5 all match rotation 4.
               return direction < 0 || this.data.rotation < 0 || direction / 3 == this.data.rotation / 3;
            } else {
               // A negative rotation accepts only source type 0.
               return source.getType() == this.data.rotation || this.data.rotation < 0 && source.getType() == 0;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public final void readGroup() {
      byte group = this.data.group;
   }

   public final void readIndex() {
      byte index = this.data.index;
   }
}
