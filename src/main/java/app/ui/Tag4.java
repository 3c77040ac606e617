/*
 * An empty interface declaring no methods or constants.
 */
package app.ui;

public interface Tag4 {
}
