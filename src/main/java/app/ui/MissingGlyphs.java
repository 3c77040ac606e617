/*
 * Records each text code that has no glyph in one shared set and warns once per code.
 */
package app.ui;

import java.util.Set;
import java.util.TreeSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The text codes that the glyph tables lack, each logged the first time it is met.
 */
public final class MissingGlyphs {
    public static final Logger LOG = LoggerFactory.getLogger(MissingGlyphs.class);
    public static final Set<Integer> codes = new TreeSet<>();

    public static synchronized void report(int code, boolean log) {
        // add returns false for a repeat, so a code is logged at most once; a code first seen with
        // log false is never logged later.
        if (codes.add(code) && log) {
            // %1$04X pads to four hex digits, so code 65 prints as 0041.
            LOG.warn(String.format("No glyph for text code %1$04X", code));
        }
    }
}
