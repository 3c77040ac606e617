package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All messages from the server are dispatched using this class.
 */
public abstract class MessageTask extends BinaryReader implements Cloneable
{
	/** The logger. */
	public static final Logger LOG = LoggerFactory.getLogger(MessageTask.class);

	/**
	 * Create new instance.
	 *
	 * @param capacity the allocated capacity.
	 */
	public MessageTask(int capacity)
    {
        super(capacity);
    }

	@Override
    public final void run()
	{
		try
		{
			// Handle
			handle();
		}
		catch (Throwable e)
		{
			// Catches every Throwable, Errors included, so a failing handler only logs. The
			// handler is cast to SecureConnection.
			LOG.warn("error handling ls (" + ((SecureConnection) this.connection).address + ") message " + this, e);
		}
	}
}
