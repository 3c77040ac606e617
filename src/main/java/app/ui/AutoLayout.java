/*
 * Runs a deferred layout pass each time the node gets an event, and marks layouts dirty up the
 * parent chain. invalidate, markDirty, refresh and onStart set needsLayout; onEvent then calls
 * onStop, which calls relayout before the base handling. relayout and the size getters are empty
 * here, so a subclass supplies both.
 */
package app.ui;

public class AutoLayout extends UiNode implements Measurable {
    public boolean needsLayout = true;
    public boolean enabled = true;

    public @Override
    final void reset() {

    }

    public @Override
    final void dispose() {

    }

    public AutoLayout() {
    }

    public AutoLayout(TouchNode... handlers) {
        for (TouchNode handler : handlers) {
            addProcessor(handler);
        }
    }

    @Override
    public final void onStop() {
        if (!enabled) return;
        final UiNode parent = this.parent;

        if (!needsLayout) return;
        // Cleared before relayout so that relayout can set it again to ask for another pass.
        needsLayout = false;
        relayout();
        if (needsLayout) {
            // a nested layout leaves further passes to its parent
            if (parent instanceof AutoLayout) {
                return;
            } else {
                // Up to five more passes at the top level; if the flag is still set after them, it
                // stays set for the next event.
                for (int i = 0; i < 5; i++) {
                    needsLayout = false;
                    relayout();
                    if (!needsLayout) {
                        return;
                    }
                }
            }
        }

    }

    public void invalidate() {
        needsLayout = true;
    }

    @Override
    public final void onStart() {
        invalidate();
        final UiNode parent = this.parent;
        if (parent instanceof Measurable) {
            ((Measurable) parent).onStart();
        }
    }

    @Override
    public final void refresh() {
        onStart();
    }

    @Override
    public final void markDirty() {
        invalidate();
    }

    public void relayout() {

    }

    @Override
    public float getX() {
        return getWidth();
    }

    @Override
    public float getY() {
        return getHeight();
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public void onEvent(Renderer g, float parentAlpha) {
        onStop();
        super.onEvent(g, parentAlpha);
    }
}
