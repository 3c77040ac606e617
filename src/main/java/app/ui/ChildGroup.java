/*
 * Builds nested size groups for a Layout: each child is a Rasterizer, either a WidgetCell around a
 * widget, a SpacerChild gap or another group, that is asked for its minimum, preferred and maximum
 * size along an axis (0 or 1) and then given an offset and size. A group answers these through its
 * subclass's minSize, prefSize, maxSize and distributeExtra, so groups nest just like cells. The
 * many add methods are names for the same few additions and all return the group for chaining;
 * adding a widget also puts it into the owner Layout and invalidates that layout.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A group of a Layout: the widgets, gaps and groups that share one axis. Its sizes come from its
 * children, and setting its size places them.
 */
public abstract class ChildGroup extends Rasterizer {
    /**
     * The Layout whose children the widgets become and whose layout each widget addition
     * invalidates.
     */
    public final Layout owner;
    /**
     * Holds every kind of child as a Rasterizer, in the order they were added.
     */
    public final ArrayList<Rasterizer> children = new ArrayList<>();

    public ChildGroup(final Layout owner) {
        this.owner = owner;
    }

    public abstract int minSize(int axis);

    public abstract int prefSize(int axis);

    public abstract int maxSize(int axis);

    /** Places the children in available pixels from offset along the axis. */
    public abstract void distributeExtra(int axis, int offset, int available);

    /** Lets each group inside put its gaps between its children. */
    public void insertSpacers() {
        // Recurses into nested groups only, so every group down the tree gets the call; this base
        // inserts no gaps itself.
        for (Rasterizer child : this.children) {
            if (child instanceof ChildGroup) {
                ((ChildGroup) child).insertSpacers();
            }
        }
    }

    /**
     * The sample methods map red, green and blue to minimum, preferred and maximum size, which
     * lets a parent group treat this group exactly as it treats a WidgetCell.
     */
    @Override
    public final int sampleRed(final int axis) {
        return this.minSize(axis);
    }

    @Override
    public final int sampleGreen(final int axis) {
        return this.prefSize(axis);
    }

    @Override
    public final int sampleBlue(final int axis) {
        return this.maxSize(axis);
    }

    @Override
    public final void setPixel(final int axis, final int offset, final int size) {
        this.distributeExtra(axis, offset, size);
    }

    // Adding children; each returns this group.

    public final ChildGroup addWidget(final Widget widget) {
        // A widget already in the owner Layout is not added again, so the same widget can sit in
        // one group per axis while keeping one parent.
        if (widget.parent != this.owner) {
            this.owner.addChild(widget);
        }
        this.children.add(new WidgetCell(widget));
        this.owner.invalidateLayout();
        return this;
    }

    /** Adds the widgets in order; a null entry stands for a widget left out. */
    public final ChildGroup addWidgets(final Widget... widgets) {
        for (Widget widget : widgets) {
            // Null entries are skipped, so addWidgets(a, null, b) adds only a and b.
            if (widget != null) {
                this.addWidget(widget);
            }
        }
        return this;
    }

    public final ChildGroup addGroup(final ChildGroup group) {
        this.children.add(group);
        this.owner.invalidateLayout();
        return this;
    }

    public final ChildGroup addGroups(final ChildGroup... groups) {
        for (ChildGroup group : groups) {
            this.addGroup(group);
        }
        return this;
    }

    public final ChildGroup add(final Widget... widgets) {
        return this.addWidgets(widgets);
    }

    public final ChildGroup add(final ChildGroup... groups) {
        return this.addGroups(groups);
    }

    /** A gap of the theme's default size. */
    public final ChildGroup addGap() {
        // SpacerChild takes minimum, preferred and maximum size; the default gap is fixed because
        // all three are DEFAULT_GAP.
        this.children.add(new SpacerChild(this.owner, SpacerChild.DEFAULT_GAP, SpacerChild.DEFAULT_GAP, SpacerChild.DEFAULT_GAP, false));
        return this;
    }

    /** A gap of a fixed size. */
    public final ChildGroup addGap(final int size) {
        this.children.add(new SpacerChild(this.owner, size, size, size, false));
        return this;
    }

    /** A gap that takes all the room left over. */
    public final ChildGroup addGlue() {
        // Minimum and preferred 0 with maximum Short.MAX_VALUE: the glue takes no room of its own
        // and can grow to soak up what the other children leave.
        this.children.add(new SpacerChild(this.owner, 0, 0, Short.MAX_VALUE, false));
        return this;
    }

    // The same additions under the other names that callers use.
    public final ChildGroup addComponent(final Widget widget) { return this.addWidget(widget); }
    /**
     * Each of these only forwards to addWidget, addWidgets, addGroup, addGroups, addGap or
     * addGlue; the name adds nothing beyond the method it calls.
     */
    public final ChildGroup addComponents(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup addFlexibleGap() { return this.addGlue(); }
    public final ChildGroup with(final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup of(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup addAll(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup addButtons(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup withButtons(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup setChildren(final Widget... widgets) { return this.addWidgets(widgets); }
    /**
     * addPair passes through addWidgets, so a null first or second widget is skipped.
     */
    public final ChildGroup addPair(final Widget first, final Widget second) { return this.addWidgets(first, second); }
    public final ChildGroup and(final ChildGroup... groups) { return this.addGroups(groups); }
    public final ChildGroup append(final ChildGroup group) { return this.addGroup(group); }
    public final ChildGroup withGap(final int size) { return this.addGap(size); }
    public final ChildGroup pad(final int size) { return this.addGap(size); }
    public final ChildGroup grow() { return this.addGlue(); }
    public final ChildGroup expand() { return this.addGlue(); }
    public final ChildGroup addFiller() { return this.addGlue(); }
    /** Ends a chain of additions; the group is already complete. */
    public final ChildGroup build() { return this; }
    /**
     * close, like build, adds nothing and returns the group.
     */
    public final ChildGroup close() { return this; }
    public final ChildGroup appendComponent(final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup rowOf(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup addNodes(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup withNodes(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup gap() { return this.addGap(); }
    public final ChildGroup row(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup cell(final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup spacing(final int size) { return this.addGap(size); }
    /** Adds the widget; the layout already stretches each widget over the group's breadth. */
    public final ChildGroup align(final Alignment alignment, final Widget widget) { return this.addWidget(widget); }
    /**
     * withSize adds a gap of that size rather than setting a size on anything.
     */
    public final ChildGroup withSize(final int size) { return this.addGap(size); }
    public final ChildGroup combine(final ChildGroup... groups) { return this.addGroups(groups); }

    // Other names the windows use: a gap of a size, the glue that centres, and adding widgets and
    // groups.
    public final ChildGroup withSpacing(final int size) { return this.addGap(size); }
    /**
     * setSpacing and setPadding each add one gap at the point of the call; they set no spacing for
     * the group as a whole.
     */
    public final ChildGroup setSpacing(final int size) { return this.addGap(size); }
    public final ChildGroup gap(final int size) { return this.addGap(size); }
    public final ChildGroup glue() { return this.addGlue(); }
    public final ChildGroup append(final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup with(final ChildGroup... groups) { return this.addGroups(groups); }
    public final ChildGroup setPadding(final int size) { return this.addGap(size); }

    /** A gap of the given minimum, preferred and maximum size. */
    public final ChildGroup setPadding(final int min, final int pref, final int max) {
        // The three sizes go to SpacerChild unchanged and in that order, so setPadding(0, 8, 100)
        // asks for 8 with a floor of 0 and a ceiling of 100.
        this.children.add(new SpacerChild(this.owner, min, pref, max, false));
        return this;
    }

    /**
     * centered, finish, endGroup and end all append glue, unlike build and close, so ending a
     * chain with one leaves a stretchable gap after the last child.
     */
    public final ChildGroup centered() { return this.addGlue(); }
    public final ChildGroup finish() { return this.addGlue(); }
    public final ChildGroup endGroup() { return this.addGlue(); }
    public final ChildGroup fill(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup withItems(final Widget... widgets) { return this.addWidgets(widgets); }
    public final ChildGroup beside(final Widget widget) { return this.addWidget(widget); }
    /**
     * anchorTo, like align, never reads the alignment and only adds the widget.
     */
    public final ChildGroup anchorTo(final Alignment alignment, final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup group(final ChildGroup... groups) { return this.addGroups(groups); }
    public final ChildGroup appendSingle(final Widget widget) { return this.addWidget(widget); }
    public final ChildGroup appendPair(final Widget first, final Widget second) { return this.addWidgets(first, second); }
    public final ChildGroup end() { return this.addGlue(); }
    /**
     * build() with no arguments resolves to the no-argument overload and adds nothing; with groups
     * it adds them.
     */
    public final ChildGroup build(final ChildGroup... groups) { return this.addGroups(groups); }
    public final ChildGroup addAll(final ChildGroup... groups) { return this.addGroups(groups); }
    /**
     * mirror adds the very group passed, so that object becomes a child of this group as well.
     */
    public final ChildGroup mirror(final ChildGroup group) { return this.addGroup(group); }
    public final ChildGroup addRow(final ChildGroup group) { return this.addGroup(group); }

    /** Sizes a widget along one axis: its minimum, preferred and maximum size, and its place. */
    public static final class WidgetCell extends Rasterizer {
        public final Widget widget;

        /**
         * Axis 0 reads the widget's width values and axis 1 its height values; minimum sizes come
         * straight from the minWidth and minHeight fields.
         */
        public WidgetCell(final Widget widget) {
            this.widget = widget;
        }

        @Override
        public int sampleRed(final int axis) {
            return axis == 0 ? this.widget.minWidth : this.widget.minHeight;
        }

        @Override
        public int sampleGreen(final int axis) {
            return axis == 0 ? this.widget.getPreferredWidth() : this.widget.getPreferredHeight();
        }

        @Override
        public int sampleBlue(final int axis) {
            return axis == 0 ? this.widget.getMaxWidth() : this.widget.getMaxHeight();
        }

        @Override
        public void setPixel(final int axis, final int offset, final int size) {
            // Only the given axis changes: placing along x keeps the widget's y and height, so the
            // two axis passes together set the full bounds.
            if (axis == 0) {
                this.widget.setPosition(offset, this.widget.y);
                this.widget.setSize(size, this.widget.height);
            } else {
                this.widget.setPosition(this.widget.x, offset);
                this.widget.setSize(this.widget.width, size);
            }
        }

        @Override
        public boolean isOpaque() {
            // Opacity tracks visibility, so hiding the widget changes this answer without touching
            // the group.
            return this.widget.visible;
        }
    }

    public final ChildGroup addCell(final Widget widget) { return this.addWidget(widget); }

    // The form rows of AdvancedSearchDialog: a row begins with one field's widgets (Layout.begin),
    // and takes a second field's; the row goes into the form's group with set.

    public final ChildGroup and(final Widget... widgets) {
        // Goes through addWidgets, so nulls are skipped like in the other multi-widget additions.
        return this.addWidgets(widgets);
    }

    /** Adds the row to this group. */
    public final ChildGroup set(final ChildGroup row) {
        return this.addGroup(row);
    }

    public final ChildGroup addItem(final Rasterizer item) {
        // Any Rasterizer is added as it is; unlike addWidget and addGroup this does not invalidate
        // the owner's layout.
        this.children.add(item);
        return this;
    }
}
