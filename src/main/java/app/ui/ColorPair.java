package app.ui;

/**
 * ColorPair holds an argb color and its swapped form.
 */
public final class ColorPair {
	
	/**
	 * The color argb value.
	 **/
	public int argb;
	
	/**
	 * The argb swap value.
	 **/
	public int argb_swap;
}
