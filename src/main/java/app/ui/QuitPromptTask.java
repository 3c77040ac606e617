/*
 * Runnable for leaving the startup flow: depending on skipIntro, it either stops the renderer loop
 * or finishes the owning Startup and pushes a confirm dialog with string 1115, built with a new
 * FlagResetTask.
 */
package app.ui;

public final class QuitPromptTask implements Runnable {
    public final app.ui.Startup owner;

    public QuitPromptTask(app.ui.Startup owner) {
        this.owner = owner;
    }

    /**
     * With skipIntro set only the renderer is turned off. Otherwise the owner finishes before the confirm
     * dialog is shown.
     */
    @Override
    public final void run() {
        if (StartupFlags.skipIntro) {
            ClientContext.renderer.running = false;
        } else {

            owner.finish();
            ConfirmDialog2 dialog = new ConfirmDialog2(Strings4.getString(1115), new FlagResetTask(), null);
            Dialogs.instance.push(dialog);

        }
    }
}
