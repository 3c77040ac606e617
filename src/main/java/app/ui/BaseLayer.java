/*
 * Base for GUI window layers that can be switched off through enabled and that fade in before they
 * take input. scheduleTask creates a white ColorFader the first time it runs, turns input off,
 * appends an EnqueueTask to the GuiContext task array under its lock, and sets a
 * ListenerRemovalTask as the fade's completion callback. stopTask instead sets a GetClassTask as
 * that callback. A key-down Escape runs the layer button's activate actions.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

public abstract class BaseLayer extends WindowWidget {

    public boolean enabled;

    public BaseLayer() {
        this.enabled = true;
    }

    public BaseLayer(boolean enabled) {
        this.enabled = enabled;
    }

    /** Hook for subclasses; does nothing by default. */
    public void onReset() {

    }

    /** The layer has faded in and takes input: its hook runs (a window takes the focus). */
    @Override
    public void runWithState() {
        super.runWithState();
        this.onReset();
    }

    @Override
    public void scheduleTask(GuiContext t) {
        // A disabled or inactive layer schedules nothing and gets no fader.
        if (!this.enabled || !this.active) {
            return;
        }
        if (this.fader == null) {
            this.fader = new ColorFader(new AnimStateBinding(stateTable, WindowWidget.FADE_TIMING), ColorValue.WHITE);
            // Deactivating the new fader and setting its progress to 0 while the layer is inactive
            // leaves it at its starting point.
            setActive(false);
            if (!this.active) {
                fader.setProgress(0);
            }
        }
        setInputEnabled(false);

        EnqueueTask enqueue = new EnqueueTask(this);
        synchronized (t.lock) {
            // A full task array doubles before the append, for example 8 slots become 16 with the
            // existing entries copied over.
            if (t.taskCount == t.tasks.length) {
                Runnable[] newQueue = new Runnable[t.taskCount * 2];
                System.arraycopy(t.tasks, 0, newQueue, 0, t.taskCount);
                t.tasks = newQueue;
            }
            t.tasks[t.taskCount++] = enqueue;
        }

        // Setting the callback replaces any one set earlier, for example by stopTask.
        this.fader.setOnComplete(new ListenerRemovalTask(this));
    }

    /** Activating the layer fades it in; once the fade ends it takes input (ListenerRemovalTask). */
    @Override
    public void setActive(final boolean active) {
        super.setActive(active);
        if (active && this.fader != null) {
            this.fader.fadeTo(ColorValue.WHITE, 0);
        }
    }

    @Override
    public void stopTask(GuiContext t) {
        if (this.fader == null) {
            return;
        }
        // Without a fader no fade was ever scheduled, so there is no callback to replace.
        this.fader.setOnComplete(new GetClassTask(this, t));
    }

    @Override
    public boolean handleInput(KeyEvent keyEvent) {
        // Only a key-down Escape event is taken here; any other event, or Escape on a layer with
        // no button, goes to the superclass.
        if (!KeyUtil.isKeyType(keyEvent.type) || !keyEvent.isDown() || keyEvent.keyCode != Keys.ESCAPE) {
            return super.handleInput(keyEvent);
        }
        Button button;
        if ((button = this.button) == null) {
            return super.handleInput(keyEvent);
        }
        ArrayUtil.runAll(button.action.onActivate);
        return true;
    }

}
