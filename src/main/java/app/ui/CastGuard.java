/*
 * Throws ClassCastException for any non-null argument and returns only for null.
 */
package app.ui;

public abstract class CastGuard
{
	public static void requireNull(Object value)
	{
		if (value != null)
		{
			throw new ClassCastException();
		}
	}
}
