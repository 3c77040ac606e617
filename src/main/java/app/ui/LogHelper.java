/*
 * Logs the two strings at info level, joined with no separator.
 */
package app.ui;

import org.slf4j.Logger;

public abstract class LogHelper {

    public static void logInfo(String msg, String msg2, Logger logger) {
        logger.info(msg + msg2);
    }
}
