/*
 * Zone that plays its children in order, as one pass repeated repeatCount times, or without end
 * when repeatCount is zero. The constructor sums the child spans into childSpan and sets span to
 * the whole length. applyAt maps an overall offset to one child and an offset within it, and hands
 * that child the zone to chain into next.
 */
package app.ui;

public final class RepeatedComposite extends Zone {

	public final Zone[] children;
	public final int repeatCount;
	public final int childSpan;
	// Assertion status is taken from ScaledSprite
	private static final boolean assertionsDisabled;

	static {
		boolean disabled;
		if (!ScaledSprite.class.desiredAssertionStatus()) {
			disabled = true;
		} else {
			disabled = false;
		}
		assertionsDisabled = disabled;
	}

	public RepeatedComposite(Zone[] children, int repeatCount) {
		super();
		this.children = children;
		this.repeatCount = repeatCount;
		// Both checks run only when assertions are enabled: repeatCount must not be negative, and
		// at least one child must exist.
		if (!RepeatedComposite.assertionsDisabled) {
			if (repeatCount < 0) {
				throw new AssertionError();
			}
		}
		if (!RepeatedComposite.assertionsDisabled) {
			if (children.length > 0) {
			} else {
				throw new AssertionError();
			}
		}
		var count = children.length;
		var index = 0;
		while (index < count) {
			// Child spans are added onto the inherited span field, so childSpan ends up as the
			// length of one pass.
			this.span += children[index].span;
			index++;
		}
		this.childSpan = this.span;
		// A repeat count of zero repeats without end
		if (this.repeatCount == 0) {
			this.span = 2147483647;
		} else {
			// For example, children whose spans total 10 with repeatCount 4 give a span of 40.
			this.span = (this.repeatCount * this.span);
		}
	}

	@Override
	public final int getMaxLength() {
		var max = 0;
		var children = this.children;
		var count = children.length;
		var index = 0;
		while (index < count) {
			max = Math.max(max, children[index].getMaxLength());
			index++;
		}
		return max;
	}

	@Override
	public final int getMaxWidth() {
		var max = 0;
		var children = this.children;
		var count = children.length;
		var index = 0;
		while (index < count) {
			max = Math.max(max, children[index].getMaxWidth());
			index++;
		}
		return max;
	}

	@Override
	public final ZoneFrame getFirstZone() {
		return this.children[0].getFirstZone();
	}

	@Override
	public final void applyAt(int offset, ZoneFrame nextZone, int x, int y, int width, int height, ScaledSprite sprite, Readable target) {
		// A pass of zero length has nothing to apply, and it would also make the modulo and
		// division below divide by zero.
		if (this.childSpan == 0) {
			return;
		}
		var repeat = 0;
		if (this.repeatCount == 0) {
			offset %= this.childSpan;
		} else {
			// Here the pass index is clamped to the last pass. With childSpan 10 and repeatCount
			// 3, offset 27 gives pass 2 and offset 7. Offset 45 also gives pass 2, with offset 25,
			// which no child holds, so the loop reaches the last child with offset 15.
			repeat = Math.min((offset / this.childSpan), (this.repeatCount - 1));
			offset -= (this.childSpan * repeat);
		}
		Zone child = null;
		var index = 0;
		while (index < this.children.length) {
			child = this.children[index];
			var length = child.span;
			// A child whose span is zero is always skipped, even at offset 0.
			if ((offset < length) && (length > 0)) {
				var nextIndex = index + 1;
				if (nextIndex < this.children.length) {
					nextZone = this.children[nextIndex].getFirstZone();
				} else {
					// On the final pass of a finite repeat, nextZone stays as the caller passed
					// it. Otherwise the chain wraps back to this composite's first zone.
					if ((this.repeatCount != 0) && (((repeat + 1) >= this.repeatCount))) {
						break;
					}
					nextZone = this.getFirstZone();
				}
				break;
			}
			offset -= length;
			index++;
		}
		// child can stay null only when there are no children at all.
		if (child != null) {
			child.applyAt(offset, nextZone, x, y, width, height, sprite, target);
		}
	}

}
