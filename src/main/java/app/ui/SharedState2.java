/*
 * Static holder of a class logger and a mutable, raw-typed list of pending tasks.
 */
package app.ui;

import java.util.LinkedList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SharedState2 {

    public static final Logger log = LoggerFactory.getLogger(SharedState2.class);

    public static LinkedList pendingTasks = new LinkedList<>();
}
