/*
 * Maps cursor slot numbers 1 to 10 to their string identifiers, with _values handing the slot
 * count to EnumSupport.ordinals.
 */
package app.ui;

/**
 * Mouse cursor slots (1 to 10) and their string identifiers.
 */
public abstract class CursorCatalog {

    /**
     * The count 10 matches the ten cases in cursorName.
     */
    public static int[] _values() {
        return EnumSupport.ordinals(10);
    }

    /**
     * Slot 1 is the plain cursor, 2 to 5 the edges, 6 to 9 the corners, 10 all directions; any
     * other number hits throw null, raising a NullPointerException.
     */
    public static String cursorName(int cursor) {
        switch (cursor) {
            case 1:
                return "mouseCursor";
            case 2:
                return "mouseCursor.left";
            case 3:
                return "mouseCursor.top";
            case 4:
                return "mouseCursor.right";
            case 5:
                return "mouseCursor.bottom";
            case 6:
                return "mouseCursor.top-left";
            case 7:
                return "mouseCursor.top-right";
            case 8:
                return "mouseCursor.bottom-right";
            case 9:
                return "mouseCursor.bottom-left";
            case 10:
                return "mouseCursor.all";
            default:
                throw null;
        }
    }

}
