/*
 * Contract a logging back end fulfils: it is initialized, reports the API version it targets, and
 * hands out its factories and context map.
 */
package app.ui;

/**
 * A logging back end: its logger factory, marker factory and context map.
 */
public interface LoggingServiceProvider {
    public LoggerProvider2 getLoggerFactory();

    public IMarkerFactory getMarkerFactory();

    public ContextMap getMDCAdapter();

    public String getRequestedApiVersion();

    public void initialize();
}
