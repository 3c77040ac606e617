/*
 * Gives one SLF4J logger under two names and times named sections with two maps: beginSection
 * stamps a start, and endSection turns it into a length.
 */
package app.ui;

import java.util.HashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client's plain logger and the named sections that drawing code brackets its work with. */
public final class Log {
    public static final Logger LOGGER = LoggerFactory.getLogger(Log.class), logger = LOGGER;
    /** The start of each open section and the length of each closed one, in nanoseconds. */
    public static final HashMap<String, Long> sectionStarts = new HashMap<>(), sectionTimes = new HashMap<>();

    public static void beginSection(String name) {
        // A second begin before the end restarts the timing for that name.
        sectionStarts.put(name, System.nanoTime());
    }

    public static void endSection(String name) {
        // Removing the start means that an end with no begin, or a second end, records nothing.
        Long start = sectionStarts.remove(name);
        if (start != null)
            sectionTimes.put(name, System.nanoTime() - start);
    }
}
