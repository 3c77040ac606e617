package app.ui;

/**
 * The scroll state of a pannable view: how far it is scrolled on each axis (amountX, amountY), how
 * far it can go (maxX, maxY), and the offsets it is drawn at (visualX, visualY), which follow the
 * amounts.
 */
public class FloatState {
    public float amountX;
    public float amountY;
    public float maxX;
    public float maxY;
    public float visualX;
    public float visualY;
}
