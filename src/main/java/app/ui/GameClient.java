package app.ui;

/**
 * Static state shared across the client. Apart from messageSink, pool and dispatcher, every object
 * here starts null, so readers must check for null first, as hasMinLevel does.
 */
public abstract class GameClient {
    public static NetworkSession session;
    public static LoginState loginState = new LoginState();
    public static MessageSink messageSink;
    public static Pool pool;
    public static Receiver receiver;
    public static EventDispatcher dispatcher;
    public static ConnectionClient connection;
    public static Profile profile;
    public static DataLoader dataLoader;
    public static final AvatarRenderer avatarRenderer = new AvatarRenderer();
    public static SessionSettings settings;
    public static GameContext gameHandle;
    public static EntityRegistry registry;
    public static BattleState world;
    public static final TeamEntries teams = new TeamEntries();
    /** The battle's queue that messages are sent to, the last one made. */
    public static ActionQueue chat;
    public static Recorder recorder;
    public static ClientHolder clientHolder;
    public static Tracker tracker;
    public static NameplateGui nameplates;
    public static BlendMode blendMode;
    public static ViewHolder viewHolder;
    public static TextInputWindow ticker;
    public static Cache cache;
    public static Store store;
    public static boolean sandbox;
    public static int version;
    public static ByteBlock supportUser;
    public static boolean initialized;
    public static DialogService dialogs;
    /** This machine's ids for the login, under the two names that the login packet reads. */
    public static MachineInfo machineInfo = new MachineInfo(), device = machineInfo;
    /** The sound system, under the names that its callers give it (hud plays the battle's end music). */
    public static SoundManager audio = new SoundManager(), sound = audio, sounds = audio, soundPlayer = audio, hud = audio, spawner = audio;
    /** The client's keyed strings that the handshake hands the server. */
    public static Cache dataCache = Cache.shared;
    /** The input recorders that run until their events are sent. */
    public static final InputRecorder.Active activeRecorders = new InputRecorder.Active();
    /** The reconnect that waits to run after the connection was lost, if any. */
    public static TimerTask pendingTask;
    /** Told when a fanfare voice ends; null while nobody listens. */
    public static FanfareListener fanfareListener;
    /** What the records table compares its rows against. */
    public static final RecordConstants constants = new RecordConstants();

    static {
        messageSink = new MessageSink();
        pool = new Pool();
        sandbox = true;
        version = -1;
    }

    static {
        receiver = null;
        dispatcher = new EventDispatcher();
        connection = null;
        profile = null;
        dataLoader = new DataLoader();
        settings = null;
        gameHandle = null;
        registry = null;
        world = null;
        recorder = null;
        clientHolder = null;
        tracker = new Tracker();
        nameplates = null;
        blendMode = null;
        viewHolder = null;
        ticker = null;
        cache = Cache.shared;
        store = null;
    }

    public static boolean isLevelOneReached() {
        return hasMinLevel(1);
    }

    public static boolean isMobilePlatform() {
        if (!isAndroid()) {
            // the renderer's platform resolves to Desktop here
            ClientContext.renderer.getClass();
            return Platform.Desktop == Platform.iOS;
        }
        return true;
    }

    public static boolean isAndroid() {
        ClientContext.renderer.getClass();
        return Platform.Desktop == Platform.Android;
    }

    public static void markAndroid() {
        ClientContext.renderer.getClass();
        final Platform android = Platform.Android;
    }

    /**
     * In sandbox the platform check is skipped entirely.
     */
    public static boolean isSandboxOrMobile() {
        if (sandbox)
            return true;
        return isMobilePlatform();
    }

    public static boolean isNotSandbox() {
        if (sandbox)
            return false;
        return true;
    }

    /**
     * A null session fails every level. The bound is inclusive, e.g. level 3 passes
     * hasMinLevel(3). reachedLevel applies the same test.
     */
    public static boolean hasMinLevel(int level) {
        final GameSession session;
        return (session = gameHandle) != null && session.getLevel() >= level;
    }

    public static boolean reachedLevel(int level) {
        final GameSession session;
        return (session = gameHandle) != null && session.getLevel() >= level;
    }

    /**
     * With supportUser set, the path carries offset, length and the hex of data, in that order and
     * separated by slashes. Otherwise the base page opens.
     */
    public static void openSupportPage() {
        final ByteBlock user;
        if ((user = supportUser) != null)
            ClientContext.net.openInBrowser(Strings.builder("https://support.example/auth/").append(user.offset).append("/").append(user.length).append("/").append(HexUtil.toHex(user.data)).toString());
        else
            ClientContext.net.openInBrowser("https://support.example");
    }

    /** The sub ids of the trainers met in battle. */
    public static final IdSet trainerRegistry = new IdSet(new java.util.ArrayList<>());

    /** The 3D map as the entities' renderers reach it, and the flash it shows. */
    public static final WorldScene scene = new WorldScene(), screenEffects = scene;
    /** The names and markers over the entities, which the HUD shows. */
    public static final LabelManager labels = new LabelManager();
    /** The 2D map sections' tile sets, each loaded once. */
    public static final SectionTileSet.Loader mapLoader = new SectionTileSet.Loader();

    /** The debug console that typed commands answer on. */
    public static final Console console = Console.instance;

    /** The platform under the client, its restart, and the Android API level (0 on the desktop). */
    public static final PlatformHandle platform = new PlatformHandle();
    public static final ProcessLauncher launcher = new ProcessLauncher();
    public static int apiLevel;
    /** The game's window listener, which sizes the widgets to the window. */
    public static Main viewport;
    /** The names of the keys, as the key bindings show them. */
    public static final KeyNames keyNames = new KeyNames();
    /** How the player moves: whether the player sprints. */
    public static final Movement movement = new Movement();

    public static final class KeyNames {
        /** The key's name, or "-" for no key. */
        public String describe(int code) {
            String name = code == 0 ? null : com.badlogic.gdx.Input.Keys.toString(code);
            return name == null ? "-" : name;
        }
    }

    public static final class Movement {
        public boolean sprinting;
    }

    /** The world's text boxes, which a battle that starts or ends drops. */
    public static final DialogQueue screens = DialogQueue.instance;
}
