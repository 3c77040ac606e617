/*
 * Type that combines ContentSource and TreeNode and declares no members of its own.
 */
package app.ui;

public interface ReadableResource extends ContentSource, TreeNode {
}
