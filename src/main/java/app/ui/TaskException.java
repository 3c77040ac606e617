/*
 * Carries a message together with the task and integer code it concerns.
 */
package app.ui;

public final class TaskException extends HashNode {

    public final Runnable task;
    public final int code;

    public TaskException(String message, Runnable task, int code) {
        super(message);
        this.task = task;
        this.code = code;
    }
}
