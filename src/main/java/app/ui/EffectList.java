/*
 * Holds Tween effects and advances them together: update first removes and disposes finished ones
 * marked removeOnFinish, then passes the same delta to each remaining effect.
 */
package app.ui;

import java.util.ArrayList;

public final class EffectList
{
	public final ArrayList effects;

	public EffectList()
	{
		this.effects = new ArrayList(20);
	}

	public final void update(float delta)
	{
		// drop finished effects that are flagged for removal
		for (int i = this.effects.size() - 1; i >= 0; --i)
		{
			Tween effect = (Tween)this.effects.get(i);
			if (effect.isEnded() && effect.removeOnFinish)
			{
				this.effects.remove(i);
				effect.dispose();
			}
		}

		// A delta of zero counts as a forward step.
		if (delta >= 0.0F)
		{
			int count = this.effects.size();

			for (int i = 0; i < count; ++i)
			{
				Tween effect = (Tween)this.effects.get(i);
				effect.update(delta);
			}

		}
		else
		{
			// negative steps are applied in reverse order
			for (int i = this.effects.size() - 1; i >= 0; --i)
			{
				Tween effect = (Tween)this.effects.get(i);
				effect.update(delta);
			}

		}
	}
}
