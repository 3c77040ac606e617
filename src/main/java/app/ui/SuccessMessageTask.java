/*
 * Logs that the success message finished and, when the dialog's exitOnClose is set, ends the
 * process with status -1.
 */
package app.ui;

import org.slf4j.LoggerFactory;

public final class SuccessMessageTask implements Runnable {
    public final SuccessDialog dialog;

    public SuccessMessageTask(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        LoggerFactory.getLogger(SuccessMessageTask.class).info("Finished showing success message");
        if (this.dialog.exitOnClose) {
            System.exit(-1);
        }

    }
}
