/*
 * Keeps a view's parent link and its children; layout is up to each subclass.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A view in a tree of views; DeferredTask takes one out of its parent and lays the parent out
 * again.
 */
public abstract class ChildView {
    public ChildView parent;
    public final ArrayList<ChildView> children = new ArrayList<>();

    public void removeChild(ChildView child) {
        // The parent link is cleared only when the child was in the list, so removing a stranger
        // leaves its parent untouched.
        if (this.children.remove(child)) {
            child.parent = null;
        }
    }

    public abstract void layout();
}
