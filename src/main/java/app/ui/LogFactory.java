package app.ui;

/**
 * Hands out the logger of a class or name from the logging provider, which is bound once, on first
 * use.
 */
public final class LogFactory {
    public static final LoggingServiceProvider provider = new LoggerProvider();

    static {
        provider.initialize();
    }

    public static Logger3 getLogger(String name) {
        return provider.getLoggerFactory().getLogger(name);
    }

    public static Logger3 getLogger(Class type) {
        return getLogger(type.getName());
    }
}
