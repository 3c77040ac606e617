/*
 * Declares no members; it serves only as the common type of its subclasses.
 */
package app.ui;

public abstract class Attachment {
}
