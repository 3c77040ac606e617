/*
 * Empty abstract base implementing Task, adding no state or behavior.
 */
package app.ui;

public abstract class AbstractTaskBase implements Task {
}
