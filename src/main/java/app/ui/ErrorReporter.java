/*
 * Turns a throwable into a text report and logs submitted reports at error level through one
 * shared SLF4J logger.
 */
package app.ui;

import java.io.PrintWriter;
import java.io.StringWriter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Error reports: a report is the throwable's stack trace, and a submitted report goes to the
 * client's log; fatal marks one that ended the work it came from.
 */
public final class ErrorReporter {
    public static final Logger log = LoggerFactory.getLogger(ErrorReporter.class);

    public static String capture(Throwable error) {
        StringWriter text = new StringWriter();
        // printStackTrace writes the whole trace, its causes included, into the StringWriter,
        // which toString then returns.
        error.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    public static void submit(String report, boolean fatal) {
        // The report is logged under a first line that tells whether it was fatal.
        log.error((fatal ? "Fatal error report\n" : "Error report\n") + report);
    }
}
