/*
 * An immutable three-part Comparable key. compareTo casts its argument, so comparing with a
 * non-SortKey throws ClassCastException.
 */
package app.ui;

public final class SortKey implements Comparable {
	public final byte layer;
	public final float depth;
	public final int order;

	public SortKey(byte layer, float depth, int order) {
		this.layer = layer;
		this.depth = depth;
		this.order = order;
	}

	// Descending by layer, then depth, then order.
	public final int compareTo(Object other) {
		SortKey key = (SortKey)other;
		byte otherLayer;
		if((otherLayer = key.layer) != this.layer) {
			// Byte subtraction cannot overflow. If this layer is 3 and the other is 5, the result
			// is 2, so the layer-5 key sorts first.
			return otherLayer - this.layer;
		} else {
			float otherDepth;
			if((otherDepth = key.depth) != this.depth) {
				// Float.compare gives NaN and -0.0 a fixed order.
				return Float.compare(otherDepth, this.depth);
			} else {
				int otherOrder;
				return (otherOrder = key.order) != this.order?otherOrder - this.order:0;
			}
		}
	}
}
