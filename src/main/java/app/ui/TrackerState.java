/*
 * Keeps an ordered list of tracks, at most one per trackId, and the index of the scene state they
 * belong to, which is -1 when there is none.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The groups that the player tracks (EntityStateReader rebuilds them, PartyUpdatePacket adds one):
 * the tracks in the order they came, one per track id, and the index of the scene state they
 * belong to.
 */
public final class TrackerState {
    public final ArrayList<Track> tracks = new ArrayList<>();
    public int activeIndex = -1;

    public final void reset() {
        // Only the index is reset; tracks keeps its entries.
        this.activeIndex = -1;
    }

    /** A track of an id already held replaces the old one in its place. */
    public final void addTrack(Track track) {
        // A linear scan by trackId: adding id 4 to [2, 4, 7] replaces the middle entry and keeps
        // the order.
        for (int i = 0; i < this.tracks.size(); i++) {
            if (this.tracks.get(i).trackId == track.trackId) {
                this.tracks.set(i, track);
                return;
            }
        }
        this.tracks.add(track);
    }
}
