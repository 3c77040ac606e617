package app.ui;

import java.util.LinkedList;

public abstract class SharedState2 {

    public static final Logger3 log = LogFactory.getLogger(SharedState2.class);

    /**
     * Static and mutable; LinkedList itself does no locking.
     */
    public static LinkedList pendingTasks = new LinkedList<>();
}
