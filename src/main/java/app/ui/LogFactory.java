package app.ui;

import org.slf4j.Logger;

/**
 * Hands out the logger of a class or name from the logging provider, which is bound once, on first
 * use.
 */
public final class LogFactory {
    public static final LoggingServiceProvider provider = new LoggerProvider();

    static {
        provider.initialize();
    }

    public static Logger getLogger(String name) {
        return provider.getLoggerFactory().getLogger(name);
    }

    public static Logger getLogger(Class type) {
        return getLogger(type.getName());
    }
}
