/*
 * Holds one session made with the owner. Its hand list starts empty and is never replaced, since
 * both fields are final.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The panel that owns an episode table (EntryTableModel). Clicking a row's button
 * (CacheFlushTask) trims its session's hand to keep the newest entries and asks the server
 * for that episode.
 */
public class TableOwner {
    public final TableSession session = new TableSession();

    public static final class TableSession {
        public final ArrayList<Object> hand = new ArrayList<>();
    }
}
