/*
 * Lays out child widgets as a table of cells owned by a LayoutEngine, whose cached sizes
 * computeSize rebuilds when the engine is dirty, as invalidate makes it. attachChild passes each
 * child to the engine's addCell. layoutChildren sizes columns and rows between minimum and
 * preferred values, gives leftover space to expanding ones, aligns the table, places each cell not
 * flagged clickable and may record debug rectangles. It then moves and resizes those cells'
 * widgets. Size getters refresh a dirty engine first, and fixSize makes preferred size follow the
 * parent; with keyNavEnabled, left and right arrows change the selection.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A container widget that manages child layout using a {@link LayoutEngine}.
 */
public class FlexContainer extends Widget
{
    /**
     * Owns the cells and cached table sizes; its container field points back at this widget, which
     * layoutChildren relies on.
     */
    public final LayoutEngine layout;
    /**
     * When set, getPreferredWidth returns the parent's width instead of the engine's; heightFixed
     * does the same for height, and fixSize sets both.
     */
    public boolean            widthFixed;
    public boolean            heightFixed;
    /**
     * Off by default; when set, handleInput turns unmodified left and right arrow keys into
     * selectPrevious and selectNext.
     */
    public boolean            keyNavEnabled;

    public FlexContainer()
    {
        this( new LayoutEngine() );
    }

    /**
     * The engine is linked to this container before anything else, because layoutChildren reads the
     * engine's container back and casts it to FlexContainer.
     */
    public FlexContainer( LayoutEngine engine )
    {
        this.layout = engine;
        engine.setContainer( this );
        setName( "" );
    }

    @Override
    public final void attachChild( Widget child )
    {
        // Every child added through the generic widget path becomes a table cell; the cell
        // returned by layoutChild is dropped here.
        layoutChild( child );
    }

    /**
     * Returns the engine's new cell so the caller can adjust it before the next layout.
     */
    public CornerStyleBuilder layoutChild( Widget child )
    {
        return this.layout.addCell( child );
    }

    /**
     * Each call invokes the engine's newRow instead of reading a stored result.
     */
    public final CornerStyleBuilder getLayoutResult()
    {
        return this.layout.newRow();
    }

    /**
     * Returns the engine's defaultCell reference itself, so changes made through it act on the
     * engine's own default.
     */
    public final CornerStyleBuilder getLayoutNode()
    {
        return this.layout.defaultCell;
    }

    @Override
    public void layoutChildren()
    {
        LayoutEngine le = this.layout;
        FlexContainer w = (FlexContainer) le.container;

        float ox = w.x;
        float oy = w.y;
        float ow = w.width;
        float oh = w.height;

        LayoutToolkit renderer = le.toolkit;
        ArrayList<CornerStyleBuilder> kids = le.cells;
        int flags;

        // The min, pref, per-column and per-row arrays read below come from computeSize, so a
        // dirty engine is refreshed before any of them is used.
        if( le.dirty )
            le.computeSize();

        // Total horizontal (left + right) and vertical (top + bottom) insets
        float padLeft = ( le.insetRight == null ? 0.0F : le.insetRight.value )
                + ( le.insetLeft == null ? 0.0F : le.insetLeft.value );
        // Despite their names, padLeft is the horizontal total and padRight the vertical total;
        // both are later subtracted from the free space and added to the table size.
        float padRight = ( le.insetBottom == null ? 0.0F : le.insetBottom.value )
                + ( le.insetTop == null ? 0.0F : le.insetTop.value );

        // Sums of the expand weights; when a sum is not positive, the matching leftover-space step
        // below is skipped.
        float colFlexSum = 0.0F;
        float rowFlexSum = 0.0F;

        for( int i = 0; i < le.columnCount; i++ )
            colFlexSum += le.columnExpand[i];

        for( int i = 0; i < le.rowCount; i++ )
            rowFlexSum += le.rowExpand[i];

        float deltaW;
        float[] colWidths;

        // Equal preferred and minimum widths leave no room to interpolate, and taking the minimums
        // directly also avoids dividing by zero.
        if( ( deltaW = le.prefWidth - le.minWidth ) == 0.0F )
        {
            colWidths = le.columnMinWidth;
        }
        else
        {
            // Each column gets its minimum plus the room beyond the table minimum in proportion to
            // its own pref-min gap; with table min 100, pref 200 and width 150, wOverflow is 50
            // and a column with min 40, pref 90 gets 40 + 50/100*50 = 65. When prefWidth exceeds
            // minWidth, a width at or below the minimum yields the minimums and one at or above
            // the preferred width yields the preferred widths.
            float wOverflow = Math.min( deltaW, Math.max( 0.0F, ow - le.minWidth ) );
            le.columnWidthBuffer = LayoutEngine.ensureCapacity( le.columnCount, le.columnWidthBuffer );

            for( int i = 0; i < le.columnCount; i++ )
                le.columnWidthBuffer[i] = ( le.columnPrefWidth[i] - le.columnMinWidth[i] ) / deltaW * wOverflow
                        + le.columnMinWidth[i];

            colWidths = le.columnWidthBuffer;
        }

        float deltaH;
        float[] rowHeights;

        // Rows use the same interpolation, between rowMinHeight and rowPrefHeight against the
        // container height.
        if( ( deltaH = le.prefHeight - le.minHeight ) == 0.0F )
        {
            rowHeights = le.rowMinHeight;
        }
        else
        {
            le.rowHeightBuffer = LayoutEngine.ensureCapacity( le.rowCount, le.rowHeightBuffer );
            float hOverflow = Math.min( deltaH, Math.max( 0.0F, oh - le.minHeight ) );

            for( int i = 0; i < le.rowCount; i++ )
                le.rowHeightBuffer[i] = ( le.rowPrefHeight[i] - le.rowMinHeight[i] ) / deltaH * hOverflow
                        + le.rowMinHeight[i];

            rowHeights = le.rowHeightBuffer;
        }

        // First pass: measures each non-clickable cell against the interpolated sizes and raises
        // columnWidth and rowHeight to at least the interpolated sizes of the columns and rows
        // that hold cells.
        for( int idx = 0, sz = kids.size(); idx < sz; idx++ )
        {
            CornerStyleBuilder cell;

            if( !( cell = kids.get( idx ) ).clickable )
            {
                float colInset = 0.0F;

                // A cell spans maxLines columns starting at layerIndex, so layerIndex 1 with
                // maxLines 2 sums columns 1 and 2; its row is cell.count.
                for( int c = cell.layerIndex, end = cell.layerIndex + cell.maxLines.intValue(); c < end; c++ )
                    colInset += colWidths[c];

                float rowInset = rowHeights[cell.count];
                float glowSize = LayoutEngine.resolveWidth( cell.textureCache, cell );
                float glowExt = LayoutEngine.resolveHeight( cell.colorCache, cell );
                float contentGlow = LayoutEngine.resolveWidth( cell.fontCache, cell );
                float contentExt = LayoutEngine.resolveHeight( cell.pixmapCache, cell );
                float borderGlow = LayoutEngine.resolveWidth( cell.spriteCache, cell );
                float borderExt = LayoutEngine.resolveHeight( cell.shaderCache, cell );

                // The textureCache and colorCache sizes are raised to the fontCache and
                // pixmapCache sizes when those are larger.
                if( glowSize < contentGlow )
                    glowSize = contentGlow;

                if( glowExt < contentExt )
                    glowExt = contentExt;

                // A positive cap only applies when the size exceeds it
                if( !( borderGlow > 0.0F && glowSize > borderGlow ) )
                    borderGlow = glowSize;

                if( !( borderExt > 0.0F && glowExt > borderExt ) )
                    borderExt = glowExt;

                // Here paddingTop and paddingBottom act as horizontal padding and paddingStart and
                // paddingEnd as vertical; the cell never exceeds its span less that padding, nor
                // the capped size.
                cell.offsetEnd = Math.min( colInset - cell.paddingTop - cell.paddingBottom, borderGlow );
                cell.offsetBottom = Math.min( rowInset - cell.paddingStart - cell.paddingEnd, borderExt );

                // Spanning cells leave columnWidth alone here and are spread across their columns
                // after the expand step.
                if( cell.maxLines.intValue() == 1 )
                    le.columnWidth[cell.layerIndex] = Math.max( le.columnWidth[cell.layerIndex], colInset );

                le.rowHeight[cell.count] = Math.max( le.rowHeight[cell.count], rowInset );
            }
        }

        // Leftover width goes to expanding columns; the last one absorbs rounding
        if( colFlexSum > 0.0F )
        {
            // Free width is the container width less horizontal insets and current column widths;
            // if it is negative, the shares are negative and expanding columns shrink.
            float freeW = ow - padLeft;

            for( int i = 0; i < le.columnCount; i++ )
                freeW -= le.columnWidth[i];

            float used = 0.0F;
            int lastFlex = 0;

            for( int i = 0; i < le.columnCount; i++ )
            {
                float weight;

                if( ( weight = le.columnExpand[i] ) != 0.0F )
                {
                    // Each expanding column takes freeW times its weight over the sum, so weights
                    // 1 and 3 with freeW 80 give 20 and 60.
                    float share = freeW * weight / colFlexSum;
                    le.columnWidth[i] = le.columnWidth[i] + share;
                    used += share;
                    lastFlex = i;
                }
            }

            le.columnWidth[lastFlex] = le.columnWidth[lastFlex] + ( freeW - used );
        }

        // Leftover height goes to expanding rows; the last one absorbs rounding
        if( rowFlexSum > 0.0F )
        {
            // Same distribution for rows, using the container height less the vertical insets.
            float freeH = oh - padRight;

            for( int i = 0; i < le.rowCount; i++ )
                freeH -= le.rowHeight[i];

            float used = 0.0F;
            int lastFlex = 0;

            for( int i = 0; i < le.rowCount; i++ )
            {
                float weight;

                if( ( weight = le.rowExpand[i] ) != 0.0F )
                {
                    float share = freeH * weight / rowFlexSum;
                    le.rowHeight[i] = le.rowHeight[i] + share;
                    used += share;
                    lastFlex = i;
                }
            }

            le.rowHeight[lastFlex] = le.rowHeight[lastFlex] + ( freeH - used );
        }

        // Spread the remaining width of spanning cells over their columns
        for( int idx = 0, sz = kids.size(); idx < sz; idx++ )
        {
            CornerStyleBuilder cell;

            if( !( cell = kids.get( idx ) ).clickable && cell.maxLines.intValue() != 1 )
            {
                // spanTotal is how far the interpolated widths of the spanned columns exceed their
                // current widths; less the horizontal padding it is split evenly, so 30 over two
                // columns with padding 10 adds 10 to each.
                float spanTotal = 0.0F;

                for( int c = cell.layerIndex, end = cell.layerIndex + cell.maxLines.intValue(); c < end; c++ )
                    spanTotal += colWidths[c] - le.columnWidth[c];

                float share = ( spanTotal - Math.max( 0.0F, cell.paddingTop + cell.paddingBottom ) )
                        / cell.maxLines.intValue();

                // Only a positive share widens columns, and widening here lowers spanTotal for
                // later spanning cells over the same columns.
                if( share > 0.0F )
                    for( int c = cell.layerIndex, end = cell.layerIndex + cell.maxLines.intValue(); c < end; c++ )
                        le.columnWidth[c] = le.columnWidth[c] + share;
            }
        }

        float totalW = padLeft;

        for( int i = 0; i < le.columnCount; i++ )
            totalW += le.columnWidth[i];

        float totalH = padRight;

        for( int i = 0; i < le.rowCount; i++ )
            totalH += le.rowHeight[i];

        // Bit 0x10 of align moves the table to the far edge, bit 8 keeps it at the near inset, and
        // neither centres it, with 0x10 winning when both are set; with width 300 and totalW 200,
        // centring adds 50 to the inset.
        float originX = ( le.insetLeft == null ? 0.0F : le.insetLeft.value ) + ox;

        if( ( ( flags = le.align ) & 0x10 ) != 0 )
            originX = ow - totalW + originX;
        else if( ( flags & 8 ) == 0 )
            originX = ( ow - totalW ) / 2.0F + originX;

        // Vertically, bit 4 selects the far edge, bit 2 the near one and neither centres, with bit
        // 4 taking precedence.
        float originY = ( le.insetTop == null ? 0.0F : le.insetTop.value ) + oy;

        if( ( ( flags = le.align ) & 4 ) != 0 )
            originY = oh - totalH + originY;
        else if( ( flags & 2 ) == 0 )
            originY = ( oh - totalH ) / 2.0F + originY;

        float curX = originX;
        float curY = originY;

        // Placement pass: a cursor walks the cells in list order, moving right along a row and
        // down to a new row after a cell with hasChanged set.
        for( int idx = 0, sz = kids.size(); idx < sz; idx++ )
        {
            CornerStyleBuilder cell;

            if( !( cell = kids.get( idx ) ).clickable )
            {
                float spanTotal = 0.0F;

                for( int c = cell.layerIndex, end = cell.layerIndex + cell.maxLines.intValue(); c < end; c++ )
                    spanTotal += le.columnWidth[c];

                float inset = cell.paddingTop + cell.paddingBottom;
                float glowSize = spanTotal - inset;
                // glowSize is the span width inside horizontal padding, and glowExt the left edge
                // of that inner area.
                float glowExt = curX + cell.paddingTop;

                // A positive alphaValue makes the width that fraction of the span minus padding,
                // so 0.5 of 200 gives 100. It is never below the resolved minimum width (fontCache) and
                // is capped by a positive maximum width (spriteCache).
                if( cell.alphaValue > 0.0F )
                {
                    cell.offsetEnd = Math.max( cell.alphaValue.floatValue() * glowSize,
                            LayoutEngine.resolveWidth( cell.fontCache, cell ) );
                    float cap;

                    if( ( cap = LayoutEngine.resolveWidth( cell.spriteCache, cell ) ) > 0.0F )
                        cell.offsetEnd = Math.min( cell.offsetEnd, cap );
                }

                // A positive scaleValue sets the height the same way from the row height less
                // vertical padding, floored by the pixmapCache height and capped by a positive
                // shaderCache height.
                if( cell.scaleValue > 0.0F )
                {
                    float rowSz = le.rowHeight[cell.count];
                    cell.offsetBottom = Math.max( cell.scaleValue.floatValue() * ( rowSz - cell.paddingStart - cell.paddingEnd ),
                            LayoutEngine.resolveHeight( cell.pixmapCache, cell ) );
                    float cap;

                    if( ( cap = LayoutEngine.resolveHeight( cell.shaderCache, cell ) ) > 0.0F )
                        cell.offsetBottom = Math.min( cell.offsetBottom, cap );
                }

                // Gravity bit 8 aligns the cell to the start of its inner span, bit 16 to the end,
                // otherwise it is centred; width 60 in an inner span of 100 sits 20 in.
                if( ( cell.gravityFlags.intValue() & 8 ) != 0 )
                    cell.offsetStart = glowExt;
                else if( ( cell.gravityFlags.intValue() & 16 ) != 0 )
                    cell.offsetStart = glowExt + glowSize - cell.offsetEnd;
                else
                    cell.offsetStart = glowExt + ( glowSize - cell.offsetEnd ) / 2.0F;

                // Vertical gravity bit 2 uses the near edge and bit 4 the far edge; the centred
                // case lies midway between those two positions.
                if( ( cell.gravityFlags.intValue() & 2 ) != 0 )
                    cell.offsetTop = curY + cell.paddingStart;
                else if( ( cell.gravityFlags.intValue() & 4 ) != 0 )
                    cell.offsetTop = curY + le.rowHeight[cell.count] - cell.offsetBottom - cell.paddingEnd;
                else
                    cell.offsetTop = curY
                            + ( le.rowHeight[cell.count] - cell.offsetBottom + cell.paddingStart - cell.paddingEnd )
                            / 2.0F;

                // After a row-ending cell the cursor returns to originX and drops by that row's
                // height; otherwise it advances by the cell's full span width, since glowExt +
                // glowSize + paddingBottom = curX + span.
                if( cell.hasChanged )
                {
                    curX = originX;
                    curY += le.rowHeight[cell.count];
                }
                else
                    curX = glowSize + cell.paddingBottom + glowExt;
            }
        }

        // debugMode 1 means no debug output; other modes first clear old rectangles, mode 2
        // records all three kinds and modes 3, 4 and 5 only the kind of the same number.
        if( le.debugMode != 1 )
        {
            renderer.clearDebugRectangles( le );

            if( le.debugMode == 3 || le.debugMode == 2 )
            {
                renderer.addDebugRectangle( le, 3, ox, oy, ow, oh );
                // The second outline is the table without its insets, starting at the aligned
                // origin.
                renderer.addDebugRectangle( le, 3, originX, originY, totalW - padLeft, totalH - padRight );
            }

            // This walk repeats the placement cursor to outline each cell's span; it advances
            // originY, so nothing after it may rely on that value.
            float lineX = originX;

            for( int idx = 0, sz = kids.size(); idx < sz; idx++ )
            {
                CornerStyleBuilder cell;

                if( !( cell = kids.get( idx ) ).clickable )
                {
                    if( le.debugMode == 5 || le.debugMode == 2 )
                        renderer.addDebugRectangle( le, 5, cell.offsetStart, cell.offsetTop, cell.offsetEnd,
                                cell.offsetBottom );

                    float docLeft = 0.0F;

                    for( int c = cell.layerIndex, end = cell.layerIndex + cell.maxLines.intValue(); c < end; c++ )
                        docLeft += le.columnWidth[c];

                    docLeft = docLeft - ( cell.paddingTop + cell.paddingBottom );
                    float docRight = lineX + cell.paddingTop;

                    if( le.debugMode == 4 || le.debugMode == 2 )
                        renderer.addDebugRectangle( le, 4, docRight, originY + cell.paddingStart,
                                docLeft, le.rowHeight[cell.count] - cell.paddingStart - cell.paddingEnd );

                    if( !cell.hasChanged )
                        lineX = docLeft + cell.paddingBottom + docRight;
                    else
                    {
                        originY += le.rowHeight[cell.count];
                        lineX = originX;
                    }
                }
            }
        }

        // Last pass applies the computed floats to each cell's widget, truncated toward zero by
        // the int casts so 12.7 becomes 12; a null clickable counts as not clickable here.
        ArrayList<CornerStyleBuilder> placed = le.cells;

        for( int i = 0, count = placed.size(); i < count; i++ )
        {
            CornerStyleBuilder entry;

            if( ( ( entry = placed.get( i ) ).clickable == null || !entry.clickable.booleanValue() ) )
            {
                Widget target = (Widget) entry.target;
                target.setPosition( (int) entry.offsetStart, (int) entry.offsetTop );
                target.setSize( (int) entry.offsetEnd, (int) entry.offsetBottom );
            }
        }
    }

    /**
     * Returns the engine's minimum width, recomputing sizes first if they are dirty.
     */
    @Override
    public final int getMinWidth()
    {
        LayoutEngine le;

        if( ( le = this.layout ).dirty )
            le.computeSize();

        return (int) le.minWidth;
    }

    /**
     * Same as getMinWidth, for the engine's minimum height.
     */
    @Override
    public final int getMinHeight()
    {
        LayoutEngine le;

        if( ( le = this.layout ).dirty )
            le.computeSize();

        return (int) le.minHeight;
    }

    /**
     * With widthFixed set this follows the parent's width; otherwise it returns the table's
     * preferred width.
     */
    @Override
    public final int getPreferredWidth()
    {
        if( this.widthFixed )
            return this.parent.width;
        else
        {
            LayoutEngine le;

            if( ( le = this.layout ).dirty )
                le.computeSize();

            return (int) le.prefWidth;
        }
    }

    /**
     * Height counterpart of getPreferredWidth, switched by heightFixed.
     */
    @Override
    public final int getPreferredHeight()
    {
        if( this.heightFixed )
            return this.parent.height;
        else
        {
            LayoutEngine le;

            if( ( le = this.layout ).dirty )
                le.computeSize();

            return (int) le.prefHeight;
        }
    }

    /**
     * Marking the engine dirty makes the next size getter or layoutChildren call computeSize
     * again.
     */
    @Override
    public final void invalidate()
    {
        super.invalidate();
        this.layout.dirty = true;
    }

    /**
     * Turns debug output off and drops recorded rectangles, so later layouts add none until
     * debugMode is changed again.
     */
    @Override
    public final void release()
    {
        LayoutEngine engine = this.layout;
        engine.debugMode = 1;
        engine.toolkit.clearDebugRectangles( engine );
    }

    /**
     * From here on, the preferred width and height follow the parent.
     */
    public final void fixSize()
    {
        this.widthFixed = true;
        this.heightFixed = true;
    }

    /**
     * Only unmodified key-type events are checked; the two arrow keys are consumed by returning
     * true, and all other input goes to the superclass.
     */
    @Override
    public boolean handleInput( KeyEvent evt )
    {
        if( this.keyNavEnabled && KeyUtil.isKeyType( evt.type ) && evt.isUnmodified() )
        {
            if( ClientSettings.matches( evt.keyCode, KeyCodes.KEY_LEFT ) )
            {
                this.selectPrevious();
                return true;
            }

            if( ClientSettings.matches( evt.keyCode, KeyCodes.KEY_RIGHT ) )
            {
                this.selectNext();
                return true;
            }
        }

        return super.handleInput( evt );
    }
}
