package app.ui;

public final class DefaultLoggerFactory implements LoggerProvider2 {

	@Override
	public final Logger3 getLogger(String name) {
		// Every name gets the same no-op logger, so all output is discarded.
		return Loggers.NOP_LOGGER;
	}
}
