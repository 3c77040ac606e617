/*
 * Empty abstract base class; subclasses inherit no fields or behavior from it.
 */
package app.ui;

public abstract class AbstractNode {
}
