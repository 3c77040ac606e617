/*
 * Maps animation ids to scene factories and builds a Scene for a unit. Every create method funnels
 * through createScene. dumpSkillDurations measures each registered scene by building it and
 * reading the timelines it pushes onto the stage. Putting a factory into scenes also makes its id
 * known, since known is the live key set.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import org.lwjgl.glfw.GLFW;

/**
 * Makes the animation scene of a move, by the move's animation id, for the unit that plays it. No
 * file of the client says which scene class plays which id, so the table of scenes starts empty;
 * an id without a scene of its own gets a plain Scene, which plays nothing.
 */
public final class AnimationSceneTable {
    /**
     * One shared table, so factories put into scenes here are seen by every caller.
     */
    public static final AnimationSceneTable instance = new AnimationSceneTable();

    /** The scene of each id, made for the unit that plays it. */
    public final Map<Short, Function<Unit3, Scene>> scenes = new HashMap<>();
    /** The ids that have a scene of their own. */
    public final Set<Short> known = this.scenes.keySet();

    public Scene createScene(Unit3 source, short id) {
        Function<Unit3, Scene> scene = this.scenes.get(id);
        // An id with no factory still gets a new Scene, never null, so callers need no check.
        return scene == null ? new Scene(source) : scene.apply(source);
    }

    public Scene create(Unit3 source, short id) {
        return this.createScene(source, id);
    }

    public Scene createAction(Unit3 source, short id) {
        return this.createScene(source, id);
    }

    public Scene createEffect(Unit3 source, short id) {
        return this.createScene(source, id);
    }

    public Scene describe(Unit3 source, short id) {
        return this.createScene(source, id);
    }

    /**
     * Builds the scene of every known id for the first unit of side 0, takes its timelines off the
     * stage again before they play, and logs how long each lasts in seconds; the list is also put
     * on the clipboard.
     */
    public void dumpSkillDurations() {
        Unit3 source = GameClient.world.getSlot((byte) 0, (byte) 0);
        ArrayList<ActorBuilder> playing = Director.stage.playing;
        StringBuilder text = new StringBuilder();
        // Ids are copied into a TreeSet so the dump lists them in ascending order.
        for (Short id : new TreeSet<>(this.known)) {
            // Counting the list before building lets the loop below take off exactly the timelines
            // this scene appended. This relies on build only adding to the end of playing.
            int before = playing.size();
            this.createScene(source, id).build();
            float length = 0F;
            while (playing.size() > before) {
                ActorBuilder timeline = playing.remove(playing.size() - 1);
                // A scene lasts until its latest timeline ends. Timelines at offset 0.5 lasting 1
                // and at offset 0 lasting 1.2 give 1.5.
                length = Math.max(length, timeline.offset + timeline.duration);
            }
            text.append(id).append(": ").append(length).append('\n');
        }
        Log.LOGGER.info(text.toString());
        // The clipboard is only set while a window is active; the log line is written either way.
        if (ClientContext.renderer.activeWindow != null) {
            GLFW.glfwSetClipboardString(ClientContext.graphics.app.handle, text);
        }
    }
}
