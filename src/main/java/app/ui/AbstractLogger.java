/*
 * Gives SLF4J `Logger` implementations a common base. The fixed-level `info`, `warn` and `error`
 * overloads are final and all go into the single abstract `log(level, marker, message, args,
 * throwable)`, so a subclass only decides how one record is written. A missing marker, argument
 * array or throwable is passed as null, and a single format argument is wrapped in a one-element
 * array. Serialized instances resolve back through `LoggerFactory` by name.
 */
package app.ui;

import java.io.Serializable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.event.Level;

public abstract class AbstractLogger implements Logger, Serializable {
    private static final long serialVersionUID = -2529255052481744503L;

    /**
     * Used by Java serialization in place of the deserialized object, so reading one back yields
     * whatever logger `LoggerFactory` currently returns for `getName()` rather than a detached
     * copy.
     */
    public Object readResolve() {
        return LoggerFactory.getLogger(this.getName());
    }

    @Override
    public final void info(String var1) {
        this.log(Level.INFO, null, var1, null, null);
    }

    @Override
    public final void info(String var1, Object var2) {
        this.log(Level.INFO, null, var1, new Object[]{var2}, null);
    }

    @Override
    public final void info(String var1, Throwable var2) {
        this.log(Level.INFO, null, var1, null, var2);
    }

    @Override
    public final void warn(String var1) {
        this.log(Level.WARN, null, var1, null, null);
    }

    @Override
    public final void warn(String var1, Throwable var2) {
        this.log(Level.WARN, null, var1, null, var2);
    }

    @Override
    public final void error(String var1) {
        this.log(Level.ERROR, null, var1, null, null);
    }

    @Override
    public final void error(String var1, Throwable var2) {
        this.log(Level.ERROR, null, var1, null, var2);
    }

    @Override
    public final void error(Marker var1, String var2, Throwable var3) {
        this.log(Level.ERROR, var1, var2, null, var3);
    }

    /**
     * The one sink every overload above reaches; the marker, argument array and throwable may each
     * be null.
     */
    public abstract void log(Level var1, Marker var2, String var3, Object[] var4, Throwable var5);
}
