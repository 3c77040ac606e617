package app.ui;

public class ButtonActor extends Button {
	/**
	 * The button's image, positioned by layoutChildren when align is set.
	 */
	public ItemDrawList layout = new ItemDrawList(this);

	public Alignment align;
	public boolean selected;
	public int width = 0, height = 0;
	public boolean animated = true;

	public ButtonActor () {
		this("");
	}

	public ButtonActor (String text) {
		this(text, 0, 0);
	}

	public ButtonActor (int width, int height) {
		this("", width, height);
	}

	/** Creates a button with the specified label and size. */
	public ButtonActor (String text, int width, int height) {
		super(text);
		// A fixed size applies only when both dimensions are positive; otherwise normal measuring
		// is used.
		if (height > 0 && width > 0) {
			// Apply the fixed button size.
			this.setFixedSize(width, height);
			this.setMinimumSize(width, height);
			this.setMaximumSize(width, height);
		}
		this.width = width;
		this.height = height;
		this.setStyle("button");
	}

	/** Creates a button whose image is placed according to the given alignment. */
	public ButtonActor (String text, Alignment align) {
		super(text);
		this.align = align;
		this.setStyle("button");
	}

	public final ItemDrawList getLayout () {
		return layout;
	}

	@Override
	public final void measureWidth (ThemeInfo style) {
		// With a fixed size, measure and place skip the superclass entirely.
		if (height > 0 && width > 0) return;
		super.measureWidth(style);
	}

	@Override
	public final void measureContent (ThemeInfo style) {
		super.measureContent(style);
	}

	@Override
	public final void measureHeight (ThemeInfo style) {
		if (height > 0 && width > 0) return;
		super.measureHeight(style);
	}

	@Override
	public final int getPrefWidth () {
		// A fixed size is reported as the preferred size.
		if (height > 0 && width > 0) return width;
		return super.getPrefWidth();
	}

	@Override
	public final int getPrefHeight () {
		if (height > 0 && width > 0) return height;
		return super.getPrefHeight();
	}

	/**
	 * The widget takes the size; positive values are also kept as the fixed size that the next
	 * layoutChildren applies.
	 */
	public final void setSize (int width, int height) {
		this.width = width;
		this.height = height;
		super.setSize(width, height);
	}

	@Override
	public void layoutChildren () {
		if (height > 0 && width > 0) {
			// Apply the fixed button size.
			setFixedSize(width, height);
			setMinimumSize(width, height);
			setMaximumSize(width, height);
		}

		if (align != null) {
			updateMetrics();

			// Scale the image up when it is taller than the available height.
			if (getInnerHeight() < layout.getScaledHeight()) {
				// The image becomes a square of 1.25 times getInnerHeight(), so 40 gives 50.
				int size = (int)(getInnerHeight() * 1.25);
				layout.setSize(size, size);
			}
			int imageWidth = layout.getScaledWidth();
			int imageHeight = layout.getScaledHeight();

			// Ordinal 0 adds marginLeft, 2 subtracts marginRight and 3 adds marginTop vertically.
			// Other ordinals leave the offset unchanged.
			switch (align.ordinal()) {
				case 0:
					layout.setOffset((getInnerWidth() - imageWidth) * align.horizontalWeight / 2 + marginLeft(),
						align.verticalOffset(getInnerHeight(), imageHeight));
					break;
				case 2:
					layout.setOffset((getInnerWidth() - imageWidth) * align.horizontalWeight / 2 - marginRight(),
						align.verticalOffset(getInnerHeight(), imageHeight));
					break;
				case 3:
					layout.setOffset((getInnerWidth() - imageWidth) * align.horizontalWeight / 2,
						align.verticalOffset(getInnerHeight(), imageHeight) + marginTop());
					break;
			}
		}
	}

	@Override
	public final int getHorizontalOffset (boolean includePadding) {
		// The width changes only when the image side matches textAlign. Ordinal 0 with LEFT adds
		// the image width. Ordinal 2 with RIGHT subtracts the image width and marginRight.
		if (align != null) {
			int ordinal = align.ordinal();
			if (ordinal != 0) {
				if (ordinal == 2 && alignment.textAlign == TextAlign.RIGHT)
					return super.getHorizontalOffset(includePadding) - layout.getScaledWidth() - marginRight();
			} else if (alignment.textAlign == TextAlign.LEFT) {
				return super.getHorizontalOffset(includePadding) + layout.getScaledWidth();
			}
		}
		return super.getHorizontalOffset(includePadding);
	}

	@Override
	public void render (GuiContext event) {
		super.render(event);
		// Enter updates only while selected and exit only while unselected. With animated false,
		// neither updates.
		if (selected && animated) layout.update();
	}

	@Override
	public void onRender (GuiContext event) {
		super.onRender(event);
		if (!selected && animated) layout.update();
	}

	/** A button with a second line of text under its title and an image beside them. */
	public ButtonActor (String text, String subtitle) {
		this(text);
		this.setSubtitle(subtitle);
	}

	public final ItemDrawList getIcon () {
		return layout;
	}

	public final ItemDrawList getIconView () {
		return layout;
	}

	public final ItemDrawList getIconWidget () {
		return layout;
	}

	public final void setIconAlignment (Alignment align) {
		this.align = align;
	}
}
