/*
 * Base type pairing a tree node with the theme node that configures it.
 */
package app.ui;

public abstract class Binding {

    public final TreeNode owner;

    public final ThemeNode config;

    public Binding(TreeNode owner, ThemeNode config) {
        this.owner = owner;
        this.config = config;
    }
}
