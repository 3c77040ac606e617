package app.ui;

/**
 * One effect entry of an item record; the records count their entries, and nothing reads more of
 * an entry than that it is there.
 */
public final class ItemEffect {
}
