/*
 * Provides a logger factory, a marker factory and a context map. Each is created once per provider
 * instance and returned on every call. initialize does nothing, and the requested API version is a
 * fixed string.
 */
package app.ui;

public final class LoggerProvider implements LoggingServiceProvider {
	public final DefaultLoggerFactory loggerFactory = new DefaultLoggerFactory();
	public final ConcurrentStore markerFactory = new ConcurrentStore();
	public final NullContextMap mdcAdapter = new NullContextMap();

	@Override
	public final LoggerProvider2 getLoggerFactory() {
		return this.loggerFactory;
	}

	@Override
	public final IMarkerFactory getMarkerFactory() {
		return this.markerFactory;
	}

	@Override
	public final ContextMap getMDCAdapter() {
		return this.mdcAdapter;
	}

	@Override
	public final String getRequestedApiVersion() {
		return "2.0.99";
	}

	@Override
	public final void initialize() {
	}
}
