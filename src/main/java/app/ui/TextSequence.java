/*
 * Type that combines CharSequence and Readable and declares no members of its own.
 */
package app.ui;

public interface TextSequence extends CharSequence, Readable {
}
