/*
 * Hands out one SubstituteLogger per key, all writing to the shared logQueue.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import org.slf4j.Logger;
import org.slf4j.helpers.SubstituteLogger;

public final class LogRegistry implements LoggerProvider2 {
    public final ConcurrentHashMap loggers = new ConcurrentHashMap();
    public volatile boolean enabled = false;
    public final LinkedBlockingQueue logQueue = new LinkedBlockingQueue();

    @Override
    public final synchronized Logger getLogger(String key) {
        SubstituteLogger logger = (SubstituteLogger) loggers.get(key);
        if (logger == null) {
            // Takes enabled as it stands now; loggers already made keep their value.
            logger = new SubstituteLogger(key, logQueue, enabled);
            loggers.put(key, logger);
        }
        return logger;
    }
}
