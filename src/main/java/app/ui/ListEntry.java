package app.ui;

/**
 * One entry of an entity list (EntityListData). The list's entries carry nothing of their own
 * from the buffer; only their count and place matter.
 */
public final class ListEntry {
}
