/*
 * An abstract serializable Logger whose deserialized form is replaced, through readResolve, by the
 * SLF4J logger named NOP.
 */
package app.ui;

import java.io.Serializable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NoOpSerializable implements Logger, Serializable {
	private static final long serialVersionUID = 7535258609338176893L;

	public Object readResolve() {
		return LoggerFactory.getLogger("NOP");
	}
}
