package app.ui;

import org.slf4j.Logger;

/**
 * Provides a {@link Logger} instance for a given name.
 */
public interface LoggerProvider2 {

    /**
     * Get the {@link Logger} instance with the given name.
     * @param name
     *            The name of the logger.
     * @return The {@link Logger} instance.
     */
    public Logger getLogger(String name);
}
