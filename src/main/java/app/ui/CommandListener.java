/*
 * With one abstract method, a lambda or method reference can implement it.
 */
package app.ui;

/**
 * Told of each command code a control issues.
 */
public interface CommandListener {
    public void onCommand(int cmd);
}
