/*
 * DialogService built on Swing option panes, set as the client's dialog service by install. Each
 * call opens an undecorated, visible frame as the dialog parent, shows a modal pane, disposes the
 * frame and runs the matching callback.
 */
package app.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class SwingDialogService extends DialogService {
    public static void install() {
        GameClient.dialogs = new SwingDialogService();
    }

    @Override
    public final void showMessage(String title, String message, DialogMessageType type, Runnable onClose, boolean blocking) {
        // -1 is JOptionPane.PLAIN_MESSAGE and stays in place for any ordinal above 3.
        int messageType = -1;
        JFrame frame = new JFrame("PokeMMO");
        frame.setUndecorated(true);
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        // ordinals map onto the JOptionPane message types
        switch(type.ordinal()) {
        case 0:
            messageType = 0;
            break;
        case 1:
            messageType = 1;
            break;
        case 2:
            messageType = 2;
            break;
        case 3:
            messageType = 3;
        }

        JOptionPane.showMessageDialog(frame, message, title, messageType);
        frame.dispose();
        // Runs only after the dialog is dismissed, since showMessageDialog blocks until then.
        if(onClose != null) {
            onClose.run();
        }
    }

    @Override
    public final void showConfirm(String title, String message, DialogMessageType type, Runnable onYes, Runnable onNo, boolean blocking) {
        int code = -1;
        JFrame frame = new JFrame("PokeMMO");
        frame.setUndecorated(true);
        frame.setVisible(true);
        frame.setLocationRelativeTo(null);
        switch(type.ordinal()) {
        case 0:
            code = 0;
            break;
        case 1:
            code = 1;
            break;
        case 2:
            code = 2;
            break;
        case 3:
            code = 3;
        }

        // Option type 0 is YES_NO_OPTION; the result is 0 for yes, 1 for no and -1 when the dialog
        // is closed, in which case neither callback runs.
        code = JOptionPane.showConfirmDialog(frame, message, title, 0, code);
        if(code == 0 && onYes != null) {
            onYes.run();
        }

        if(code == 1 && onNo != null) {
            onNo.run();
        }

        // Unlike showMessage, the frame is disposed after the callback has run.
        frame.dispose();
    }
}
