/*
 * Supplies the logging service with one logger factory, marker factory and MDC adapter, each
 * created with the provider and returned as the same instance on every call.
 */
package app.ui;

public final class SlfLoggerProvider implements LoggingServiceProvider {
    public final LogRegistry loggerFactory = new LogRegistry();
    public final ConcurrentStore markerFactory = new ConcurrentStore();
    public final ThreadContext mdcAdapter = new ThreadContext();

    @Override
    public final LoggerProvider2 getLoggerFactory() {
        return loggerFactory;
    }

    @Override
    public final IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    @Override
    public final ContextMap getMDCAdapter() {
        return mdcAdapter;
    }

    @Override
    public final String getRequestedApiVersion() {
        throw new UnsupportedOperationException();
    }

    /**
     * There is nothing to set up, since all three fields are built at construction.
     */
    @Override
    public final void initialize() {
    }
}
