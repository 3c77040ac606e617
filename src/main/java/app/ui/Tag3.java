/*
 * An empty marker interface; implementing it adds only the type.
 */
package app.ui;

public interface Tag3 {
}
