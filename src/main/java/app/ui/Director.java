/*
 * One static instance sits behind many alias fields, so every name reads and writes the same maps,
 * sets and lists. Timelines enter through play or any of its aliases. update advances them until
 * their own update reports they are done, then drops them from the playing list. While they run,
 * their steps record results in the per-id maps and sets below.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The stage that scenes play their timelines on. It runs every timeline handed to it and keeps what
 * their steps have done: the state, visibility, alpha, colour, offset and angle of each layer, the
 * frame shown of each effect, the resources loaded, the cues played and the screen fade. Scenes know
 * it under many names; all of them are the one stage.
 */
public class Director {
    /**
     * Created once at class load; update and isIdle always work on it.
     */
    public static final Director stage = new Director();
    /** The creature sprites that the battle's actors show. */
    public static final CreatureSpriteRegistry assets = CreatureSpriteRegistry.instance;
    /**
     * Every alias holds the same object, so a value set through audio is the one read through
     * renderer, and == between any two of them is true.
     */
    public static final Director tweenManager = stage, sceneManager = stage, audio = stage, scheduler = stage;
    public static final Director ambient = stage;
    public static final Director atlas = stage;
    public static final Director battleNotification = stage;
    public static final Director clock = stage;
    public static final Director context = stage;
    public static final Director current = stage;
    public static final Director defaultAudio = stage;
    public static final Director defaultBatch = stage;
    public static final Director defaultBlend = stage;
    public static final Director defaultEffect = stage;
    public static final Director defaultFilter = stage;
    public static final Director defaultInput = stage;
    public static final Director defaultLayer = stage;
    public static final Director defaultListener = stage;
    public static final Director defaultMusic = stage;
    public static final Director defaultPass = stage;
    public static final Director defaultRenderer = stage;
    public static final Director defaultStage = stage;
    public static final Director defaultStyle = stage;
    public static final Director defaultTarget = stage;
    public static final Director defaultTheme = stage;
    public static final Director defaultTrack = stage;
    public static final Director defaults = stage;
    public static final Director fadeSpeed = stage;
    public static final Director fadeTransition = stage;
    public static final Director instance = stage;
    public static final Director layer = stage;
    public static final Director listener = stage;
    public static final Director main = stage;
    public static final Director mainBus = stage;
    public static final Director mainChannel = stage;
    public static final Director mainLayer = stage;
    public static final Director mainOutput = stage;
    public static final Director mainStage = stage;
    public static final Director mainTrack = stage;
    public static final Director manager = stage;
    public static final Director masterVolume = stage;
    public static final Director mixer = stage;
    public static final Director music = stage;
    public static final Director notification = stage;
    public static final Director options = stage;
    public static final Director output = stage;
    public static final Director overlay = stage;
    public static final Director pipeline = stage;
    public static final Director renderer = stage;
    public static final Director root = stage;
    public static final Director rootGroup = stage;
    public static final Director rootLayer = stage;
    public static final Director sharedMaterial = stage;
    public static final Director sink = stage;
    public static final Director startConfig = stage;
    public static final Director theme = stage;
    public static final Director timeline = stage;
    public static final Director transition = stage;

    /**
     * Timelines in start order; update advances them in this order, so an earlier timeline's steps
     * run first in each update.
     */
    public final ArrayList<ActorBuilder> playing = new ArrayList<>();
    /**
     * Keyed by the id a step names; get returns null for an id no step has set yet, so readers
     * need a fallback.
     */
    public final HashMap<Integer, Integer> values = new HashMap<>();
    public final HashMap<Integer, Boolean> visible = new HashMap<>();
    public final HashMap<Integer, Float> alphas = new HashMap<>();
    public final HashMap<Integer, Color> colors = new HashMap<>();
    public final HashMap<Integer, float[]> offsets = new HashMap<>();
    public final HashMap<Integer, Float> angles = new HashMap<>();
    public final HashMap<Integer, Integer> frames = new HashMap<>();
    /**
     * Sets hold each id or name once; recording it again changes nothing.
     */
    public final HashSet<Integer> loaded = new HashSet<>();
    public final HashSet<String> named = new HashSet<>();
    public final ArrayList<float[]> cues = new ArrayList<>();
    public float screen;
    public Object focus;

    // The battle scene's state: its debug switch, background, tint, actors and the options its
    // steps set.
    public static boolean debugEnabled;
    /**
     * Static and mutable in place, so a change through one caller is seen by all.
     */
    public static final Vector3 origin = new Vector3();
    /**
     * Instance flags, false until a step sets them.
     */
    public boolean noFlash, showHud, fastMode;
    public float duration;
    /**
     * A copy of white, so tinting changes this Color and never Color.WHITE itself.
     */
    public final Color tint = new Color(Color.WHITE);
    public Texture backgroundTexture;
    /** How far the background has scrolled, and where it is drawn from. */
    public final Vector2 scroll = new Vector2(), offset = new Vector2();
    /**
     * Raw list; its elements are whatever the scene adds, so readers cast them.
     */
    public final ArrayList actors = new ArrayList();

    /** Starts a timeline on the stage it was attached to, or on this one; a playing one goes on. */
    public static void play(ActorBuilder timeline) {
        // A timeline whose stage field is set goes on that stage's list; otherwise the shared
        // stage takes it.
        ArrayList<ActorBuilder> playing = (timeline.stage != null ? timeline.stage : stage).playing;
        // contains compares with equals, so starting a timeline already on the list neither adds
        // it twice nor restarts it.
        if (!playing.contains(timeline)) {
            playing.add(timeline);
        }
    }

    /** Advances every timeline on the stage by dt seconds and drops those that are over. */
    public static void update(float dt) {
        // size is read on every pass, so a timeline started during an update is advanced in the
        // same pass; remove(i--) keeps the next entry from being skipped. Example: with A, B, C
        // where B finishes, B is removed, i drops back to 0 and then rises to 1, and C, now at
        // index 1, is updated next.
        for (int i = 0; i < stage.playing.size(); i++) {
            if (stage.playing.get(i).update(stage, dt)) {
                stage.playing.remove(i--);
            }
        }
    }

    /**
     * True once everything on the shared stage's list has finished; false again as soon as play
     * adds one.
     */
    public static boolean isIdle() {
        return stage.playing.isEmpty();
    }

    /**
     * Every method from here to track only calls play with the same timeline.
     */
    public static void activate(ActorBuilder timeline) { play(timeline); }
    public static void add(ActorBuilder timeline) { play(timeline); }
    public static void attach(ActorBuilder timeline) { play(timeline); }
    public static void attachScene(ActorBuilder timeline) { play(timeline); }
    public static void display(ActorBuilder timeline) { play(timeline); }
    public static void push(ActorBuilder timeline) { play(timeline); }
    public static void pushScene(ActorBuilder timeline) { play(timeline); }
    public static void register(ActorBuilder timeline) { play(timeline); }
    public static void run(ActorBuilder timeline) { play(timeline); }
    public static void schedule(ActorBuilder timeline) { play(timeline); }
    public static void setChain(ActorBuilder timeline) { play(timeline); }
    public static void setCurrent(ActorBuilder timeline) { play(timeline); }
    public static void setFilterChain(ActorBuilder timeline) { play(timeline); }
    public static void setRoot(ActorBuilder timeline) { play(timeline); }
    public static void setScene(ActorBuilder timeline) { play(timeline); }
    public static void show(ActorBuilder timeline) { play(timeline); }
    public static void start(ActorBuilder timeline) { play(timeline); }
    public static void submit(ActorBuilder timeline) { play(timeline); }
    public static void track(ActorBuilder timeline) { play(timeline); }

    /** The velocity the scene's offset drifts at, as PointScaler sets it. */
    public final com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
}
