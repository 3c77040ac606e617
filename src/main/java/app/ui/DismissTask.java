/*
 * Holds one notification and, when run, removes it from the root stored in the notification's
 * owner field, so that field must still point at the root it was shown on.
 */
package app.ui;

/** Takes a notification that has faded out, or was hidden, off the root it was shown on. */
public final class DismissTask implements Runnable {
    public final Notification notification;

    public DismissTask(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.notification.owner.removeChild(this.notification);
    }
}
