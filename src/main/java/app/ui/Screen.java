/*
 * Lifecycle callbacks for a screen: create, resize to a width and height, render, pause, resume
 * and dispose.
 */
package app.ui;

public interface Screen {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
