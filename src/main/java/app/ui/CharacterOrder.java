/*
 * Sorts character entries by ascending info.id.
 */
package app.ui;

import java.util.Comparator;

/**
 * The order of the character slots on the character panel: by character id, the order in which
 * the account's characters were made.
 */
public final class CharacterOrder implements Comparator<PendingRequest> {
    @Override
    public int compare(PendingRequest first, PendingRequest second) {
        // Integer.compare avoids the overflow that subtracting two ids could cause.
        return Integer.compare(first.info.id, second.info.id);
    }
}
