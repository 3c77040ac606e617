/*
 * Abstract base that adds no members to Task, for handlers to extend.
 */
package app.ui;

public abstract class AbstractHandler implements Task {
}
