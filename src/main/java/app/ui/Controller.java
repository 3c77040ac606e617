/*
 * Carries a Handler that is called with the controller itself; handler stays null until assigned.
 */
package app.ui;

/**
 * Something that a CallbackRunner hands to its own handler when it runs, so the handler learns
 * which one fired.
 */
public class Controller {
    public Handler handler;

    public interface Handler {
        void handle(Controller controller);
    }
}
