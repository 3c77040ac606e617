/*
 * Keeps its state in two public fields, finished and the raw list of pending events, both set from
 * outside.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Records the player's input events (ChannelEntry) until DirtyFlushTask sends them as one batch;
 * after that the recorder is finished and leaves the running recorders.
 */
public final class InputRecorder {
    public boolean finished;
    public ArrayList pendingEvents = new ArrayList<>();

    /** The recorders that run (GameClient.activeRecorders). */
    public static final class Active extends ArrayList<InputRecorder> {
        /**
         * Removes by equality; a recorder that is not in the list leaves the list unchanged.
         */
        public final void release(InputRecorder recorder) {
            this.remove(recorder);
        }
    }
}
