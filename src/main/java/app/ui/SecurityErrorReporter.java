/*
 * Flags the shared client holder as having an error, if one exists, and then submits a captured
 * report of the stored security exception.
 */
package app.ui;

import java.security.GeneralSecurityException;

public final class SecurityErrorReporter implements Runnable
{
	public final GeneralSecurityException exception;

	public SecurityErrorReporter(GeneralSecurityException t)
	{
		this.exception = t;
	}

	@Override
	public final void run()
	{
		ClientHolder log = GameClient.clientHolder;
		if(log != null)
		{
			log.hasError = true;
		}
		ErrorReporter.submit(ErrorReporter.capture(this.exception), true);
	}
}
