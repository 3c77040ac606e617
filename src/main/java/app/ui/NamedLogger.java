package app.ui;

/**
 * A logger known by its name, under which LogFactory hands it out again.
 */
public abstract class NamedLogger extends AbstractLogger {
    public String name;
}
