/*
 * Forwards java.util.logging records to SLF4J. install attaches one instance to the root JUL
 * logger, and each published record goes to the SLF4J logger of the same name. Messages are first
 * resolved through the record's resource bundle and then its MessageFormat parameters.
 * Location-aware loggers receive a numeric level, with the JUL Logger class named as the caller
 * boundary. Other loggers get info, warn or error calls, and FINE and lower are dropped.
 */
package app.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.spi.LocationAwareLogger;

public final class JulBridgeHandler extends Handler {

    /**
     * Passed as the fully qualified caller class so a location-aware backend can find the frame
     * that called java.util.logging.
     */
    public static final String LOGGER_CLASS_NAME = Logger.class.getName();
    public static final int FINEST_LEVEL = Level.FINEST.intValue();
    public static final int FINE_LEVEL = Level.FINE.intValue();
    public static final int INFO_LEVEL = Level.INFO.intValue();
    public static final int WARNING_LEVEL = Level.WARNING.intValue();

    public static void install() {
        LogManager.getLogManager().getLogger("").addHandler(new JulBridgeHandler());
    }

    /**
     * Removes every handler on the root logger, not only instances of this class.
     */
    public static void uninstall() {
        final Logger root = LogManager.getLogManager().getLogger("");
        for (final var handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
    }

    @Override
    public final void publish(final LogRecord record) {
        if (record == null) {
            return;
        }

        // Records without a logger name all share one fallback SLF4J logger.
        var loggerName = record.getLoggerName() != null ? record.getLoggerName() : "unknown.jul.logger";
        var logger = LoggerFactory.getLogger(loggerName);
        // Setting an empty message here means getFormatted never returns null for a published
        // record.
        if (record.getMessage() == null) {
            record.setMessage("");
        }
        if (logger instanceof LocationAwareLogger levelLogger) {
            int slf4jLevel = toSlf4jLevel(record.getLevel().intValue());
            var formatted = getFormatted(record);
            // Marker and argument array are null because the message is already formatted.
            levelLogger.log(null, LOGGER_CLASS_NAME, slf4jLevel, formatted, null, record.getThrown());
        } else {
            var formatted = getFormatted(record);
            var l = record.getLevel().intValue();
            // FINEST is below FINE, so this test reduces to l <= FINE; CONFIG at 700 falls through
            // to info.
            if (l <= FINEST_LEVEL || l <= FINE_LEVEL) {
                // finest and fine records are not forwarded
            } else if (l <= INFO_LEVEL) {
                logger.info(formatted, record.getThrown());
            } else if (l <= WARNING_LEVEL) {
                logger.warn(formatted, record.getThrown());
            } else {
                logger.error(formatted, record.getThrown());
            }
        }
    }

    @Override
    public final void flush() {
        // Nothing to do
    }

    @Override
    public final void close() {
        // Nothing to do
    }

    /**
     * Maps by threshold onto SLF4J's integer levels 0, 10, 20, 30 and 40 (trace, debug, info,
     * warn, error). For example, CONFIG at 700 is above FINE's 500 and at most INFO's 800, so it
     * becomes 20.
     */
    private static int toSlf4jLevel(int julLevel) {
        if (julLevel <= FINEST_LEVEL) {
            return 0;
        } else if (julLevel <= FINE_LEVEL) {
            return 10;
        } else if (julLevel <= INFO_LEVEL) {
            return 20;
        } else if (julLevel <= WARNING_LEVEL) {
            return 30;
        }
        return 40;
    }

    private static String getFormatted(LogRecord r) {
        String msg = r.getMessage();
        if (msg == null) {
            return null;
        } else {
            ResourceBundle b = r.getResourceBundle();
            if (b != null) {
                try {
                    // A missing key keeps the raw message as the text.
                    msg = b.getString(msg);
                } catch (MissingResourceException ex) {
                }
            }
            Object[] params = r.getParameters();
            if ((params != null) && (params.length > 0)) {
                try {
                    // With the pattern "Loaded {0}" and one parameter "cfg" the result is "Loaded
                    // cfg"; a malformed pattern keeps the unformatted text.
                    msg = MessageFormat.format(msg, params);
                } catch (IllegalArgumentException ex) {
                }
            }
        }
        return msg;
    }

}
