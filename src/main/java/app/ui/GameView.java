/*
 * Holds the id of the entity on show and a closing flag; dispose only sets that flag, so whatever
 * holds the view must read def.closing to act on it.
 */
package app.ui;

/**
 * A view that the client holds open over one entity of the world (ClientHolder.view): the entity it shows
 * and whether it is closing. A battle that starts tells the server of it and disposes it.
 */
public class GameView {
    public final Info info = new Info();
    public final Def def = new Def();

    public static final class Info {
        public int entityId;
    }

    public static final class Def {
        public boolean closing;
    }

    /** The view is closed for good. */
    public void dispose() {
        this.def.closing = true;
    }
}
