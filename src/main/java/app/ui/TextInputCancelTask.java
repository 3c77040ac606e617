/*
 * Lets a button or key handler cancel a text input window through a Runnable: each run calls close
 * on the target with the byte 0.
 */
package app.ui;

/**
 * Lets a TextInputWindow be passed wherever a Runnable is expected; every run ticks with argument 0.
 */
public final class TextInputCancelTask
        implements Runnable {
    public final TextInputWindow target;

    public TextInputCancelTask(TextInputWindow target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.close((byte) 0x0);
    }
}
