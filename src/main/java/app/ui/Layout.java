/*
 * Builds a layout from two trees of ChildGroups, one per axis. They are created through many alias
 * factories that all come down to sequentialGroup (a ProportionalLayout) or parallelGroup (a
 * LayoutRow), and installed through alias setters that come down to setHorizontalGroup or
 * setVerticalGroup. Setting either root invalidates the layout. layoutChildren waits until both
 * roots exist, then inserts default gaps and gives each root its axis's inner origin and extent.
 * contentWidth and contentHeight report a root's preferred size plus padding, and work with just
 * that root set. begin installs the primary and secondary fields as the roots for forms, and the
 * focus helpers walk the direct children.
 */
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
	/**
	 * The root group for axis 0. It is null until set, and layoutChildren places nothing while
	 * either root is null.
	 */
	public ChildGroup horizontalGroup;
	public ChildGroup verticalGroup;
	/**
	 * Whether the panel is drawn with its theme's background rather than letting what is behind it
	 * show through.
	 */
	public boolean opaque;
	/** How the screen's windows are laid out: as blocks, or inline with the game. */
	public static DisplayMode mode = DisplayMode.BLOCK;

	/**
	 * Only stores the flag; it does not invalidate anything.
	 */
	public final void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	/**
	 * Every sequential factory below ends here. Each call returns a new, empty ProportionalLayout
	 * bound to this layout, and not yet installed as a root.
	 */
	public final ProportionalLayout sequentialGroup() {
		return new ProportionalLayout(this);
	}

	/**
	 * Every parallel factory ends here, returning a new LayoutRow that is not yet installed.
	 */
	public final LayoutRow parallelGroup() {
		return new LayoutRow(this);
	}

	public final ProportionalLayout createSequentialGroup() {
		return this.sequentialGroup();
	}

	public final LayoutRow createParallelGroup() {
		return this.parallelGroup();
	}

	// Other names the callers use: a row, the horizontal group and a fixed set of widgets lie
	// over one another; a column, the vertical group and a flexible set lie end to end.
	public final LayoutRow horizontal() {
		return this.parallelGroup();
	}

	public final ProportionalLayout vertical() {
		return this.sequentialGroup();
	}

	public final LayoutRow createRow() {
		return this.parallelGroup();
	}

	public final ProportionalLayout createColumn() {
		return this.sequentialGroup();
	}

	/**
	 * fixed gives a parallel group of the widgets and flexible a sequential one. Builders such as
	 * rowOf, parallelOf, buildRow, sequenceOf and buildColumn come down to these two.
	 */
	public final ChildGroup fixed(Widget... widgets) {
		return this.parallelGroup().addWidgets(widgets);
	}

	public final ChildGroup flexible(Widget... widgets) {
		return this.sequentialGroup().addWidgets(widgets);
	}

	/**
	 * row, parallel, createRowGroup and createPrimaryGroup give new parallel groups. column,
	 * sequential, createColumnGroup and createSecondaryGroup give new sequential ones.
	 */
	public final LayoutRow row() { return this.parallelGroup(); }
	public final LayoutRow parallel() { return this.parallelGroup(); }
	public final LayoutRow createRowGroup() { return this.parallelGroup(); }
	public final LayoutRow createPrimaryGroup() { return this.parallelGroup(); }
	public final ProportionalLayout column() { return this.sequentialGroup(); }
	public final ProportionalLayout sequential() { return this.sequentialGroup(); }
	public final ProportionalLayout createColumnGroup() { return this.sequentialGroup(); }
	public final ProportionalLayout createSecondaryGroup() { return this.sequentialGroup(); }

	// A group that holds one widget: along the width its widget and what follows lie end to end,
	// along the height they lie over one another.
	public final ChildGroup cell(Widget widget) { return this.sequentialGroup().addWidget(widget); }
	/**
	 * A call with one widget picks cell(Widget) over the varargs cell; both give a sequential
	 * group, and horizontalCell is the same.
	 */
	public final ChildGroup horizontalCell(Widget widget) { return this.cell(widget); }
	/**
	 * refOf, verticalCell and constraintFor give a parallel group that holds one widget.
	 */
	public final ChildGroup refOf(Widget widget) { return this.parallelGroup().addWidget(widget); }
	public final ChildGroup verticalCell(Widget widget) { return this.refOf(widget); }
	/**
	 * builder returns a new, empty sequential group.
	 */
	public final ProportionalLayout builder() { return this.sequentialGroup(); }
	public final ChildGroup constraintFor(Widget widget) { return this.refOf(widget); }
	// Several widgets in one cell: end to end along the width (cell), or over one another (cellAlt).
	public final ChildGroup cell(Widget... widgets) { return this.sequentialGroup().addWidgets(widgets); }
	public final ChildGroup cellAlt(Widget... widgets) { return this.parallelGroup().addWidgets(widgets); }

	/**
	 * The getters, like gridA and gridB further down, return the installed roots, which may be
	 * null.
	 */
	public final ChildGroup getHorizontalGroup() {
		return this.horizontalGroup;
	}

	public final ChildGroup getVerticalGroup() {
		return this.verticalGroup;
	}

	/**
	 * invalidateLayout is called so that the new tree takes effect at the next pass.
	 */
	public final void setHorizontalGroup(ChildGroup group) {
		this.horizontalGroup = group;
		this.invalidateLayout();
	}

	public final void setVerticalGroup(ChildGroup group) {
		this.verticalGroup = group;
		this.invalidateLayout();
	}

	/**
	 * The aliases that follow only pick an axis. setColumns, setLayout, setPrimary,
	 * setPrimaryLayout, setWideLayout and setLayoutData install the horizontal root. setRows,
	 * setRoot, setSecondary, setAlternateLayout, setActions, setTallLayout and setConstraint
	 * install the vertical one.
	 */
	public final void setColumns(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	public final void setRows(ChildGroup group) {
		this.setVerticalGroup(group);
	}

	public final void setLayout(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	public final void setRoot(ChildGroup group) {
		this.setVerticalGroup(group);
	}

	public final void setPrimary(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setPrimaryLayout(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setSecondary(ChildGroup group) { this.setVerticalGroup(group); }
	public final void setAlternateLayout(ChildGroup group) { this.setVerticalGroup(group); }
	public final void setActions(ChildGroup group) { this.setVerticalGroup(group); }
	public final void setWideLayout(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setTallLayout(ChildGroup group) { this.setVerticalGroup(group); }
	public final void setLayoutData(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setConstraint(ChildGroup group) { this.setVerticalGroup(group); }

	// Each root group gets the whole inner area of its axis. Inserting the default gaps again
	// changes nothing, so groups built after the last pass get theirs too.
	@Override
	public void layoutChildren() {
		// With only one root set, nothing is placed.
		if (this.horizontalGroup != null && this.verticalGroup != null) {
			// Gaps are inserted before the sizes are set, so setPixel shares out the space with
			// the gaps counted.
			this.horizontalGroup.insertSpacers();
			this.verticalGroup.insertSpacers();
			// The first argument is the axis index: 0 across, 1 down.
			this.horizontalGroup.setPixel(0, this.getInnerX(), this.getInnerWidth());
			this.verticalGroup.setPixel(1, this.getInnerY(), this.getInnerHeight());
		}
	}

	// The groups' preferred sizes plus the insets.
	@Override
	public int contentWidth() {
		if (this.horizontalGroup == null) {
			// Without a root, only totalPaddingX counts.
			return this.totalPaddingX();
		}
		this.horizontalGroup.insertSpacers();
		// Spacers are inserted here too, because the size can be asked for before any
		// layoutChildren pass. sampleGreen(0) reads the preferred size along axis 0.
		return this.horizontalGroup.sampleGreen(0) + this.totalPaddingX();
	}

	@Override
	public int contentHeight() {
		if (this.verticalGroup == null) {
			return this.totalPaddingY();
		}
		this.verticalGroup.insertSpacers();
		return this.verticalGroup.sampleGreen(1) + this.totalPaddingY();
	}

	// A menu's two groups: the primary one is the horizontal group, where its widgets lie over one
	// another, and the secondary one the vertical group, where they lie end to end.
	public final ChildGroup primaryGroup() {
		// Each call makes a new parallel group; it does not return the primary field.
		return this.parallelGroup();
	}

	public final ChildGroup secondaryGroup() {
		return this.sequentialGroup();
	}

	// Other names the windows use. Rows, columns and cells: groups whose children lie over one
	// another (parallel) or end to end (sequential); the first group is the vertical one.
	public final ProportionalLayout newRow() {
		// newRow and createCell give sequential groups, newColumn parallel ones, and groupA and
		// groupB the same pair.
		return this.sequentialGroup();
	}

	public final LayoutRow newColumn() {
		return this.parallelGroup();
	}

	public final ProportionalLayout createCell() {
		return this.sequentialGroup();
	}

	public final LayoutRow groupA() {
		return this.parallelGroup();
	}

	public final ProportionalLayout groupB() {
		return this.sequentialGroup();
	}

	/**
	 * rowOf gives a parallel group. rowOfRight and addRowCompact give sequential ones.
	 */
	public final ChildGroup rowOf(Widget... widgets) {
		return this.fixed(widgets);
	}

	public final ChildGroup rowOfRight(Widget... widgets) {
		return this.flexible(widgets);
	}

	public final ChildGroup addRowCompact(Widget... widgets) {
		return this.flexible(widgets);
	}

	/**
	 * setFirst and addVertical install the vertical root, and setSecond, addHorizontal and
	 * setContent the horizontal one. They replace any previous root; they do not add to it.
	 */
	public final void setFirst(ChildGroup group) {
		this.setVerticalGroup(group);
	}

	public final void setSecond(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	public final void addVertical(ChildGroup group) {
		this.setVerticalGroup(group);
	}

	public final void addHorizontal(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	public final void setContent(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	public final ChildGroup gridA() {
		return this.horizontalGroup;
	}

	public final ChildGroup gridB() {
		return this.verticalGroup;
	}

	/** Drops the children and both groups, for the layout to be built again. */
	public final void clear() {
		// clearChildren drops the widgets. With both roots null, layoutChildren does nothing until
		// both are set again.
		this.clearChildren();
		this.horizontalGroup = null;
		this.verticalGroup = null;
		this.invalidateLayout();
	}

	/** Widgets that the scroll pane around this layout brings into view at its next layout. */
	public final java.util.LinkedList<Widget> pending = new java.util.LinkedList<>();

	/** A group of the one widget, and a group of widgets over one another. */
	public final ChildGroup wrap(Widget widget) {
		// This overload gives a sequential group of one widget. The ChildGroup overload nests the
		// group inside a new parallel one.
		return this.sequentialGroup().addWidget(widget);
	}

	/** Two widgets one after the other, and a group that holds the given group side by side with what is appended. */
	public final ChildGroup pair(Widget first, Widget second) {
		// pair puts the two widgets in one sequential group.
		return this.sequentialGroup().addWidgets(first, second);
	}

	public final ChildGroup wrap(ChildGroup group) {
		return this.parallelGroup().addGroup(group);
	}

	/**
	 * groupOf gives a parallel group, like fixed.
	 */
	public final ChildGroup groupOf(Widget... widgets) {
		return this.parallelGroup().addWidgets(widgets);
	}

	public final ChildGroup parallelOf(Widget... widgets) {
		return this.fixed(widgets);
	}

	public final ChildGroup sequenceOf(Widget... widgets) {
		return this.flexible(widgets);
	}

	// The top group is the vertical one and the bottom group the horizontal one; a row of buttons
	// lies side by side, a column of buttons one under another.
	public final void setTop(ChildGroup group) {
		this.setVerticalGroup(group);
	}

	public final void setBottom(ChildGroup group) {
		this.setHorizontalGroup(group);
	}

	/**
	 * buttonRow gives a parallel group and buttonColumn a sequential one, each of the given
	 * buttons.
	 */
	public final ChildGroup buttonRow(Widget... buttons) {
		return this.parallelGroup().addWidgets(buttons);
	}

	public final ChildGroup buttonColumn(Widget... buttons) {
		return this.sequentialGroup().addWidgets(buttons);
	}

	// The inventory list's names: a row builder gives a group whose widgets lie over one another,
	// a column builder one whose widgets lie end to end; reset drops the last build.
	public final LayoutRow rowBuilder() { return this.parallelGroup(); }
	public final ProportionalLayout columnBuilder() { return this.sequentialGroup(); }
	/**
	 * buildRow is parallel and buildColumn sequential. reset clears the children and both roots.
	 * setHorizontal and setRowLayout install the horizontal root, setVertical and setColumnLayout
	 * the vertical one.
	 */
	public final ChildGroup buildRow(Widget... widgets) { return this.fixed(widgets); }
	public final ChildGroup buildColumn(Widget... widgets) { return this.flexible(widgets); }
	public final void reset() { this.clear(); }
	public final void setHorizontal(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setVertical(ChildGroup group) { this.setVerticalGroup(group); }
	public final void setRowLayout(ChildGroup group) { this.setHorizontalGroup(group); }
	public final void setColumnLayout(ChildGroup group) { this.setVerticalGroup(group); }
	/** A parallel or a sequential group that holds the widgets. */
	public final LayoutRow parallel(Widget... widgets) { return (LayoutRow) this.parallelGroup().addWidgets(widgets); }
	public final ProportionalLayout sequential(Widget... widgets) { return (ProportionalLayout) this.sequentialGroup().addWidgets(widgets); }

	/** Whether the layout waits for a refresh. */
	public boolean dirty;

	/** The layout is refreshed after a key event; a subclass puts its focus back here. */
	public void onRefresh(KeyEvent e) {
		// Only clears dirty. An override that skips this call leaves dirty set.
		this.dirty = false;
	}

	public final ChildGroup makeRow(Widget... widgets) { return this.rowOf(widgets); }
	/**
	 * Makes a new parallel group and adds the given groups to it. makeRow comes down to fixed, and
	 * setRootLayout installs the vertical root.
	 */
	public final ChildGroup horizontal(ChildGroup... groups) { return this.horizontal().add(groups); }
	public final void setRootLayout(ChildGroup group) { this.setRoot(group); }

	// A form of rows (AdvancedSearchDialog): each row puts its widgets side by side in primary, the
	// group across, and level with each other in secondary, the group down.
	public final ChildGroup primary = this.parallelGroup(), secondary = this.sequentialGroup();
	public int margin;

	/** A row across with the widgets; the form's groups become the layout's. */
	public final ChildGroup begin(Widget... widgets) {
		// primary and secondary are made once, when the Layout is built. The identity check
		// installs them on the first begin, and again only if another root has replaced primary
		// since.
		if (this.horizontalGroup != this.primary) {
			this.setHorizontalGroup(this.primary);
			this.setVerticalGroup(this.secondary);
		}
		// The new row is not added to primary or secondary here; the caller adds it to the tree.
		return this.sequentialGroup().addWidgets(widgets);
	}

	/** The same row down: the widgets level with each other. */
	public final ChildGroup beginAlt(Widget... widgets) {
		// Likewise a new parallel group that belongs to no tree yet.
		return this.parallelGroup().addWidgets(widgets);
	}

	public final int getPadding() {
		// Reports insetTop alone.
		return this.insetTop;
	}

	public final int getMargin() {
		return this.margin;
	}

	public final void setMargin(int margin) {
		this.margin = margin;
		// Calls invalidate rather than invalidateLayout.
		this.invalidate();
	}

	/** Moves the focus by step among the layout's widgets; with wrap, past the ends too. */
	public final void moveSelection(int step, boolean wrap) {
		int count = this.getChildCount();
		// Without a focused child, the search starts just outside the end it moves away from: step
		// 1 tries child 0 first, step -1 the last child. If several children report focus, the
		// last one counts.
		int index = step > 0 ? -1 : count;
		for (int i = 0; i < count; i++) {
			if (this.getChild(i).hasFocus()) {
				index = i;
			}
		}
		// With wrap, the loop stops after count tries or on coming back to the focused index. With
		// 5 children, focus on child 3 and step 1, it tries 4, 0, 1, 2. Without wrap it stops at
		// either end, so the same case tries only 4.
		for (int next = index + step, left = count; wrap ? left-- > 0 && next != index : next >= 0 && next < count; next += step) {
			if (wrap) {
				next = Math.floorMod(next, count);
			}
			Widget child = this.getChild(next);
			// Children that are not focusable, not visible or not enabled are skipped. If none
			// qualifies, the focus stays where it was.
			if (child.focusable && child.visible && child.enabled) {
				child.requestFocus();
				return;
			}
		}
	}

	/** Takes the focus from the layout's widget that holds it. */
	public final void clearSelection() {
		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChild(i).hasFocus()) {
				// The global owner is cleared before the child is told, so Widget.focusOwner is
				// already null inside onFocusLost.
				Widget.focusOwner = null;
				this.getChild(i).onFocusLost();
			}
		}
	}
}
