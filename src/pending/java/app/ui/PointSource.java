package app.ui;

public final class PointSource extends GameContext3 {
	@Override
	public final Coord createLayout(float x, float y, float width, float height) {
		Coord d = idleState;
		d.x = x;
		d.y = y;
		return d;
	}
}
