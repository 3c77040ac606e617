/*
 * Session subclass whose callbacks forward to the UI. Most read dialogs or the HUD into a local,
 * skip when absent, and post widget work to ClientContext.renderer instead of touching widgets on
 * the calling thread. Outgoing actions go through the outbox or sendAction. Several fields alias
 * shared singletons or the context itself, and the three registry getters return the same
 * registry.
 */
package app.ui;

import java.util.Map;

/**
 * The session of a player in a game world. StateUpdater creates it with the chosen world, the
 * player id and the ticket, and hands it the root of the game's widgets (dialogs), where the HUD is
 * shown. It answers the session's messages in that HUD; widget work runs on the renderer.
 */
public final class GameContext extends GameSession {
   public Dialogs dialogs;
   public InfoData infoWindow;
   public byte[] rawData;
   /** The combo energy that the battle boost timer eases towards; a regular battle clears it. */
   public float energy;
   /** The items held back from the bag's counts; null while none are (no message sets it yet). */
   public RejectionRecord reductions;
   /**
    * The flag that the bag menu holds each entry's holder against: it offers toolbar shortcuts
    * for the entries whose isPlayerOwned differs from it. No message sets it yet.
    */
   public boolean owner;
   /** The game's view, which the context is itself, and what takes a trader's unit there; null while nothing does. */
   public final GameContext view = this, context = this;
   public UnitCardHandler unitCardHandler;
   /** The world's text boxes, the queue the client's holder shares. */
   public final DialogQueue screens = DialogQueue.instance;
   /** The 3D map of the game, the one the client shares (GameClient.scene). */
   public final WorldScene scene = GameClient.scene;

   public final boolean isOwner() {
      return this.owner;
   }

   public GameContext(Part connection, int playerId, byte[] authKey) {
      super(connection, playerId, authKey);
   }

   private GameHud hud() {
      // Null when no dialogs are attached; callers must still check the HUD screen it returns.
      Dialogs dialogs = this.dialogs;
      return dialogs == null ? null : dialogs.hudScreen;
   }

   /**
    * The character editor opens over the game for the player, in the given mode and style.
    */
   public void openEditor(CharacterEditMode mode, int playerId, byte styleIndex) {
      // Not checked for null: dialogs must be set before this call, or the posted lambda fails on
      // the renderer.
      Dialogs dialogs = this.dialogs;
      ClientContext.renderer.post(() -> dialogs.add(new CustomizeWidget(mode, styleIndex, dialogs, playerId)));
   }

   @Override
   public boolean dispatchMessage(ChatMessage message) {
      // The message is logged even without a HUD; the call always reports it as handled.
      ChatLog.INSTANCE.addMessage(message);
      GameHud hud = this.hud();
      if(hud != null) {
         ClientContext.renderer.post(() -> hud.chatPane.refresh());
      }

      return true;
   }

   /**
    * The item goes out on the game connection: the item, the entity it is used on, the amount, the
    * bag slot and the mode.
    */
   @Override
   public void performCommand(short itemId, int target, int extra, short amount, byte slot, byte mode, boolean confirmed) {
      // The packet carries itemId, extra, amount, slot and mode; target and confirmed are not
      // sent.
      this.outbox.enqueue(new AttackPacket(itemId, extra, amount, slot, mode));
   }

   @Override
   public void showError(String text) {
      Dialogs dialogs = this.dialogs;
      if(dialogs != null) {
         // The local copy fixes which dialogs get the message; with none attached, the text is
         // dropped.
         ClientContext.renderer.post(() -> dialogs.showMessage(-1, text));
      }
   }

   @Override
   public void showInfo(String text) {
      Dialogs dialogs = this.dialogs;
      if(dialogs != null) {
         ClientContext.renderer.post(() -> dialogs.showMessage(text));
      }
   }

   /**
    * The bags changed: the open inventory shows their new contents.
    */
   @Override
   public void onReady() {
      GameHud hud = this.hud();
      InventoryTabbedFrame frame;
      // The stats window is read once, and the posted method reference is bound to that frame.
      if(hud != null && (frame = hud.statsWindow) != null) {
         ClientContext.renderer.post(frame::update);
      }
   }

   /**
    * A timed event ended what the open window showed, so the top window closes.
    */
   @Override
   public void onClosed() {
      Dialogs dialogs = this.dialogs;
      if(dialogs != null) {
         ClientContext.renderer.post(dialogs::dismiss);
      }
   }

   /**
    * The answer is kept where fetchCachedData looks, until its stamp; a kind with no map is not
    * kept.
    */
   @Override
   public void onDataLoaded(byte shopId, BattleKind kind, Key key, ShopCacheEntry data) {
      // Raw maps keyed by boxed shopId, then kind; the answer is stored only when both levels
      // exist, so a shop with no map keeps nothing either.
      Map byKind = (Map)ShopCache.INSTANCE.entries.get(shopId);
      Map byKey;
      if(byKind != null && (byKey = (Map)byKind.get(kind)) != null) {
         byKey.put(key, data);
      }
   }

   @Override
   public void onMapChanged(Language language, MessageType type, boolean first, boolean second) {
   }

   @Override
   public void onPokemonChanged(UnitCard member) {
      GameHud hud = this.hud();
      GameShopScreen party;
      if(hud != null && (party = hud.partyWindow) != null) {
         ClientContext.renderer.post(party::update);
      }
   }

   @Override
   public void onModelChanged(Episode model) {
      // Only stores the model; nothing is posted.
      this.currentModel = model;
   }

   @Override
   public void onEvent(NetworkTask event) {
      // The event itself runs later on the renderer.
      ClientContext.renderer.post(event);
   }

   /**
    * A script command acts as the player's action with that id.
    */
   @Override
   public void onCommand(short command) {
      // The cast keeps the low byte, so command 300 sends 44; the second argument is always 0.
      this.sendAction((byte)command, (byte)0);
   }

   /**
    * The map kind changed: the map screen drops a manual zoom, so its next resize takes the default.
    */
   public void onSurfaceChanged() {
      // Uses the shared client holder's screen, not this context's dialogs; does nothing without
      // one.
      WorldScreen screen = GameClient.clientHolder.screen;
      if(screen != null) {
         screen.prepareMove();
      }
   }

   /**
    * The HUD lays its windows out again on the renderer.
    */
   public void refreshLayout() {
      GameHud hud = this.hud();
      if(hud != null) {
         ClientContext.renderer.post(hud::layoutWindows);
      }
   }

   /**
    * The people of the world by id, as the match's ready check looks up its slots: the players,
    * the game's own characters and those who watch all stand in the world's entity registry.
    */
   public EntityRegistry getPlayers() {
      // All three getters return the same registry, so one lookup serves players, bots and
      // observers.
      return GameClient.registry;
   }

   public EntityRegistry getBots() {
      return GameClient.registry;
   }

   public EntityRegistry getObservers() {
      return GameClient.registry;
   }

   /** The session's bookkeeping under the name that the game shop reads its points by. */
   public final NetState shop = this.netState;

   /** The battle's last events have been shown: its screen closes and the world is shown again. */
   public void resume() {
      ClientHolder holder = GameClient.clientHolder;
      BattleScreen screen = holder.battleScreen;
      if(screen != null) {
         // The holder's reference is cleared before dispose, so the holder no longer hands out the
         // screen being torn down.
         holder.battleScreen = null;
         screen.dispose();
      }

      // Cleared whether or not a battle screen was open.
      GameClient.world = null;
   }
}
