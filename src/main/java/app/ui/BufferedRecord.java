/*
 * An empty abstract base with no fields or methods; subclasses supply all the content.
 */
package app.ui;

public abstract class BufferedRecord {
}
