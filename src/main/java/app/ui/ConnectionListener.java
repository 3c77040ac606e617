/*
 * Callback contract for a connection: open, each message with its code, and close.
 */
package app.ui;

public interface ConnectionListener {
	void onOpen();

	void onMessage(int code, KeyEvent event);

	void onClose();
}
