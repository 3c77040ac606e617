/*
 * Keeps display state only. The stage records the single view it shows, and the HUD keeps the set
 * of views opened as windows plus an optional overlay widget.
 */
package app.ui;

import java.util.EnumSet;

/**
 * The screen that a storyline plays on: its stage shows one of the storyline's views, and its HUD
 * opens views as windows and may carry an overlay over them.
 */
public final class StoryScreen {
    /**
     * Static aliases of the enum values, so callers can write StoryScreen.INTRO.
     */
    public static final View INTRO = View.INTRO, STORY = View.STORY;

    public enum View { INTRO, STORY }

    public final Stage stage = new Stage();
    public final Hud hud = new Hud();

    public Stage getStage() {
        return this.stage;
    }

    public static final class Stage {
        public View shown;

        public void show(View view) {
            // Replaces the view shown before; it is null until the first show.
            this.shown = view;
        }
    }

    public static final class Hud {
        public final EnumSet<View> windows = EnumSet.noneOf(View.class);
        public Widget overlay;

        /** Opens the view as a window. */
        public void showWindow(View view, boolean modal) {
            // The EnumSet holds each view at most once, so opening a view that is already open
            // changes nothing.
            this.windows.add(view);
        }
    }
}
