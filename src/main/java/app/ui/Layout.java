package app.ui;

/**
 * A widget that places its children by two trees of groups, one for each axis: axis 0 runs along
 * the width and axis 1 along the height. A sequential group puts its children end to end, a
 * parallel group puts them over one another.
 */
public class Layout extends Widget {
	/**
	 * The gap size (red minimum, green preferred, blue maximum) used when the theme names none.
	 */
	public static final ColorValue defaultColor = new ColorValue(0);

	/**
	 * When set, invisible children take part in the layout too.
	 */
	public boolean forceAll;
	public ChildGroup horizontalGroup;
	public ChildGroup verticalGroup;

	public final ProportionalLayout sequentialGroup() {
		return new ProportionalLayout(this);
	}

	public final LayoutRow parallelGroup() {
		return new LayoutRow(this);
	}

	public final ProportionalLayout createSequentialGroup() {
		return this.sequentialGroup();
	}

	public final LayoutRow createParallelGroup() {
		return this.parallelGroup();
	}

	public final ChildGroup getHorizontalGroup() {
		return this.horizontalGroup;
	}

	public final ChildGroup getVerticalGroup() {
		return this.verticalGroup;
	}

	public final void setHorizontalGroup(ChildGroup group) {
		this.horizontalGroup = group;
		this.invalidateLayout();
	}

	public final void setVerticalGroup(ChildGroup group) {
		this.verticalGroup = group;
		this.invalidateLayout();
	}

	// Each root group gets the whole inner area of its axis.
	@Override
	public void layoutChildren() {
		if (this.horizontalGroup != null && this.verticalGroup != null) {
			this.horizontalGroup.setPixel(0, this.getInnerX(), this.getInnerWidth());
			this.verticalGroup.setPixel(1, this.getInnerY(), this.getInnerHeight());
		}
	}

	// The groups' preferred sizes plus the insets.
	@Override
	public int contentWidth() {
		return (this.horizontalGroup != null ? this.horizontalGroup.sampleGreen(0) : 0) + this.totalPaddingX();
	}

	@Override
	public int contentHeight() {
		return (this.verticalGroup != null ? this.verticalGroup.sampleGreen(1) : 0) + this.totalPaddingY();
	}
}
