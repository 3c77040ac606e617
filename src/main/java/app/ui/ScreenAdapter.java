/*
 * Every Screen callback has an empty body here, so a subclass that skips a super call loses
 * nothing.
 */
package app.ui;

/**
 * No-op Screen base; subclasses override only the callbacks they need.
 */
public abstract class ScreenAdapter implements Screen {
	@Override
	public void create() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
