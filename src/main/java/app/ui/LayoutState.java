/*
 * Holds one reusable rectangle for the free area that a padded page leaves.
 */
package app.ui;

/**
 * The free area of a packed page: PaddedLayout sets it to the page less its padding.
 */
public final class LayoutState {
	public final LayoutParams params = new LayoutParams();
}
