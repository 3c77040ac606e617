/*
 * Exposes one key of a timed state table as a Timer: getElapsed reads that key's age from the
 * table and restart touches the key. Both references must be non-null at construction and never
 * change afterwards.
 */
package app.ui;

/**
 * Binds an animation state table to one of its keys.
 */
public final class AnimStateBinding implements Timer
{
	public final TimedStateTable animState;
	public final PathOptions animStateKey;

	public AnimStateBinding(final TimedStateTable animState0, final PathOptions animStateKey0)
	{
		super();

		if (animState0 == null)
		{
			throw new NullPointerException("animState");
		}

		if (animStateKey0 == null)
		{
			throw new NullPointerException("animStateKey");
		}

		this.animState = animState0;
		this.animStateKey = animStateKey0;
	}

	@Override
	public int getElapsed()
	{
		return this.animState.getAge(this.animStateKey);
	}

	@Override
	public void restart()
	{
		this.animState.touch(this.animStateKey);
	}
}
