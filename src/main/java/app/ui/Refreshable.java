/*
 * A single two-flag refresh method, so queued tasks can refresh any implementer.
 */
package app.ui;

/**
 * Something that a queued task refreshes: RefreshTask4 calls refresh(true, true), DeferredRefresh
 * refresh(false, true).
 */
public interface Refreshable {
    void refresh(boolean first, boolean second);
}
