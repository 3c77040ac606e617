/*
 * Gathers the running client's shared state as public fields that screens, HUD and battle code
 * read and replace: the current screens, the map state, the viewport and the renderer. Many
 * members are aliases: world, camera, sceneHolder, display and settings all refer to this holder,
 * session to state and tweenManager to tweens, so code written against different names reaches the
 * same objects. Every size query forwards to ClientContext.graphics, and the screen and safe-area
 * variants return the full window size. Some methods act on other singletons: show hands a screen
 * to Dialogs, and openPanel drives GameHud.instance and answers the server.
 */
package app.ui;

/**
 * The client's main holder, GameClient.clientHolder: the running game's state that screens and
 * panels reach through it, and the size they lay themselves out in.
 */
public class ClientHolder {
    /**
     * Volatile, so a write on one thread is seen by a read on another without further locking.
     */
    public volatile boolean hasError;
    /** The game screen's overlay while one is shown, and the scene that runs over the game. */
    public WorldScreen overlay;
    public BaseScreen stage;
    /** Dialogs of the world waiting to be shown, the first one first. */
    public final DialogQueue dialogQueue = DialogQueue.instance;
    /** The world screen the map is drawn on; null while none is shown. */
    public WorldScreen screen;
    /** The open battle screen; null outside a battle. */
    public BattleScreen battleScreen;
    /** What the loaded maps hold for their scripts; session is the same holder. */
    public final MapState state = new MapState(), session = state;
    /** Where the world is drawn on screen, for placing windows over entities. */
    public ViewportInfo viewport;
    /** The sprite batch that the HUD's widgets draw into. */
    public Renderer renderer;
    /** The touch layer's stick and pads while they are shown; null otherwise. */
    public StickController ready;

    /** Shows the prompt over the game's widgets. */
    public void show(ActionPrompt prompt) {
        // A new screen is created from the prompt on each call and passed to the Dialogs instance.
        Dialogs.instance.show(prompt.createScreen());
    }

    public int getWidth() {
        return ClientContext.graphics.getWidth();
    }

    public int getHeight() {
        return ClientContext.graphics.getHeight();
    }

    public int getScreenWidth() {
        return getWidth();
    }

    public int getScreenHeight() {
        return getHeight();
    }

    /** Whether a screen is open over the map, so tile effects wait. */
    public boolean currentScreen() {
        return this.overlay != null;
    }

    /**
     * Opens the town map of a map kind (2 the world, 3 a region, 4 the islands) for an item that
     * shows it, as the server asks with request id; with travel the item itself lets the player
     * travel from the map. The request is answered with 0 as the map opens.
     */
    public void openPanel(byte id, byte mapKind, boolean travel) {
        // With no HUD the map never opens, but the server is still answered with 0 below, so the
        // request always gets a reply.
        GameHud hud = GameHud.instance;
        if (hud != null) {
            // The invite window is toggled open first because openMap is called on
            // hud.inviteWindow right after it.
            hud.toggleInviteWindow(true, null);
            hud.inviteWindow.openMap(0, mapKind);
            if (travel) {
                // This is only ever set to true here; a call without travel leaves whatever value
                // an earlier call left.
                hud.inviteWindow.townMapUnlocked = true;
            }
        }
        GameClient.gameHandle.sendAction(id, (byte) 0);
    }

    /** Whether windows such as the slots take the keyboard. */
    public boolean keyboardEnabled = true;

    /** Set once a battle that waits on the player has connected to it; BattleState connects once. */
    public boolean connected;

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * One-way: nothing in this class sets connected back to false.
     */
    public void connect() {
        this.connected = true;
    }

    /** The world screen under the names that its overlays reach it by. */
    public final ClientHolder world = this, camera = this;

    /** The world area in view: the map screen's camera bounds. */
    public com.badlogic.gdx.math.collision.BoundingBox getBounds() {
        // Needs screen to be set; while it is null this throws NullPointerException, and so do
        // getCamera and getScene, which go through here.
        return this.screen.getCamera();
    }

    public com.badlogic.gdx.math.collision.BoundingBox getCamera() {
        return getBounds();
    }

    /** The scene bounds that weather particles spread over, kept up from the camera bounds. */
    public final ClientHolder sceneHolder = this;
    /** The stage that screen timelines play on. */
    public final Director tweens = Director.stage, tweenManager = tweens;
    /**
     * One tracker, reused and updated by every getScene call.
     */
    public final BoundsTracker scene = new BoundsTracker();

    public BoundsTracker getScene() {
        // Feeds the current camera bounds into the tracker on each call and returns that same
        // tracker.
        return scene.track(getBounds());
    }

    /** The part of the window clear of system bars and notches: the whole window on the desktop. */
    public int getSafeWidth() {
        return getWidth();
    }

    public int getSafeHeight() {
        return getHeight();
    }

    /** The battle scene the action queue plays now, on the display (this holder). */
    public final ClientHolder display = this;
    public Scene currentScene;

    /**
     * Evolves the card into the first of its species' evolutions whose level it has reached; forced
     * takes the first evolution whatever the level.
     */
    public void startEvolution(UnitCard card, boolean forced) {
        // Evolutions are tried in list order and only the first that qualifies is applied, then
        // the method returns. For example, a level 20 card whose evolutions need 16 and 36 takes
        // the first; with an empty list, or no level reached and forced false, the card is left
        // unchanged.
        for (Object entry : card.stats.evolutions) {
            Evolution evolution = (Evolution) entry;
            if (forced || card.level >= evolution.requiredLevel) {
                card.setStats(evolution.into);
                return;
            }
        }
    }

    /** The side bar of the sandbox and mobile layouts. */
    public final Sidebar sidebar = new Sidebar();

    /** The touch controls' layout of a mobile build; a desktop window has none. */
    public MobileLayout mobileLayout;

    public MobileLayout getMobileLayout() {
        return this.mobileLayout;
    }

    /** GUI units per framebuffer pixel, by which GL viewports are set: 1 when the GUI counts pixels. */
    public float pixelScale() {
        // The int width is cast to float, so this is float division: a width of 1280 over a
        // backBufferWidth of 2560 gives 0.5, and a backBufferWidth of 0 gives infinity instead of
        // an exception.
        return (float) getWidth() / ClientContext.graphics.backBufferWidth;
    }

    /** The switch the server turns on and off (ToggleMessage): whether keyboard input is taken. */
    public final ClientHolder settings = this;

    public void setEnabled(boolean enabled) {
        // Writes the same keyboardEnabled flag that starts true and that windows check before
        // taking keys.
        this.keyboardEnabled = enabled;
    }

    /** The view open over an entity of the world, or null; a battle that starts disposes it. */
    public GameView view;
    /** The world screen's panel and the widget it shows, which a battle that starts or ends resets. */
    public final PanelSlot panel = new PanelSlot();

    public static final class PanelSlot {
        public Widget widget;
    }

    /** The level screen shown, or null; ShutdownTask2 disposes it when the game is left. */
    public LevelScreen level;

    public void setScreen(WorldScreen screen) {
        // Only the field changes; overlay, view and panel are left as they were.
        this.screen = screen;
    }
}
