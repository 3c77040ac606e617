/*
 * Lets a widget be dragged or resized with the mouse inside its parent's inner area. A primary
 * press records the press point and the current bounds, then picks a mode from where the press
 * landed. Later events of type 6 apply the offset from that point to the recorded bounds, and a
 * release returns to MODE_NONE. While a mode is active, every event is swallowed.
 */
package app.ui;

public abstract class ResizableDragHandler extends Widget {
    public boolean snapEnabled = true;

    private static final int MODE_NONE = 1;
    private static final int MODE_MOVE = 10;
    private static final int MODE_TOP = 3;
    private static final int MODE_RIGHT = 4;
    private static final int MODE_BOTTOM = 5;
    private static final int MODE_LEFT = 2;
    private static final int MODE_TOP_LEFT = 6;
    private static final int MODE_TOP_RIGHT = 7;
    private static final int MODE_BOTTOM_RIGHT = 8;
    private static final int MODE_BOTTOM_LEFT = 9;
    /**
     * MODE_NONE means no drag. MODE_MOVE shifts all four edges, each edge mode moves one edge, and
     * each corner mode moves two.
     */
    public int mode = MODE_NONE;

    public int startX;
    public int startY;

    /**
     * These hold the left, top, right and bottom captured at the press, and every drag event is
     * measured against them rather than against the previous event.
     */
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    @Override
    public boolean handleInput(KeyEvent input) {
        if (KeyUtil.isMouseCode(input.type) && input.pointer >= 0)
            bringToFront();

        if (mode != MODE_NONE) {
            if (input.isUp()) {
                mode = MODE_NONE;
                return true;
            }

            if (input.type != 6) return true;

            int deltaX = input.x - startX;
            int deltaY = input.y - startY;

            getMinWidth();
            getMinHeight();

            int newX = minX;
            int newY = minY;
            int newW = maxX;
            int newH = maxY;

            boolean moveLeft = mode == MODE_MOVE || mode == MODE_LEFT || mode == MODE_TOP_LEFT || mode == MODE_BOTTOM_LEFT;
            boolean moveRight = mode == MODE_MOVE || mode == MODE_RIGHT || mode == MODE_TOP_RIGHT || mode == MODE_BOTTOM_RIGHT;
            boolean moveTop = mode == MODE_MOVE || mode == MODE_TOP || mode == MODE_TOP_LEFT || mode == MODE_TOP_RIGHT;
            boolean moveBottom = mode == MODE_MOVE || mode == MODE_BOTTOM || mode == MODE_BOTTOM_LEFT || mode == MODE_BOTTOM_RIGHT;

            int leftBound;
            int rightBound;
            int newTop;
            int newBottom;
            // Keep the dragged bounds inside the parent's inner area
            if (parent != null && mode == MODE_MOVE) {
                leftBound = parent.getInnerLeft();
                rightBound = parent.getInnerRight();
                int resultLeft = newX + deltaX;
                int width = newW - newX;
                resultLeft = Math.max(leftBound, Math.min(rightBound - width, resultLeft));
                int resultRight = Math.min(rightBound, Math.max(leftBound + width, newW + deltaX));
                newTop = parent.getInnerTop();
                newBottom = parent.getInnerBottom();
                int resultTop = newY + deltaY;
                int height = newH - newY;
                resultTop = Math.max(newTop, Math.min(resultTop, newBottom - height));
                int resultBottom = Math.min(newBottom, Math.max(newTop + height, newH + deltaY));
                leftBound = resultLeft;
                rightBound = resultRight;
                newTop = resultTop;
                newBottom = resultBottom;
            } else {
                leftBound = newX + (moveLeft ? deltaX : 0);
                newTop = newY + (moveTop ? deltaY : 0);
                rightBound = newW + (moveRight ? deltaX : 0);
                newBottom = newH + (moveBottom ? deltaY : 0);
            }

            // Edge and corner resizes are also clamped to the parent's inner area here. The size
            // is then floored at the minimum, so an edge dragged past the opposite edge keeps the
            // minimum size while the position follows the dragged edge.
            if (parent != null) {
                newTop = Math.max(newTop, parent.getInnerTop());
                leftBound = Math.max(leftBound, parent.getInnerLeft());
                rightBound = Math.min(rightBound, parent.getInnerRight());
                newBottom = Math.min(newBottom, parent.getInnerBottom());
            }

            setPosition(leftBound, newTop);
            setSize(Math.max(getMinWidth(), rightBound - leftBound), Math.max(getMinHeight(), newBottom - newTop));

            return true;
        } else if (!input.consumed && input.type == 3 && input.pointer == 0) {
            int mouseX = input.x;
            int mouseY = input.y;
            startX = mouseX;
            startY = mouseY;
            minX = x;
            minY = y;
            maxX = getRight();
            maxY = getBottom();

            boolean left = mouseX < getInnerLeft();
            boolean right = mouseX >= getInnerRight();
            boolean bottom = mouseY >= getInnerBottom();

            // Inside the inner area moves the node, on the border resizes it
            if (innerContains(mouseX, mouseY)) {
                mode = snapEnabled ? MODE_MOVE : MODE_NONE;
            } else {
                boolean top = mouseY < getInnerTop();

                if (left) {
                    mode = top ? MODE_TOP_LEFT : (bottom ? MODE_BOTTOM_LEFT : MODE_LEFT);
                } else if (right) {
                    mode = top ? MODE_TOP_RIGHT : (bottom ? MODE_BOTTOM_RIGHT : MODE_RIGHT);
                } else {
                    mode = top ? MODE_TOP : (bottom ? MODE_BOTTOM : MODE_NONE);
                }
            }

            if (mode != MODE_NONE) return true;
        }

        if (super.handleInput(input)) return true;

        // Any mouse event type returns true even when the superclass did not handle it.
        return KeyUtil.isMouseCode(input.type);
    }

    public final void setSnapEnabled(boolean enabled) {
        this.snapEnabled = enabled;
    }

    public void moveTo(final int x, final int y) {
        this.setPosition(x, y);
    }
}
