/*
 * Holds one player's client-side session state and turns UI and input events into packets queued
 * on outbox. Fields group the player's teams, item bags, battle, trade, chat and settings state,
 * while the abstract message, error and data callbacks are supplied by a subclass, which
 * registerEventHandlers expects to be a GameContext. Announcement connection checks form a chain:
 * setMapData, scheduleAnnouncements and refreshAnnouncements hand checkAnnouncements to the
 * scheduler's executor, and a failed connect or a closed instance schedules it again. move
 * resolves one tile step for the local player, updates its data and playerState, and reports the
 * result as a MovePacket or TurnPacket. Flags stored in the client settings are parsed lazily on
 * their first read.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GameSession {
   public static Logger LOG = LoggerFactory.getLogger(GameSession.class);
   /**
    * Built once in the static initializer. final fixes only the reference, so the inner arrays can
    * still be written by other code.
    */
   public static final short[][][] rangeTable;
   public static byte previewMode;
   /**
    * Set to 95 in the static initializer. It is not final, so any code may change it.
    */
   public static short defaultLimit;
   /**
    * These zero-length arrays are shared by every session as defaults for the array fields below.
    */
   public static final short[] EMPTY_SHORTS;
   public static final int[] EMPTY_INTS;
   public static final boolean[] EMPTY_BOOLS;
   public int playerId;
   /**
    * Stored exactly as passed to the constructor. The array is not copied.
    */
   public byte[] authKey;
   public Part connection;
   /**
    * Every send method enqueues on this, and most do so without a null test, so it must be set
    * before they run. getSceneHeight reads its state.
    */
   public CompressedConnection outbox;
   /**
    * The announcement connection. While it is non-null and not closed, no new announcement check
    * is started.
    */
   public ChatConnection pendingInstance;
   public NetState netState;
   public ItemData playerState = null;
   public EntityRegistry world = new EntityRegistry();
   /**
    * Indexed by ConstantsKeys.index. getTeamByType never reads the TRADE slot, which it takes from
    * tradeState instead.
    */
   public Team[] teams = new Team[ConstantsKeys.VALUES.length];
   public Team activeTeam = null;
   /**
    * Indexed by InventoryType.index. The constructor fills every slot, so lookups do not return
    * null.
    */
   public Table[] itemBags = new Table[InventoryType.VALUES.length];
   /**
    * Slots stay null until getPokemonList first asks for that kind.
    */
   public ListenerRegistry[] pokemonLists = new ListenerRegistry[RecordKind.VALUES.length];
   public PokemonSet[] pokemonSets = new PokemonSet[ConstantsKeys.VALUES.length];
   public BattleState battleState = null;
   public Inventory inventory = new Inventory();
   public TrainerData trainerData = new TrainerData();
   public ShopSlot encounterState = null;
   public TradeState tradeState = null;
   public BagState bagState = new BagState();
   public PcState pcState = new PcState();
   public RegistryLookup chatState = new RegistryLookup();
   public SessionActivity packetSender = new SessionActivity();
   /** The player's own sending, as ResetSessionTask reaches it. */
   public final SessionActivity network = this.packetSender;
   public ResourceSlots guildState = null;
   public TrackTable sceneState = null;
   public boolean inTradeMode = false;
   public boolean tradeCancelled = false;
   public Selectable activeDialog = null;
   public boolean trophyFlag = false;
   public boolean pendingFlag = false;
   public final TimerState timerState = new TimerState();
   public short lastCommandId = 0;
   public short commandFlags = 0;
   public short commandMask = 0;
   public boolean shuttingDown = false;
   public ChunkKind lastResult = ChunkKind.INITIAL;
   public boolean pendingRefresh = false;
   public final RenderCache renderCache = new RenderCache();
   public int accessCount = 0;
   public boolean dirtyFlag = false;
   public short lastFlags;
   public short announcementMask = 0;
   public short unmaskedChannels = 0;
   public final ByteObjectMap unusedCache = new ByteObjectMap();
   public final ByteObjectMap unusedCache2 = new ByteObjectMap();
   public InventoryType currentScreen = InventoryType.INVENTORY;
   public byte[] donateKey;
   /**
    * Maps an item id to the species it was last used on. checkPartyMember reads and writes it.
    */
   public ShortShortMap statusMap = new ShortShortMap();
   public final EffectTracker scriptState = new EffectTracker();
   public final PendingState pending = new PendingState();
   public boolean queued = false;
   /**
    * Taken when the session object is created.
    */
   public long startTimeMillis = System.currentTimeMillis();
   public short[] ddArray;
   public int[] ssArray;
   /**
    * Read together with flags by isKnownId: flags[i] belongs to ids[i].
    */
   public short[] ids;
   public boolean[] flags;
   /**
    * Parsed from the settings on the first getRangeFlag call, and guarded by rangeFlagsLoaded.
    */
   public IntIntMap rangeFlags;
   public IntIntMap fieldFlags;
   public boolean rangeFlagsLoaded;
   public boolean fieldFlagsLoaded;
   public byte statusByte;
   public byte[] mapBytes;
   public EndpointRecord[] mapLinks;
   /**
    * Incremented on each failed connect in checkAnnouncements. Its value sets the next retry
    * delay.
    */
   public int announceAttempts;
   /**
    * Held true for the duration of one announcement check, so concurrent checks skip instead of
    * running twice.
    */
   public AtomicBoolean announcing;
   public TimerTask pendingTask;
   public HashSet seenNames;
   public Episode currentModel;
   public int resumeId;
   public byte[] extraBytes;

   /**
    * The empty arrays stand in for null, so length checks need no null test. selectServer runs
    * with announcementMask still 0.
    */
   public GameSession(Part connection, int playerId, byte[] authKey) {
      // Each of the player's bags starts empty; the server's ZoneUpdate and InventorySlotPacket fill it.
      for(InventoryType type : InventoryType.VALUES) {
         this.itemBags[type.index] = new Table();
      }
      // All field initializers, including those declared below this constructor such as settings
      // and specialSpecies, have already run before this body starts.
      this.ddArray = EMPTY_SHORTS;
      this.ssArray = EMPTY_INTS;
      this.ids = EMPTY_SHORTS;
      this.flags = EMPTY_BOOLS;
      // Fresh maps with loaded flags false, so the first flag read parses the settings text.
      this.rangeFlags = new IntIntMap();
      this.fieldFlags = new IntIntMap();
      this.rangeFlagsLoaded = false;
      this.fieldFlagsLoaded = false;
      this.statusByte = 0;
      this.mapBytes = null;
      // An empty link list makes checkAnnouncements stop at its length test until setMapData
      // supplies links.
      this.mapLinks = new EndpointRecord[0];
      this.announceAttempts = 0;
      this.announcing = new AtomicBoolean(false);
      this.pendingTask = null;
      this.seenNames = new HashSet<>();
      this.currentModel = null;
      this.connection = connection;
      this.playerId = playerId;
      this.authKey = authKey;
      // The session's settings are the client's while it runs (GameClient.settings).
      GameClient.settings = this.settings;
      this.netState = new NetState(playerId);
      // With pickDefault the null endpoint is replaced from the settings list. If that list is
      // empty, the call returns before any mask is set.
      this.selectServer(null, true);
      // Each team is stored under its own owner key. updateActiveTeam is not called here, so
      // activeTeam stays null after construction.
      this.setTeam(new PartyTeam());
      this.setTeam(new VoidTeam());
   }

   /**
    * Sends the action first, then for item 15 queues the cut animation on the player's movement
    * effects.
    */
   private void afterAnimation(byte action, short itemId) {
      this.sendAction(action, (byte)0);
      if(itemId == 15) {
         GameClient.registry.player.effects.queueQueued(MapAction.animation_cut);
      }

   }

   /**
    * A new array is returned on each call.
    */
   public static Command2[] commandsFor(short id) {
      // Ids 144, 145, 146 and 245 get both commands, and every other id gets PRIMARY alone.
      switch(id) {
      case 144:
      case 145:
      case 146:
      case 245:
         return new Command2[]{Command2.PRIMARY, Command2.SECONDARY};
      default:
         return new Command2[]{Command2.PRIMARY};
      }
   }

   /**
    * The check only runs when all of these hold: not shutting down, the outbox state is 5, at
    * least one of the CHANNEL, GLOBAL or TRADE bits is masked, map links are present, and no open
    * pending instance exists. A failed connect reschedules itself.
    */
   public final void checkAnnouncements() {
      // getSceneHeight gives 6 without an outbox, so a session with no connection never passes
      // this test.
      if(!this.shuttingDown && this.getSceneHeight() == 5) {
         short mask = this.announcementMask;
         if((mask & MessageType.CHANNEL.bit) != 0 || (mask & MessageType.GLOBAL.bit) != 0 || (mask & MessageType.TRADE.bit) != 0) {
            if(this.mapLinks.length >= 1) {
               if(this.pendingInstance == null || this.pendingInstance.closed) {
                  // compareAndSet keeps two scheduled or executor-run checks from connecting at
                  // the same time.
                  if(this.announcing.compareAndSet(false, true)) {
                     MessageType type = MessageType.SYSTEM_ANNOUNCEMENTS;
                     // The notice goes out before the connect attempt, on the system announcement
                     // channel.
                     this.sendSystemMessage(Strings4.get(1514), type);
                     if(!ServerConnector.connectWithSession(this)) {
                        int delaySeconds;
                        // The first retry waits RandomUtil.range(5, 20) seconds. Later retries
                        // wait attempts² × 30 seconds: 1 gives 30 s, 2 gives 120 s, 3 gives 270 s.
                        if(this.announceAttempts == 0) {
                           delaySeconds = RandomUtil.range(5, 20);
                        } else {
                           delaySeconds = (int)Math.pow((double)this.announceAttempts, 2.0D) * 30;
                        }

                        // The delay is computed before the increment, so the first failure uses
                        // the random range and the second uses 1 squared times 30.
                        ++this.announceAttempts;
                        this.sendSystemMessage(Strings4.formatCount(1515, delaySeconds + ""), type);
                        // The delay is converted to milliseconds, for example 120 seconds becomes
                        // 120000.
                        TaskScheduler.instance.scheduleDelayed(this::checkAnnouncements, (long)(delaySeconds * 1000));
                     }

                     // The guard is released whether the connect succeeded or not. A scheduled
                     // retry takes it again when it runs.
                     this.announcing.set(false);
                  }
               }
            }
         }
      }
   }

   /**
    * Only the instance currently held is cleared, so a late close from an older instance cannot
    * drop a newer one. A new check follows after 10 seconds.
    */
   public final void clearPendingInstance(ChatConnection instance) {
      // Both the shutdown and the state-5 test must pass, as in checkAnnouncements; otherwise the
      // close is ignored and pendingInstance is kept.
      if(!this.shuttingDown && this.getSceneHeight() == 5) {
         if(instance == this.pendingInstance) {
            this.pendingInstance = null;
            this.sendSystemMessage(Strings4.get(1517), MessageType.SYSTEM_ANNOUNCEMENTS);
            // The follow-up check runs after 10000 ms, through the same path as a failed-connect
            // retry.
            TaskScheduler.instance.scheduleDelayed(this::checkAnnouncements, 10000L);
         }
      }
   }

   /**
    * Runs checkAnnouncements on the scheduler's executor instead of the calling thread, and only
    * when no instance is open. The check repeats that test itself, since the instance can change
    * before it runs.
    */
   public final void scheduleAnnouncements() {
      if(this.pendingInstance == null || this.pendingInstance.closed) {
         TaskScheduler scheduler = TaskScheduler.instance;
         Runnable task = this::checkAnnouncements;
         scheduler.executor.execute(task);
      }

   }

   public final int getPlayerId() {
      return this.playerId;
   }

   public final NetState getNetState() {
      return this.netState;
   }

   public final Team getTeamByType(ConstantsKeys type) {
      // The TRADE team comes from the active trade and is null when no trade is running.
      return type == ConstantsKeys.TRADE?(this.tradeState == null?null:this.tradeState.teams[this.tradeState.activeIndex]):this.teams[type.index];
   }

   /**
    * A team already stored under the same owner is replaced.
    */
   public final void setTeam(Team team) {
      this.putTeam(team.owner, team);
   }

   public final void putTeam(ConstantsKeys type, Team team) {
      this.teams[type.index] = team;
   }

   /**
    * The first non-null team in BY_PRIORITY wins. If none exists, activeTeam is left as it was.
    */
   public final void updateActiveTeam() {
      // Stops at the first non-null team, so a higher-priority team shadows every later one.
      ConstantsKeys[] order = ConstantsKeys.BY_PRIORITY;
      int count = order.length;

      for(int i = 0; i < count; ++i) {
         Team team = this.teams[order[i].index];
         if(team != null) {
            this.activeTeam = team;
            return;
         }
      }

   }

   public final Team getActiveTeam() {
      return this.activeTeam;
   }

   /**
    * Follows currentScreen, so the bag returned changes whenever the screen changes.
    */
   public final Table getCurrentItemBag() {
      return this.getItemBag(this.currentScreen);
   }

   public final Table getItemBag(InventoryType type) {
      return this.itemBags[type.index];
   }

   /**
    * The list for each kind is created on first access and kept.
    */
   public final ListenerRegistry getPokemonList(RecordKind kind) {
      ListenerRegistry list = this.pokemonLists[kind.index];
      if(list == null) {
         list = new ListenerRegistry(kind);
         this.pokemonLists[kind.index] = list;
      }

      return list;
   }

   public final BattleState getBattleState() {
      return this.battleState;
   }

   public final ShopSlot getEncounterState() {
      return this.encounterState;
   }

   public final BagState getBagState() {
      return this.bagState;
   }

   public final PcState getPcState() {
      return this.pcState;
   }

   public final ResourceSlots getGuildState() {
      return this.guildState;
   }

   public final TrackTable getSceneState() {
      return this.sceneState;
   }

   public final ItemData getPlayerState() {
      return this.playerState;
   }

   public final byte getLevel() {
      // Gives 0 before playerState is known, and the stored rarity after.
      return this.playerState == null?0:this.playerState.rarity;
   }

   /**
    * The name goes out even when no effect is at the player. battleKind 1 writes two
    * category-dependent lines, and other kinds write one.
    */
   public final void showItemMessages() {
      if(this.playerState != null) {
         // The player's name always goes to channel 1 first.
         GameClient.messageSink.appendMessage((byte)1, this.playerState.name);
         Battle map = this.world.getEffectAtPlayer();
         if(map != null) {
            byte kind = map.kind;
            // Kind 1 puts one line on channel 6 and one on channel 2. Category 0 picks one string
            // for each line, and any other category picks the other.
            if(kind == 1) {
               int channel = 6;
               String text;
               if(this.playerState.category == 0) {
                  text = Strings4.get(260001);
               } else {
                  text = Strings4.get(260000);
               }

               GameClient.messageSink.appendMessage((byte)channel, text);
               int secondChannel = 2;
               String secondText;
               if(this.playerState.category == 0) {
                  secondText = Strings4.get(260003);
               } else {
                  secondText = Strings4.get(260002);
               }

               GameClient.messageSink.appendMessage((byte)secondChannel, secondText);
            } else {
               int channel = 6;
               // Other kinds show the display name of the effect on channel 6.
               String text = map.getDisplayName();
               GameClient.messageSink.appendMessage((byte)channel, text);
            }

         }
      }
   }

   public abstract boolean dispatchMessage(ChatMessage message);

   public final void sendSystemMessage(String text, MessageType type) {
      // System messages carry sender id 0, an empty sender name and a null extra field.
      this.dispatchMessage(new ChatMessage(type, 0, "", null, (byte)0, text));
   }

   public final void sendNormalMessage(String text) {
      // Commands are allowed, so text matching a command label is run as that command instead of
      // being sent.
      this.sendChatMessage(MessageType.NORMAL, text, "", true);
   }

   /**
    * Returns 0 for blank text or a guild message with no guild, 1 when a command handled it, and 2
    * when it was queued. Enabled commands match through StringUtil.matches. Disabled ones need the
    * exact label, ignoring case, and enough rank. The first match wins.
    */
   public final int sendChatMessage(MessageType type, String text, String target, boolean allowCommands) {
      // Matching and sending both use the trimmed text, so surrounding spaces never reach the
      // server.
      String trimmed = text.trim();
      if(trimmed.length() < 1) {
         return 0;
      } else {
         boolean debug = WorldScreen.debugMode;
         if(allowCommands) {
            boolean handled = false;
            // In debug mode the console's commands (ConsoleCommandRegistry) answer too, after the chat's own.
            ArrayList commands = new ArrayList(CommandRegistry.instance.commands);
            if(debug) {
               commands.addAll(ConsoleCommandRegistry.INSTANCE.commands);
            }
            Iterator iterator = commands.iterator();

            while(iterator.hasNext()) {
               Command command = (Command)iterator.next();
               boolean matched;
               // An enabled command matches through StringUtil.matches. A disabled one needs the
               // exact label and a player rank at least equal to its order. For example, rank 2
               // and order 3 leaves a disabled command unmatched.
               if(command.enabled && StringUtil.matches(trimmed, command.label) || !command.enabled && trimmed.equalsIgnoreCase(command.label) && GameClient.registry.player.rank >= command.getOrder()) {
                  // Splitting on a single space keeps empty elements between repeated spaces, so
                  // "a  b" gives three elements.
                  command.execute(trimmed.split(" "));
                  matched = true;
               } else {
                  matched = false;
               }

               if(matched) {
                  handled = true;
                  break;
               }
            }

            if(handled) {
               return 1;
            }
         }

         // Text starting with "/" is still sent on the guild channel when there is no guild.
         if(type == MessageType.GUILD && this.guildState == null && !trimmed.startsWith("/")) {
            this.showError(Strings4.get(1531));
            return 0;
         } else {
            // Any message type other than a guild message without a guild ends up here, including
            // guild text that starts with "/".
            this.outbox.enqueue(new ChatPacket(type, trimmed, target));
            return 2;
         }
      }
   }

   /**
    * The idle timer is reset before every outgoing action.
    */
   public final void sendAction(byte action, byte argument) {
      this.packetSender.idleTimer.reset();
      this.outbox.enqueue(new ActionDataPacket(action, argument));
   }

   public final void sendActionWithData(byte action, byte... data) {
      this.packetSender.idleTimer.reset();
      this.outbox.enqueue(new ActionDataPacket(action, data));
   }

   /**
    * Whenever outbox is set, this must be an instance of GameContext, or the cast throws.
    */
   public final void registerEventHandlers() {
      // The game event is posted before the entity event, and both only while an outbox exists.
      if(this.outbox != null) {
         GameContext game = (GameContext)this;
         ClientContext.renderer.post(new GameAttachedEvent(game));
         ClientContext.renderer.post(new EntityAttachedEvent(this));
      }

      // The instance event is independent of the outbox test, so it can be posted alone.
      if(this.pendingInstance != null) {
         ClientContext.renderer.post(new InstanceAttachedEvent(this));
      }

   }

   /**
    * On leaving trade mode, NPCs due to act within 500 ms are pushed to now + 500 ms.
    */
   public final void setTradeMode(boolean inTradeMode) {
      this.inTradeMode = inTradeMode;
      if(!inTradeMode) {
         Iterator iterator = this.world.entities.values().iterator();

         while(iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            if(entity.isNpc()) {
               Npc npc = (Npc)entity;
               // Only NPCs due sooner are moved. For example, one due in 200 ms is pushed to 500
               // ms, while one due in 900 ms keeps its time.
               if(npc.nextActionTime < System.currentTimeMillis() + 500L) {
                  npc.nextActionTime = System.currentTimeMillis() + 500L;
               }
            }
         }

         this.tradeCancelled = false;
      }

   }

   public final boolean isBusy() {
      WorldScreen overlay;
      // True in trade mode or whenever the client holder has an overlay set.
      return this.inTradeMode || (overlay = GameClient.clientHolder.overlay) != null || overlay != null;
   }

   /**
    * virtualSide and closed are read before GameClient.world is cleared. A report is sent only if
    * all are defeated, the world is closed and the report window is visible.
    */
   public final void leaveTrade() {
      BattleState session = GameClient.world;
      if(session != null) {
         // Both values are captured here because GameClient.world is cleared further down.
         boolean virtualSide = session.isVirtualSide();
         boolean closed = GameClient.world.closed;
         ReportPanel reportWindow = GameHud.instance.reportWindow;
         // The report's id and text are read after close, from the still-referenced window, and
         // then queued as a ReportMessage.
         if(GameClient.world.isAllDefeated() && GameClient.world.closed && reportWindow != null && ((Widget)reportWindow.layout).visible) {
            reportWindow.close(false, true);
            GameSession handle = GameClient.gameHandle;
            byte reportId = reportWindow.reportId;
            String reportText = reportWindow.form.textArea.text.toString();
            handle.outbox.enqueue(new ReportMessage(reportId, reportText));
         }

         // Cleared before any packet is queued, so later code no longer sees this battle.
         GameClient.world = null;
         // A battle on the virtual side also stops and drops the recorder, if one exists.
         if(virtualSide) {
            Recorder recorder = GameClient.recorder;
            if(recorder != null) {
               recorder.stopped = true;
               GameClient.recorder = null;
            }
         }

         // A closed battle sends NoopPacket, and an open one sends EmptyMessage.
         if(closed) {
            this.outbox.enqueue(new NoopPacket());
         } else {
            this.outbox.enqueue(new EmptyMessage());
         }

         GameClient.hud.refresh();
         Team party = this.getTeamByType(ConstantsKeys.PARTY);
         if(party != null) {
            // The party is marked dirty before each member's pending target is reset.
            party.markDirty();
            UnitCard[] members = party.getAll();
            int count = members.length;

            // Every party member's target is reset to -1 after leaving.
            for(int i = 0; i < count; ++i) {
               members[i].stats.pending = -1;
            }
         }

      }
   }

   public final void useItemOnTarget(short itemId, int target, int extra, short amount, byte slot) {
      // Mode 0 and confirmed false are fixed for this shortcut.
      this.performCommand(itemId, target, extra, amount, slot, (byte)0, false);
   }

   public abstract void performCommand(short itemId, int target, int extra, short amount, byte slot, byte mode, boolean confirmed);

   public final void swapSingle(MonsterSlot source, MonsterSlot destination) {
      // Wraps one pair in single-element arrays, so the same checks as swapPairs apply.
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
            // Mismatched lengths, empty arrays and more than 127 pairs all return without sending
            // and without an error.
            if(sources.length <= 127) {
               for(int i = 0; i < sources.length; ++i) {
                  if(sources[i].getGroupType() == destinations[i].getGroupType() && sources[i].getSlotIndex() == destinations[i].getSlotIndex()) {
                     return;
                  }

                  if(sources[i].getSlotIndex() < 0 || destinations[i].getSlotIndex() < 0) {
                     return;
                  }
               }

               // Reached only when every pair passed both checks, so the whole batch is sent as a
               // single SwapPacket.
               this.outbox.enqueue(new SwapPacket(sources, destinations));
            }
         }
      }
   }

   public final void sendObjectRequest(int id, byte action, PlacementData ref, short amount, byte mode) {
      this.outbox.enqueue(new ItemUpdatePacket(id, action, ref, amount, mode));
   }

   public final void sendIdRequest(int id) {
      this.outbox.enqueue(new IntPacket3(id));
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
         // A ClientPacket goes out first whenever an outbox exists, whatever the instance state.
         connection.enqueue(new ClientPacket());
      }

      ChatConnection instance = this.pendingInstance;
      // This branch has no closed test. A closed instance that is still referenced is not null, so
      // it gets no new check here and only the state-3 test applies.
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

         // The first endpoint is the fallback when no name matches the preferred one.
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
      MessageType[] types = MessageType.VALUES;
      int count = types.length;

      int i;
      MessageType type;
      for(i = 0; i < count; ++i) {
         type = types[i];
         // Every type the chosen endpoint does not list becomes a candidate for masking.
         if(!endpoint.items.contains(type)) {
            blocked.add(type);
         }
      }

      types = MessageType.VALUES;
      count = types.length;
      short allBits = 0;

      for(i = 0; i < count; ++i) {
         type = types[i];
         // Broadcast types are always masked, whatever the endpoint supports.
         if(type.broadcast) {
            blocked.add(type);
         }

         // allBits collects the bit of every message type, masked or not.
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
            // Each newly masked type gets its own notice, sent on that type's channel.
            String text = Strings4.format(1523, Strings4.get(masked.nameId));
            this.sendSystemMessage(text, masked);
         }

         if(!newlyMasked.isEmpty()) {
            // A refresh follows only when at least one type was masked by this call.
            this.refreshAnnouncements();
         }
      }

   }

   /**
    * This runs after each completed local-player step. It assumes playerState is set whenever
    * world.player is. The score drops by 1 and is clamped at 0.
    */
   public final void consumeHealingItem() {
      // Runs only while the local player entity exists.
      ConfigState player = this.world.player;
      if(player != null) {
         ItemData state = this.playerState;
         // For example, score 0 becomes -1 here and is then set back to 0.
         short score = (short)(state.score - 1);
         state.score = score;
         if(score < 0) {
            state.score = 0;
         }

         short phase = state.phase;
         short lane = state.lane;
         if(phase > 0 || lane > 0) {
            // While the player is paused, neither counter ticks, but the prompt checks below still
            // run on the unchanged values.
            if(!player.paused) {
               // Lane counts down only once phase is already below 1. When it drops below 1, the
               // effect is cleared and tint reset.
               if(phase < 1 && lane > 0 && (state.lane = (short)(lane - 1)) < 1) {
                  state.kind = Rarity.NONE;
                  state.tint = 0;
                  state.lane = 0;
               }

               if(phase > 0) {
                  // Example: phase 2 becomes 1, and the slot prompt fires in the same call, since
                  // 2 - 1 is 1.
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
                  // Only itemBags[1] is searched for the item.
                  hasItem = this.itemBags[1].contains((byte)-1, slot, (short)1);
               } else {
                  hasItem = false;
               }

               if(slot < 1) {
                  // A slot below 1 has no item to look up, so a fixed string names it instead.
                  itemName = Strings4.get(245079);
               } else {
                  itemName = Strings4.get(ItemRegistry.instance.getOrCreate(slot).nameId);
               }

               if(hasItem) {
                  // Answer 1 is the yes button. Any other answer does nothing.
                  GameClient.dialogs.show(Strings4.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        // The item use is posted to the event bus instead of running inside the
                        // dialog callback.
                        ClientContext.renderer.post(() -> this.useItemOnTarget(slot, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  // Returning here skips the error at the end of the method.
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
               itemName = Strings4.get((tint < 1?ItemRegistry.instance.getOrCreate((short)1041):ItemRegistry.instance.getOrCreate(tint)).nameId);
               if(hasItem) {
                  GameClient.dialogs.show(Strings4.format(6012, itemName), DialogType.MSG_YESNO, answer -> {
                     if(answer == 1) {
                        ClientContext.renderer.post(() -> this.useItemOnTarget(tint, 0, 0, (short)1, (byte)-1));
                     }
                  });
                  return;
               }
            }

            // This is reached when the matching item is not in itemBags[1].
            this.showError(Strings4.format(6011, itemName));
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

      ShopCacheEntry cached = (ShopCacheEntry)((Map)entries.get(kind)).get(key);
      if(cached == null) {
         cached = null;
      } else if(System.currentTimeMillis() >= cached.stamp) {
         ((Map)entries.get(kind)).put(key, null);
         cached = null;
      }

      if(cached != null) {
         this.onDataLoaded(shopId, kind, key, cached);
      } else {
         // On a miss or an expired entry, a request is queued and onDataLoaded is not called here.
         this.outbox.enqueue(new CacheRequestPacket(shopId, kind.code, key.code));
      }

   }

   public final PendingState getPendingState() {
      return this.pending;
   }

   /**
    * Returns true once and clears the flag.
    */
   public final boolean consumePendingFlag() {
      // For example, two calls after the flag is set give true and then false.
      boolean flag = this.pendingFlag;
      if(flag) {
         this.pendingFlag = false;
         return true;
      } else {
         return flag;
      }
   }

   public abstract void showError(String text);

   public abstract void showInfo(String text);

   public abstract void onReady();

   public abstract void onClosed();

   public final InventoryType getCurrentScreen() {
      return this.currentScreen;
   }

   public abstract void onDataLoaded(byte shopId, BattleKind kind, Key key, ShopCacheEntry data);

   public abstract void onMapChanged(Language language, MessageType type, boolean first, boolean second);

   public abstract void onPokemonChanged(UnitCard member);

   public abstract void onModelChanged(Episode model);

   public abstract void onEvent(NetworkTask event);

   public final void tryStartBattle() {
      EntityRegistry registry = this.world;
      ConfigState player = registry.player;
      // Requires both an effect at the player and a player entity. Otherwise nothing changes.
      if(registry.getEffectAtPlayer() != null && player != null) {
         // A cancelled trade skips the whole start, leaving movement unblocked.
         if(!this.tradeCancelled) {
            // The player's effects are blocked, and so are its parent's effects when it has a
            // parent.
            player.effects.blocked = true;
            Entity parent = player.parent;
            if(parent != null) {
               parent.effects.blocked = true;
            }

            Unit2 tile = player.data.resolveSpec();
            if(tile == null) {
               return;
            }

            if(tile instanceof CollisionTile) {
               // Collision tiles also attempt travel before the pass rules run.
               GameClient.clientHolder.screen.tryTravel(tile, false, true);
            }

            // The result of canPass is not used here.
            tile.getRules().canPass(tile, player, true);
         }
      }

   }

   public final void handleEncounter(byte action, short first, short second) {
      // A null cutscene means none exists for this pair, so the action is acknowledged at once.
      BaseScreen cutscene = EncounterCutscenes.create(first, second, false);
      if(cutscene == null) {
         this.sendAction(action, (byte)0);
      } else {
         // The action is acknowledged only after the cutscene finishes. Without a cutscene it is
         // sent immediately.
         cutscene.onFinish = () -> {
            this.sendAction(action, (byte)0);
         };
         ClientHolder screens = GameClient.clientHolder;
         BaseScreen previous = screens.stage;
         // A replaced cutscene is force-finished, disposed and its onFinish run, so its own
         // pending action is still sent.
         if(previous != null) {
            if(!previous.finished) {
               previous.finished = true;
               previous.onDispose();
            }

            // A modal cutscene disabled HUD input, so it is turned back on before the next
            // cutscene takes over.
            if(previous.isModal()) {
               GameHud.instance.setInputEnabled(true);
            }

            previous.dispose();
            Runnable onFinish = previous.onFinish;
            if(onFinish != null) {
               onFinish.run();
            }
         }

         // The new cutscene is installed only after the previous one is fully cleaned up.
         screens.stage = cutscene;
      }
   }

   public final void queueDialog(byte action) {
      // The dialog is built for the current player entity, and the action is sent when it
      // finishes.
      MessageDialog dialog = new MessageDialog(this.world.player);
      dialog.onFinish = () -> {
         this.sendAction(action, (byte)0);
      };
      // addFirst puts this dialog ahead of everything already queued.
      GameClient.clientHolder.dialogQueue.addFirst(dialog);
   }

   public abstract void onCommand(short command);

   /**
    * For category 3 items other than 19, 70, 91 and 100, a repeat use on the same species skips
    * the prompt and sends the action directly.
    */
   public final void handleItemUse(byte action, short category, short itemId, short target) {
      boolean alreadyUsed = false;
      if(category == 3) {
         if(itemId != 19 && itemId != 70 && itemId != 91 && itemId != 100) {
            // With remember set, the first use on a species stores it and returns false, so a
            // prompt is shown. A second use of the same item on that species returns true.
            alreadyUsed = this.checkPartyMember(itemId, target, true);
         } else {
            alreadyUsed = false;
         }
      }

      if(alreadyUsed) {
         this.sendAction(action, (byte)0);
         // Item 15 also queues the cut animation directly on the action queue, without waiting for
         // a prompt.
         if(itemId == 15) {
            MoveController effects = GameClient.registry.player.effects;
            int count = 1;
            MapAction[] animations = new MapAction[]{MapAction.animation_cut};
            // animationQueue is locked while it is appended.
            synchronized(effects.actionQueue) {
               for(int i = 0; i < count; ++i) {
                  MapAction animation = animations[i];
                  if(animation != null) {
                     effects.actionQueue.add(new ForwardingAction(animation, 0));
                  }
               }
            }
         }
      } else {
         ClientHolder screens = GameClient.clientHolder;
         ActionPrompt prompt = new ActionPrompt(category, itemId, target);
         // Confirming the prompt runs afterAnimation, which sends the action and, for item 15,
         // queues the same animation.
         prompt.onConfirm = () -> {
            this.afterAnimation(action, itemId);
         };
         screens.show(prompt);
      }
   }

   public final void queueDialogAction(byte action, short itemId, boolean flag, byte mode) {
      ClientHolder screens = GameClient.clientHolder;
      ActionPrompt prompt = new ActionPrompt(itemId, flag, mode);
      // Here the action is sent only on confirmation, with argument 0.
      prompt.onConfirm = () -> {
         this.sendAction(action, (byte)0);
      };
      screens.show(prompt);
   }

   /**
    * A negative target carries the species in its low 12 bits. For example, (short)0x8019 gives
    * 0x019 = 25. Otherwise the species is read from the party slot, and a missing member gives 0.
    */
   public final boolean checkPartyMember(short itemId, short target, boolean remember) {
      short speciesId;
      if(target < 0) {
         speciesId = (short)(target & 4095);
      } else {
         // The party team is read from GameClient.gameHandle instead of this session, and it must
         // exist, as its result is used without a null test.
         UnitCard member = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getBySlot(target);
         if(member != null) {
            speciesId = member.stats.speciesId;
         } else {
            speciesId = 0;
         }
      }

      boolean seen;
      // Species 0 never counts as seen. With remember set, an unseen species is stored, so the
      // next use of the same item on it returns true.
      if(speciesId != 0 && this.statusMap.get(itemId) == speciesId) {
         seen = true;
      } else {
         seen = false;
      }

      if(!seen && remember) {
         // Storing overwrites any species recorded earlier for this item, so each item tracks one
         // species.
         this.statusMap.put(itemId, speciesId);
      }

      return seen;
   }

   /**
    * Nothing happens without donateKey, which is hex-encoded into the URL. If the browser cannot
    * open it, a centred popup replaces any existing popup.
    */
   public final void openDonatePage() {
      if(this.donateKey != null) {
         // Locale.ROOT keeps the lowercase platform name the same under any default locale, such
         // as Turkish.
         String url = Strings.builder("https://game.example/donate/?account_id=").append(GameClient.gameHandle.playerId).append("&key=").append(HexUtil.toHex(this.donateKey)).append("&local=").append(ClientSettings.lang).append("&os=").append(Platform.current.name.toLowerCase(Locale.ROOT)).toString();
         if(!ClientContext.net.openInBrowser(url)) {
            GameHud hud = GameHud.instance;
            Widget popup = hud.popup;
            if(popup != null) {
               // The old popup is removed from the HUD before the new one is stored, so at most
               // one popup stays attached.
               popup.remove();
               hud.popup = null;
            }

            DonationDialog dialog = new DonationDialog(url);
            hud.popup = dialog;
            hud.addWindow(dialog);
            // pack sizes the dialog before centring, so the position uses its final width and
            // height.
            hud.popup.pack();
            // For example, an 800-wide holder and a 300-wide popup give x = 400 - 150 = 250.
            hud.popup.setPosition(GameClient.clientHolder.getWidth() / 2 - hud.popup.width / 2, GameClient.clientHolder.getHeight() / 2 - hud.popup.height / 2);
         }

      }
   }

   public final void disconnectAll() {
      Iterator iterator = this.world.iterator();

      while(iterator.hasNext()) {
         Entity entity = (Entity)iterator.next();
         // Only ConfigState entities are detached, and all other entities are left alone.
         if(entity instanceof ConfigState) {
            ((ConfigState)entity).detach();
         }
      }

      Tracker tracker = GameClient.tracker;
      // The tracker task is posted to the renderer instead of running here.
      ClientContext.renderer.post(new TrackerTask(tracker));
   }

   public final long getStartTimeMillis() {
      return this.startTimeMillis;
   }

   /**
    * This is parsed once from "key,value,..." text. Parity comes from the position, including
    * empty parts, so "3,7,5,1" gives {3:7, 5:1}. A non-number clears the stored preference and all
    * parsed flags. The loaded mark is set even then.
    */
   public final int getRangeFlag(int key) {
      if(!this.rangeFlagsLoaded) {
         // Stored as comma-separated key,value pairs
         if(!ClientSettings.rangeFlagData.isEmpty()) {
            String[] parts = ClientSettings.rangeFlagData.split(",");
            // A single part cannot form a pair, so text like "7" adds nothing.
            if(parts.length >= 2) {
               int currentKey = 0;

               for(int i = 0; i < parts.length; ++i) {
                  // An empty part is skipped but still advances i, so "3,,5" takes 5 as a key and
                  // adds no pair.
                  if(!parts[i].isEmpty()) {
                     int value;
                     try {
                        value = Integer.parseInt(parts[i]);
                     } catch (NumberFormatException e) {
                        ClientSettings.setRangeFlagData(null);
                        this.rangeFlags.clear();
                        break;
                     }

                     // An unpaired trailing key is dropped. For example, "3,7,5" gives only {3:7}.
                     if(i % 2 == 0) {
                        currentKey = value;
                     } else {
                        this.rangeFlags.put(currentKey, value);
                     }
                  }
               }
            }
         }

         this.rangeFlagsLoaded = true;
      }

      return this.rangeFlags.getOrDefault(key);
   }

   /**
    * This uses the same format as the range flags. A flag is true only when its stored value is
    * exactly 1.
    */
   public final boolean getFieldFlag(int key) {
      if(!this.fieldFlagsLoaded) {
         // Stored as comma-separated key,value pairs
         String[] parts = ClientSettings.fieldFlagData.split(",");
         if(parts.length >= 2) {
            int currentKey = 0;

            for(int i = 0; i < parts.length; ++i) {
               if(!parts[i].isEmpty()) {
                  int value;
                  try {
                     value = Integer.parseInt(parts[i]);
                  } catch (NumberFormatException e) {
                     ClientSettings.setFieldFlagData(null);
                     this.fieldFlags.clear();
                     break;
                  }

                  if(i % 2 == 0) {
                     currentKey = value;
                  } else {
                     this.fieldFlags.put(currentKey, value);
                  }
               }
            }
         }

         this.fieldFlagsLoaded = true;
      }

      // Any other stored value, including 2 or -1, reads as false.
      return this.fieldFlags.getOrDefault(key) == 1;
   }

   public final byte getStatusByte() {
      return this.statusByte;
   }

   /**
    * The check is started unless the client is offline, sandbox or mobile, or an instance is still
    * open.
    */
   public final void setMapData(byte[] mapBytes, EndpointRecord[] mapLinks) {
      // Both arrays are stored as given, without copying.
      this.mapBytes = mapBytes;
      this.mapLinks = mapLinks;
      // The offline and sandbox-or-mobile checks are made only here. The other starters of the
      // check do not repeat them.
      if((this.pendingInstance == null || this.pendingInstance.closed) && !ClientSettings.offline && !GameClient.isSandboxOrMobile()) {
         TaskScheduler scheduler = TaskScheduler.instance;
         Runnable task = this::checkAnnouncements;
         scheduler.executor.execute(task);
      }

   }

   public final boolean hasDd() {
      return this.ddArray.length > 0;
   }

   public final short[] getDdArray() {
      return this.ddArray;
   }

   public final int[] getSsArray() {
      return this.ssArray;
   }

   /**
    * flags must be at least as long as ids, since it is indexed in parallel. An unknown id gives
    * false.
    */
   public final boolean isKnownId(short id) {
      // The first matching position wins when ids holds duplicates.
      short[] known = this.ids;
      int index = 0;

      while(true) {
         if(index >= known.length) {
            index = -1;
            break;
         }

         if(id == known[index]) {
            break;
         }

         ++index;
      }

      return index < 0?false:this.flags[index];
   }

   /**
    * Teams are searched in the given order, and missing teams are skipped.
    */
   public final UnitCard findPokemonInTeams(int id, ConstantsKeys... types) {
      for(ConstantsKeys type : types) {
         // Going through getTeamByType means a TRADE entry searches the active trade team.
         Team team = this.getTeamByType(type);
         if(team != null) {
            UnitCard member = team.findById(id);
            if(member != null) {
               return member;
            }
         }
      }

      return null;
   }

   public final void sendItemRequest(byte action, int id, short amount) {
      // Passes a null placement and mode 0 to the general object request.
      this.sendObjectRequest(id, action, null, amount, (byte)0);
   }

   public final void sendPairRequest(byte first, byte second, int value) {
      this.outbox.enqueue(new PairRequestPacket(first, second, value));
   }

   public final void sendIntByte(int value, byte flag) {
      this.outbox.enqueue(new ByteIntPacket(value, flag));
   }

   public final void move(byte direction, boolean run, boolean sneak) {
      Selectable dialog = this.activeDialog;
      if(dialog != null) {
         // An active dialog that reports a selection swallows the input. Otherwise the dialog is
         // dropped and movement continues.
         if(dialog.isSelected(false, 0)) {
            return;
         }

         this.activeDialog = null;
      }

      // This assumes world.player is non-null while movement input arrives.
      ConfigState player = this.world.player;
      // A different direction first only turns the player in place
      if(player.data.variant != direction && direction != -1 && player.effects.isReady() && TimeState.currentTime - player.effects.nextMoveTime > player.effects.moveDuration + 100 && player.effects.actionQueue.isEmpty() && player.effects.tryStartMove(direction)) {
         this.outbox.enqueue(new TurnPacket(direction));
         // With sneak set, the turn does not end the input, and a step is also attempted.
         if(!sneak) {
            return;
         }
      }

      // The snapshot is taken before any movement, with only the direction replaced. The
      // MovePacket therefore carries the starting position and the requested facing.
      BlockSpec snapshot = new BlockSpec(player.data);
      // This is kept so a failed step can still report a facing change made during the attempt.
      byte previousDirection = player.data.variant;
      if(direction != -1) {
         snapshot.variant = direction;
      }

      boolean moved;
      // done is left with moved already assigned. Breaking out of failed, or falling out of any
      // branch, reaches moved = false below.
      done: {
         failed: {
            MoveController mover = player.effects;
            // A mover that is not ready reports a failed step, which sends at most a TurnPacket.
            if(mover.isReady()) {
               Cache2.flush();
               RenderableBase model = mover.entity.getBehavior();
               if(model.forcedState != -1) {
                  model.forcedState = -1;
               }

               // Both mode flags start cleared on every attempt, and the branches below set them
               // again.
               mover.fastMove = false;
               mover.sneaking = false;
               BlockSpec data = mover.entity.data;
               // Start position, rotation and weight are captured before any change to the entity
               // data.
               short startX = data.posX;
               short startY = data.posY;
               byte rotation = data.rotation;
               float weight = data.getWeight();
               EntityRegistry registry = GameClient.registry;
               BlockSpec current = mover.entity.data;
               Battle map = registry.getEffectAt(current.kind, current.group, current.index);
               // With no map at the player's current position, the step fails.
               if(map != null) {
                  Unit2 from = mover.entity.data.resolveSpec();
                  if(direction != -1) {
                     if(from != null) {
                        from.getRules();
                     }

                     BlockSpec facing = mover.entity.data;
                     if(facing.variant != direction) {
                        // Facing is changed in the entity data now, so a failed step still shows a
                        // direction change when compared with previousDirection.
                        facing.variant = direction;
                     }
                  }

                  short targetY;
                  short targetX;
                  // Direction codes: 0 is y+1, 1 is y-1, 2 is x-1, 3 is x+1. Any other value,
                  // including -1, keeps the current tile.
                  switch(direction) {
                  case 0:
                     targetY = (short)(startY + 1);
                     targetX = startX;
                     break;
                  case 1:
                     targetY = (short)(startY - 1);
                     targetX = startX;
                     break;
                  case 2:
                     targetX = (short)(startX - 1);
                     targetY = startY;
                     break;
                  case 3:
                     targetX = (short)(startX + 1);
                     targetY = startY;
                     break;
                  default:
                     targetY = startY;
                     targetX = startX;
                     break;
                  }

                  Unit2 to;
                  // Linked tiles give their neighbour directly. Other neighbours are looked up at
                  // the current tile's height, or at 0 when the player stands on no tile.
                  if(from != null && from.isSpecial()) {
                     to = from.getNeighbor(direction);
                  } else {
                     float height;
                     if(from == null) {
                        height = 0.0F;
                     } else {
                        height = from.getWeight();
                     }

                     to = map.findTile(targetX, targetY, height);
                  }

                  if(from != null) {
                     DefaultRules behavior = from.getRules();
                     if(behavior instanceof SlideAction) {
                        // A SlideAction source tile may replace the target chosen above.
                        to = from.getRules().resolve(map, from, to, direction);
                     }
                  }

                  if(run && from != null && !from.getRules().allowsExit()) {
                     // The source tile's allowsExit decides whether a run can start here.
                     run = false;
                  }

                  // Flag 4 with sneak and no direction is an in-place sneak. It counts as moved,
                  // but direction -1 means no MovePacket goes out.
                  if(mover.entity.hasFlags((byte)4) && sneak && !mover.fastMove && direction == -1) {
                     mover.sneaking = true;
                     mover.setNextMoveTime(0L);
                     mover.entity.paused = run;
                     mover.updateMoveSpeed();
                     moved = true;
                     break done;
                  }

                  // Sneak is cleared here unless all its conditions hold, so the flags sent with
                  // the packet match what happened.
                  if(sneak && !mover.entity.hasFlags((byte)17) && mover.entity.hasFlags((byte)4) && !mover.fastMove && to != null && !to.getRules().isOpen(direction)) {
                     mover.sneaking = true;
                  } else {
                     sneak = false;
                  }

                  // This loop runs while the target cannot be entered. A sliding tile pushes the
                  // target one more tile in the same direction, switches to fastMove and drops
                  // sneaking. A linked tile supplies its own neighbour. Anything else ends the
                  // step inside the loop.
                  while(to != null && !mover.canEnter(from, to, direction, run, sneak, mover.fastMove)) {
                     if(to.getRules().isOpen(direction)) {
                        mover.fastMove = true;
                        sneak = false;
                        switch(direction) {
                        case 0:
                           ++targetY;
                           break;
                        case 1:
                           --targetY;
                           break;
                        case 2:
                           --targetX;
                           break;
                        case 3:
                           ++targetX;
                           break;
                        default:
                           break;
                        }

                        if(to.isSpecial()) {
                           to = to.getNeighbor(direction);
                           continue;
                        }

                        // Later tiles in a slide are looked up by layer rotation instead of by
                        // height.
                        to = map.getTileAt(targetX, targetY, rotation);
                        continue;
                     }

                     // The leave and enter handlers run here only when no entity occupies the
                     // target.
                     if(!GameClient.registry.hasEntityMatching(mover.entity.data.rotation, to)) {
                        byte moveFlags = FlagHelper.combine(run, sneak);
                        // A leave or enter handler returning true consumes the step. It counts as
                        // not moved, so at most a TurnPacket is sent.
                        if(from != null && from.checkMove(from, mover.entity, direction, moveFlags) || to.checkInteract(to, mover.entity, direction, moveFlags)) {
                           break failed;
                        }
                     }

                     // Mover timing is reset even for a blocked step, so speed reflects the run
                     // state just requested.
                     mover.entity.paused = run;
                     mover.setNextMoveTime(0L);
                     mover.updateMoveSpeed();
                     BlockSpec turned = mover.entity.data;
                     turned.variant = direction;
                     // If an NPC is at the target and its registry entry has nonzero flags, the
                     // bump is skipped and the step counts as moved. Any other occupant plays the
                     // bump sound and fails the step.
                     if(GameClient.registry.hasEntityMatching(turned.rotation, to)) {
                        EntityRegistry entities = GameClient.registry;
                        byte layer = mover.entity.data.rotation;
                        Iterator iterator = entities.entities.values().iterator();
                        Npc blocker;
                        while(true) {
                           if(!iterator.hasNext()) {
                              blocker = null;
                              break;
                           }

                           Entity other = (Entity)iterator.next();
                           if(other.isNpc() && other.canTrigger(layer, to)) {
                              blocker = (Npc)other;
                              break;
                           }
                        }

                        npcCheck: {
                           if(blocker != null && blocker.definition.defaultFlags != 0) {
                              break npcCheck;
                           }

                           // The bump sound is limited to once per 500 ms per mover through
                           // lastBumpTime.
                           if(to.getRules().accepts(mover.entity, direction) && TimeState.currentTime - mover.lastBumpTime > 500L) {
                              GameClient.sound.play(true, (byte)2, (short)1370, 0.0F);
                              mover.lastBumpTime = TimeState.currentTime;
                           }

                           break failed;
                        }
                     } else if(to.getRules().accepts(mover.entity, direction) && TimeState.currentTime - mover.lastBumpTime > 500L) {
                        GameClient.sound.play(true, (byte)2, (short)1370, 0.0F);
                        mover.lastBumpTime = TimeState.currentTime;
                     }

                     // A blocked step that no handler consumed still counts as moved, so a
                     // MovePacket is sent for it.
                     moved = true;
                     break done;
                  }

                  // The target tile can also cancel running, independently of the source tile's
                  // check.
                  if(run && to != null && !to.getRules().allowsExit()) {
                     run = false;
                  }

                  // The flags are recomputed because run and sneak may have been cleared above.
                  byte moveFlags = FlagHelper.combine(run, sneak);
                  boolean blocked;
                  // Either handler returning true blocks the step. onLeave runs first, and onEnter
                  // is skipped when onLeave blocks.
                  if(from != null && from.checkMove(from, mover.entity, direction, moveFlags) || to != null && to.checkInteract(to, mover.entity, direction, moveFlags)) {
                     blocked = true;
                  } else {
                     blocked = false;
                  }

                  if(!blocked) {
                     mover.entity.paused = run;
                     mover.setNextMoveTime(0L);
                     // Having no target tile is a failed step. It plays the bump sound and falls
                     // through to the turn-only report.
                     if(to == null) {
                        if(TimeState.currentTime - mover.lastBumpTime > 500L) {
                           GameClient.sound.play(true, (byte)2, (short)1370, 0.0F);
                           mover.lastBumpTime = TimeState.currentTime;
                        }

                        mover.updateMoveSpeed();
                        moved = false;
                        break done;
                     }

                     // The interpolation start depends on how the step was reached. A linked
                     // source tile uses its own position with y and z swapped. A centered tile
                     // uses the tile centre (start + 0.5). A target within 2 tiles on both axes
                     // starts from the old tile. A longer jump starts one step short of the
                     // destination. For example, a link from x=10 to a tile at x=20 with
                     // targetX=11 starts at 20 - (11 - 10) = 19.
                     int distanceX = Math.abs(startX - to.getPosX());
                     int distanceY = Math.abs(startY - to.getPosY());
                     if(from != null && from.isSpecial()) {
                        mover.targetPos.set(from.getCommand());
                        Vector3 target = mover.targetPos;
                        float y = target.y;
                        target.y = target.z;
                        target.z = y;
                     } else if(from instanceof CollisionTile) {
                        mover.targetPos.set(startX + 0.5F, startY + 0.5F, weight);
                     } else if(distanceX <= 2 && distanceY <= 2) {
                        mover.targetPos.set(startX, startY, weight);
                     } else {
                        // For example, startX 10, targetX 11 and a destination at x 20 give x = 20
                        // - 1 = 19.
                        mover.targetPos.set(to.getPosX() - (targetX - startX), to.getPosY() - (targetY - startY), weight);
                     }

                     // The moving flag is set before riders are moved.
                     mover.moving = true;
                     mover.moveRiders(mover.entity, from);
                     // Only the local player loads sections. The section index is tile / section
                     // size. For example, tile (37,12) with 16x16 sections loads section (2,0). A
                     // size below 1 falls back to section (0,0).
                     if(to.getContext().isTiled() && WeaponRules.isWeapon(to.getContext().kind) && mover.entity.isInteractive()) {
                        TiledContext sectioned = (TiledContext)to.getContext();
                        short tileX = to.getPosX();
                        short tileY = to.getPosY();
                        int sectionWidth;
                        int sectionHeight;
                        MapSection section;
                        if((sectionWidth = sectioned.cols) >= 1 && (sectionHeight = sectioned.rows) >= 1) {
                           section = sectioned.getCell(tileX / sectionWidth, tileY / sectionHeight);
                        } else {
                           section = sectioned.getCell(0, 0);
                        }

                        if(section != null) {
                           sectioned.selectCell(section);
                        }
                     }

                     // Group and index are updated before place() so the entity data names the
                     // destination map.
                     BlockSpec arrived = mover.entity.data;
                     byte mapGroup = to.getContext().group;
                     byte mapIndex = to.getContext().index;
                     arrived.group = mapGroup;
                     arrived.index = mapIndex;
                     if(to instanceof CollisionTile) {
                        // Collision tiles pass their type straight through as the layer, without
                        // the negative-layer fallback below.
                        mover.entity.data.setValues(to.isSpecial(), to.getPosX(), to.getPosY(), to.getType(), direction);
                     } else {
                        BlockSpec placed = mover.entity.data;
                        boolean linked = to.isSpecial();
                        short tileX = to.getPosX();
                        short tileY = to.getPosY();
                        byte layer;
                        // A negative tile layer keeps the entity's current rotation as its layer.
                        if(to.getType() < 0) {
                           layer = mover.entity.data.rotation;
                        } else {
                           layer = to.getType();
                        }

                        placed.setValues(linked, tileX, tileY, layer, direction);
                     }

                     // The move start time is stamped before the speed and duration are updated.
                     mover.moveStartTime = TimeState.currentTime;
                     mover.updateMoveSpeed();
                     if(from != null) {
                        DefaultRules behavior = from.getRules();
                        // The source tile's transition time overrides moveDuration only when it is
                        // positive.
                        if(behavior.compare(from, to) > 0) {
                           DefaultRules fromBehavior = from.getRules();
                           // compare is called again here instead of reusing the first result.
                           mover.moveDuration = fromBehavior.compare(from, to);
                        }
                     }

                     // On each completed local step, the per-step counters tick and the position
                     // is mirrored into playerState.
                     if(mover.entity.isInteractive()) {
                        // The counters are ticked on GameClient.gameHandle, which is not
                        // necessarily this session.
                        GameClient.gameHandle.consumeHealingItem();
                        BlockSpec position = mover.entity.data;
                        ItemData state = GameClient.gameHandle.playerState;
                        byte kind = position.kind;
                        byte group = position.group;
                        byte index = position.index;
                        short posX = position.posX;
                        short posY = position.posY;
                        state.colorCode = kind;
                        state.tier = group;
                        state.stage = index;
                        state.rate = posX;
                        state.layer = posY;
                     }

                     // The arrive and depart hooks run only when the tile changed. Arrive runs
                     // before depart.
                     if(from != to) {
                        to.getRules().canSwap(to, from, mover.entity, moveFlags);
                        if(from != null) {
                           from.getRules().onEnter(mover.entity, from);
                           mover.updateBikeItem(from);
                        }
                     }

                     BlockSpec finished = mover.entity.data;
                     // lastVariant records the facing at the end of a completed step.
                     finished.lastVariant = finished.variant;
                     moved = true;
                     break done;
                  }
               }
            }
         }

         // Reached by every failed path, including a consumed handler, a bump on an occupant, a
         // missing map or a mover that is not ready.
         moved = false;
      }

      // A MovePacket needs a real direction. A failed step sends a TurnPacket only if the facing
      // changed during the attempt.
      if(moved) {
         if(direction != -1) {
            // The packet carries the snapshot taken before the step, not the position reached.
            this.outbox.enqueue(new MovePacket(snapshot, run, sneak));
         }
      } else {
         byte newDirection = player.data.variant;
         // The facing change may come from the turn inside the attempt, so a blocked step can
         // still report it.
         if(previousDirection != newDirection) {
            this.outbox.enqueue(new TurnPacket(newDirection));
         }
      }

   }

   public final ArrayList collectNames() {
      ArrayList names = new ArrayList<>();
      Iterator iterator = this.seenNames.iterator();
      if(!iterator.hasNext()) {
         return names;
      }

      CastGuard.requireNull(iterator.next());
      throw null;
   }

   /**
    * 6 is returned when there is no outbox.
    */
   public final int getSceneHeight() {
      CompressedConnection connection = this.outbox;
      // For example, an outbox in state 5 gives 5, which is the value the announcement checks
      // require.
      return connection == null?6:connection.state;
   }

   static {
      // Each of the 8 rows has 5 slots. An empty array marks a slot with no value, so check the
      // length before reading index 0.
      short[][][] table = new short[8][][];
      short[][] row0 = new short[5][];
      row0[0] = new short[]{360};
      row0[1] = new short[]{259, 272};
      row0[2] = new short[]{5450};
      row0[3] = new short[]{8450};
      row0[4] = new short[]{9450};
      table[0] = row0;
      short[][] row1 = new short[5][];
      row1[0] = new short[]{361};
      row1[1] = new short[]{361};
      row1[2] = new short[]{5442};
      row1[3] = new short[]{8442};
      row1[4] = new short[]{9442};
      table[1] = row1;
      short[][] row2 = new short[5][];
      row2[0] = new short[]{264};
      row2[1] = new short[]{264};
      row2[2] = new short[]{5447};
      row2[3] = new short[]{8447};
      row2[4] = new short[]{9447};
      table[2] = row2;
      short[][] row3 = new short[5][];
      row3[0] = new short[]{263};
      row3[1] = new short[]{263};
      row3[2] = new short[0];
      row3[3] = new short[]{8446};
      row3[4] = new short[]{9446};
      table[3] = row3;
      short[][] row4 = new short[5][];
      row4[0] = new short[]{262};
      row4[1] = new short[]{262};
      row4[2] = new short[0];
      row4[3] = new short[]{8445};
      row4[4] = new short[]{9445};
      table[4] = row4;
      short[][] row5 = new short[5][];
      row5[0] = new short[]{268};
      row5[1] = new short[]{268};
      row5[2] = new short[]{5448};
      row5[3] = new short[]{8448};
      row5[4] = new short[]{9448};
      table[5] = row5;
      short[][] row6 = new short[5][];
      row6[0] = new short[]{261};
      row6[1] = new short[]{261};
      row6[2] = new short[]{5471};
      row6[3] = new short[]{5471};
      row6[4] = new short[]{9471};
      table[6] = row6;
      short[][] row7 = new short[5][];
      row7[0] = new short[0];
      row7[1] = new short[]{1540};
      row7[2] = new short[0];
      row7[3] = new short[0];
      row7[4] = new short[0];
      table[7] = row7;
      rangeTable = table;
      previewMode = 0;
      defaultLimit = 95;
      // These are assigned in the static initializer, so they are set before any constructor or
      // instance initializer reads them.
      EMPTY_SHORTS = new short[0];
      EMPTY_INTS = new int[0];
      EMPTY_BOOLS = new boolean[0];
   }

   /** The species that make a wild battle special; the server sends none, so it stays empty. */
   public short[] specialSpecies = EMPTY_SHORTS;

   /** Whether the player's map is entered, so it is drawn and moves are taken. */
   public boolean ready;

   /** The account's characters, as the server lists them; the character panel shows one slot each. */
   public final ArrayList<PendingRequest> roster = new ArrayList<>();

   /**
    * Returns the live list, not a copy, so callers see and can make changes.
    */
   public final ArrayList<PendingRequest> getCharacters() {
      return this.roster;
   }

   /** The player's rank, as the server last sent it. */
   public short rank;

   /** The session's game data, which it holds itself; shortData is the list the server sent last. */
   public final GameSession gameData = this;
   /**
    * Replaced whenever the server sends a new list, and null before the first.
    */
   public ShortList shortData;

   /** The zones the server listed. */
   public final ZoneTable zoneTable = new ZoneTable();

   /** The values the server tunes slot by slot; null while none is open. */
   public Tuner tuner;

   /** The tile layers the server sets entry by entry; null until they are loaded. */
   public TileLayers tiles;

   /** The player's social lists; GuildMembershipFlag reads the ignored ids. */
   public final SocialLists social = new SocialLists();

   /** The action that waits for its answer; null while none does (ClickAction reads it). */
   public ActionState pendingAction;

   /** The settings the server gave the session; nothing fills them yet, so they keep 0. */
   public final SessionSettings settings = new SessionSettings();

   /**
    * The server's answer to a request (ResponseMessage): status 0 names both players and carries
    * the value, which the player is told; any other status refuses the request.
    */
   public void handleResponse(ResponseMessage response) {
      if (response.status == 0) {
         // For example, names "A" and "B" with value 3 show "A - B: 3".
         this.showInfo(response.nameA + " - " + response.nameB + ": " + response.value);
      } else {
         // For example, status 4 shows "Request refused (4)" as an error.
         this.showError("Request refused (" + response.status + ")");
      }
   }

   /** Whether the window is paused (iconified); a PauseSyncTask sets it from Main. */
   public boolean active;
}
