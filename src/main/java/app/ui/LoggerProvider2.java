package app.ui;

/**
 * Provides a {@link Logger3} instance for a given name.
 */
public interface LoggerProvider2 {

    /**
     * Get the {@link Logger3} instance with the given name.
     * @param name
     *            The name of the logger.
     * @return The {@link Logger3} instance.
     */
    public Logger3 getLogger(String name);
}
