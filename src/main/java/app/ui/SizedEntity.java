/*
 * Abstract base holding two int size fields for subclasses.
 */
package app.ui;

public abstract class SizedEntity {

    public int sizeA;

    public int sizeB;
}
