package app.ui;

/**
 * Holds input and output routes, each keyed by a byte tag.
 */
public final class EventRouter {

    public final ByteObjectMap inputRoutes = new ByteObjectMap();
    public final ByteObjectMap outputRoutes = new ByteObjectMap();

    /** Registers the holder in the input routes under its tag. */
    public static void dispatchEvent(EventRouter router, ArrayHolder holder) {
        router.inputRoutes.put(holder.tag, holder);
    }
}
