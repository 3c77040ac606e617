/*
 * Pointer methods carry window coordinates and a pointer index, presses and releases also carry a
 * mouse button, and scrolled gives float amounts on both axes.
 */
package app.ui;

/**
 * Receives the window's keyboard and pointer events; returning true consumes the event.
 */
public interface InputListener {
   boolean keyDown(int keycode);

   boolean keyUp(int keycode);

   boolean keyTyped(char character);

   boolean touchDown(int x, int y, int pointer, int button);

   boolean up(int x, int y, int pointer, int button);

   boolean touchDragged(int x, int y, int pointer);

   boolean mouseMoved(int x, int y);

   boolean scrolled(float amountX, float amountY);
}
