package app.ui;

import java.io.Serializable;

public abstract class NoOpSerializable implements Logger3, Serializable {
	private static final long serialVersionUID = 7535258609338176893L;

	/**
	 * Deserialization replaces each read instance with the "NOP" logger.
	 */
	public Object readResolve() {
		return LogFactory.getLogger("NOP");
	}
}
