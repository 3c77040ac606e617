/*
 * Holds a static one-element array, filled with a single instance when the class loads.
 */
package app.ui;

public final class SingletonHolder
{
	public static SingletonHolder[] singletons;

	static
	{
		singletons = new SingletonHolder[] { new SingletonHolder() };
	}

	public SingletonHolder()
	{
		super();
	}
}
