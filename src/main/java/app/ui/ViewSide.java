package app.ui;

/**
 * A side or region of a view that ActionListener.canMove asks about; no member of it is read.
 */
public class ViewSide {
}
