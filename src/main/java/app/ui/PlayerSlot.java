/*
 * A SizedEntity that also carries one widget in its profile field.
 */
package app.ui;

/**
 * One cell of a sparse grid that holds a widget: sizeA and sizeB are its row and column.
 */
public class PlayerSlot extends SizedEntity {
    public Widget profile;
}
