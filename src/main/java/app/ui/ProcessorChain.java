/*
 * Fans input events out to an ordered list of listeners and stops at the first one that reports
 * the event handled. Each handler takes the shared array from processors and walks it up to the
 * size read on entry. It returns true as soon as a listener returns true, and false otherwise; a
 * finally block hands the array back. add puts new listeners at the front, while the varargs
 * constructor keeps the order of its arguments.
 */
package app.ui;

public class ProcessorChain implements InputListener {
  public CopyOnWriteArray processors;

  public ProcessorChain() {
    processors = new CopyOnWriteArray(4);
  }

  public ProcessorChain(InputListener... listeners) {
    (processors = new CopyOnWriteArray(4)).addAll(listeners, 0, listeners.length);
  }

  public final void add(InputListener listener) {
    if (listener != null) {
      // Inserting at index 0 gives the most recently added listener first look at every event; a
      // null listener is refused with an exception instead of being stored.
      processors.insert(0, listener);
      return;
    }
    throw new NullPointerException("processor cannot be null");
  }

  public final void remove(InputListener listener) {
    processors.removeValue(listener, true);
  }

  @Override
  public final boolean keyDown(int keycode) {
    // shareArray is paired with release in the finally block, so the array is given back even when
    // the loop returns early or a listener throws.
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      // Size is read once, so the loop covers entries 0 to size - 1 of the array taken above.
      int size = this.processors.size;
      while (i < size) {
        // Dispatch stops at the first listener returning true, so later listeners never see an
        // event that has already been handled.
        if (((InputListener)items[i]).keyDown(keycode)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean keyUp(int keycode) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).keyUp(keycode)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean keyTyped(char character) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).keyTyped(character)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean touchDown(int x, int y, int pointer, int button) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).touchDown(x, y, pointer, button)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  /**
   * Uses the same first-true dispatch as touchDown, with the same four arguments passed through
   * unchanged.
   */
  @Override
  public final boolean up(int x, int y, int pointer, int button) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).up(x, y, pointer, button)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean touchDragged(int x, int y, int pointer) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).touchDragged(x, y, pointer)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean mouseMoved(int x, int y) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        if (((InputListener)items[i]).mouseMoved(x, y)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }

  @Override
  public final boolean scrolled(float amountX, float amountY) {
    Object[] items = this.processors.shareArray();
    try {
      int i = 0;
      int size = this.processors.size;
      while (i < size) {
        // Both scroll amounts reach each listener unchanged until one of them handles the event.
        if (((InputListener)items[i]).scrolled(amountX, amountY)) return true;
        i++;
      }
      return false;
    } finally {
      this.processors.release();
    }
  }
}
