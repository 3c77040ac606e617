/*
 * Sizes and positions a widget's children in a single line, with a fixed pixel gap between
 * neighbours and an alignment that places each child across the line. The four size methods derive
 * the container's preferred and minimum sizes from the children's preferred sizes. layoutChildren
 * assigns each child its size and position inside the inner area. Spacing and alignment arrive
 * either through their setters or through sendMessage, which reads them from a theme entry, and
 * both setters invalidate only when the value actually changes.
 */
package app.ui;

/**
 * Stacks children along one axis, where 1 means left to right. Spacing goes only between
 * neighbours.
 */
public class BoxLayout2 extends Widget {
    /**
     * Only the value 1 is tested; every other value takes the second branch in each sizing and
     * layout method.
     */
    public int axis;
    /**
     * Gap in pixels, added count minus one times, so a box with one child or none adds no gap at
     * all.
     */
    public int spacing;
    /**
     * Its weight fields scale the leftover cross space in layoutChildren, while FILL instead gives
     * each child the whole inner cross extent.
     */
    public Alignment alignment = Alignment.TOP;

    public BoxLayout2() {
        this(1);
    }

    /**
     * Returns the largest preferred width among the children, without margins or padding, and 0
     * when there are no children; maxChildHeight below does the same for heights.
     */
    public static int maxChildWidth(Widget widget) {
        int count = widget.childCount();
        int widest = 0;

        for(int i = 0; i < count; ++i) {
            widest = Math.max(widest, widget.childAt(i).getPrefWidth());
        }
        return widest;
    }

    public static int maxChildHeight(Widget widget) {
        int count = widget.childCount();
        int tallest = 0;

        for(int i = 0; i < count; ++i) {
            tallest = Math.max(tallest, widget.childAt(i).getPrefHeight());
        }
        return tallest;
    }

    /**
     * Children are appended in argument order, so the first argument gets index 0 and is placed
     * first by layoutChildren.
     */
    public BoxLayout2(Widget... widgets) {
        this.axis = 1;
        this.addChildren(widgets);
    }

    public BoxLayout2(int axis) {
        this.axis = axis;
    }

    @Override
    public final String getTypeName() {
        return "boxlayout";
    }

    /**
     * Skipping an equal value means that reapplying the same theme through sendMessage does not
     * trigger a relayout.
     */
    public final void setSpacing(int pixels) {
        if (this.spacing != pixels) {
            this.spacing = pixels;
            this.invalidate();
        }

    }

    /**
     * A null alignment is rejected with a NullPointerException naming the parameter, and an
     * unchanged one causes no invalidate.
     */
    public final void setAlignment(Alignment alignment) {
        if (alignment != null) {
            if (this.alignment != alignment) {
                this.alignment = alignment;
                this.invalidate();
            }

        } else {
            throw new NullPointerException("alignment");
        }
    }

    @Override
    public final int getPrefHeight() {
        int total;
        if (this.axis == 1) {
            int count = this.childCount();
            // With axis 1 the children's preferred heights are summed and the gaps added: three
            // children of height 20 with spacing 5 give 2 * 5 + 60 = 70 before padding. The max
            // with 0 keeps an empty box from getting negative spacing.
            total = Math.max(0, count - 1) * this.spacing;

            for(int i = 0; i < count; ++i) {
                total += this.childAt(i).getPrefHeight();
            }
        } else {
            total = maxChildHeight(this);
        }

        // Vertical padding is added on top of the children's extent, and the result never falls
        // below the base widget's preferred height.
        return Math.max(super.getPrefHeight(), this.totalPaddingY() + total);
    }

    @Override
    public final int getPrefWidth() {
        int total;
        if (this.axis == 1) {
            total = maxChildWidth(this);
        } else {
            int count = this.childCount();
            total = Math.max(0, count - 1) * this.spacing;

            for(int i = 0; i < count; ++i) {
                total += this.childAt(i).getPrefWidth();
            }
        }

        return Math.max(super.getPrefWidth(), this.totalPaddingX() + total);
    }

    @Override
    public final int getMinHeight() {
        int total;
        if (this.axis == 1) {
            int count = this.childCount();
            total = Math.max(0, count - 1) * this.spacing;

            for(int i = 0; i < count; ++i) {
                Widget child = this.childAt(i);
                // The minimum sizes use the children's preferred sizes passed through withMargins
                // rather than their minimum sizes, and unlike the preferred sizes they add no
                // padding and take no floor from the base widget.
                total += Widget.withMargins(child.getPrefHeight(), child.marginTop(), child.marginBottom());
            }
        } else {
            int count = this.childCount();
            total = 0;

            for(int i = 0; i < count; ++i) {
                Widget child = this.childAt(i);
                // Across the line only the largest withMargins value counts, and no spacing is
                // added.
                total = Math.max(total, Widget.withMargins(child.getPrefHeight(), child.marginTop(), child.marginBottom()));
            }
        }

        return total;
    }

    @Override
    public final int getMinWidth() {
        int total;
        if (this.axis == 1) {
            int count = this.childCount();
            total = 0;

            for(int i = 0; i < count; ++i) {
                Widget child = this.childAt(i);
                total = Math.max(total, Widget.withMargins(child.getPrefWidth(), child.marginLeft(), child.marginRight()));
            }
        } else {
            int count = this.childCount();
            total = Math.max(0, count - 1) * this.spacing;

            for(int i = 0; i < count; ++i) {
                Widget child = this.childAt(i);
                total += Widget.withMargins(child.getPrefWidth(), child.marginLeft(), child.marginRight());
            }
        }

        return total;
    }

    @Override
    public final void sendMessage(ThemeInfo element) {
        super.sendMessage(element);
        ThemeEntry reader = (ThemeEntry)element;
        // Spacing is set on every theme application, so a value set earlier through setSpacing is
        // replaced by whatever readInt returns.
        this.setSpacing(reader.readInt(0, "spacing"));
        Enum value;
        Enum read;
        // When parseEnum returns null, alignment falls back to TOP, so a theme without a usable
        // alignment resets any earlier value to TOP instead of keeping it.
        if ((read = (Enum)reader.parseEnum("alignment", true, (value = Alignment.TOP).getDeclaringClass(), null)) != null) {
            value = read;
        }

        this.setAlignment((Alignment)value);
    }

    @Override
    public final void layoutChildren() {
        // An empty box returns at once and positions nothing.
        if (this.childCount() > 0) {
            if (this.axis == 1) {
                int gap = this.spacing;
                Alignment align = this.alignment;
                int count = this.childCount();
                int height = this.getInnerHeight();
                int left = this.getInnerLeft();
                int top = this.getInnerTop();

                for(int i = 0; i < count; ++i) {
                    Widget child = this.childAt(i);
                    // With FILL every child takes the whole inner height; otherwise its height
                    // comes from its preferred height and vertical margins.
                    int childHeight = align == Alignment.FILL ? height : Widget.withMargins(child.getPrefHeight(), child.marginTop(), child.marginBottom());
                    int childWidth = Widget.withMargins(child.getPrefWidth(), child.marginLeft(), child.marginRight());
                    // The leftover space is scaled by the alignment factor and halved. For
                    // example, height 100, child 60 and factor 1 give an offset of 20.
                    int offset = (height - childHeight) * align.verticalWeight / 2;
                    child.setSize(childWidth, childHeight);
                    // Children are placed left to right from the inner left edge, each at its own
                    // width as computed above.
                    child.setPosition(left, offset + top);
                    // The next child starts after this child's width plus the gap, so no gap
                    // follows the last child, and widths plus gaps may run past the inner width
                    // with nothing here shrinking them.
                    left = childWidth + gap + left;
                }
            } else {
                int gap = this.spacing;
                Alignment align = this.alignment;
                int count = this.childCount();
                int width = this.getInnerWidth();
                int left = this.getInnerLeft();
                int top = this.getInnerTop();

                for(int i = 0; i < count; ++i) {
                    Widget child = this.childAt(i);
                    int childHeight = Widget.withMargins(child.getPrefHeight(), child.marginTop(), child.marginBottom());
                    // This branch mirrors the one above with the axes swapped: children stack
                    // downward and the alignment acts on the horizontal axis.
                    int childWidth = align == Alignment.FILL ? width : Widget.withMargins(child.getPrefWidth(), child.marginLeft(), child.marginRight());
                    // Integer division truncates: width 100, child 45 and weight 1 give 55 / 2 =
                    // 27, while weight 2 gives the full 55 and puts the child against the right
                    // inner edge.
                    int offset = (width - childWidth) * align.horizontalWeight / 2;
                    child.setSize(childWidth, childHeight);
                    child.setPosition(offset + left, top);
                    top = childHeight + gap + top;
                }
            }
        }

    }

    public final void addChildren(Widget... widgets) {
        if (widgets.length >= 1) {
            for (Widget child : widgets) {
                // Inserting at childCount appends, keeping argument order; an empty array leaves
                // the children unchanged.
                this.insertChild(child, this.childCount());
            }
        }

    }
}
