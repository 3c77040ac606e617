/*
 * Logger provider that hands out SLF4J's no-op logger for every name, so all logging through it is
 * discarded.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public final class DefaultLoggerFactory implements LoggerProvider2 {

	@Override
	public final Logger getLogger(String name) {
		return NOPLogger.NOP_LOGGER;
	}
}
