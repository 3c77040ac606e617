/*
 * Returns the health of the held node's HealthSprite, or 0 when the node has no sprite.
 */
package app.ui;

public final class CurrentHealthFunction extends MeasureBase
{
	@Override
	public final float get(TouchNode held)
	{
		// Get effect data
		SpriteNode visual = (SpriteNode) held;

		// Check data
		CursorData data = visual.sprite;
		if (data == null)
		{
			return 0.0f;
		}

		return ((HealthSprite) data).health;
	}
}
