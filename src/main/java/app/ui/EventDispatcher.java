/*
 * Routes press and release events to the PressHandler entries of the processor list in list order,
 * stopping at the first one that takes the event; other entries are skipped.
 */
package app.ui;

public final class EventDispatcher extends ProcessorChain {
    public final boolean dispatchPress(int i, boolean z) {
        final CopyOnWriteArray processors = this.processors;
        CopyOnWriteArray locked = processors;
        // The shared array is released in the finally block, so it is given back on an early true,
        // on a false and on a thrown exception alike.
        Object[] os = processors.shareArray();
        try {
            int count = processors.size;
            // The loop is bounded by processors.size rather than by the array's length.
            for (int index = 0; index < count; index++) {
                Object o;
                if ((o = os[index]) instanceof PressHandler) {
                    if (((PressHandler) o).dispatchPress(i, z)) {
                        return true;
                    }
                }
            }
        } finally {
            locked.release();
        }
        return false;
    }

    public final boolean dispatchRelease(int i, boolean z) {
        final CopyOnWriteArray processors = this.processors;
        CopyOnWriteArray locked = processors;
        Object[] os = processors.shareArray();
        try {
            int count = processors.size;
            for (int index = 0; index < count; index++) {
                Object o;
                if ((o = os[index]) instanceof PressHandler) {
                    if (((PressHandler) o).dispatchRelease(i, z)) {
                        return true;
                    }
                }
            }
        } finally {
            locked.release();
        }
        return false;
    }

    /**
     * One button event as the server replays it: a press or a release of the button, then the
     * wheel turned by scrollDelta when that is not 0. Whether a handler took it.
     */
    public final boolean dispatch(int button, int scrollDelta, boolean pressed, boolean repeated) {
        // The scroll is applied even when the button event was taken: pressed false and
        // scrollDelta 2 runs dispatchRelease, then scrolled(0, 2), and returns true if either one
        // took it.
        boolean taken = pressed ? this.dispatchPress(button, repeated) : this.dispatchRelease(button, repeated);
        if (scrollDelta != 0) {
            taken |= this.scrolled(0.0F, scrollDelta);
        }
        return taken;
    }
}
