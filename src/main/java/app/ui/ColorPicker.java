/*
 * Color selector that keeps one color in two forms: a packed ARGB int, and one float per channel
 * of the model it was given (hsb). setArgb turns ARGB into hue in degrees plus saturation and
 * lightness out of 100, then pushes them to the sliders. refreshColor(true) goes the other way
 * through colorSource.evaluate and keeps the alpha byte. Widgets are built lazily: needsRebuild
 * makes the next layout or size query call buildLayout.
 */
package app.ui;

public final class ColorPicker extends Layout
{

    public static final String[] CHANNEL_NAMES =
    { "Red", "Green", "Blue", "Alpha" };

    public ParamCurve colorSource;

    public ColorFader colorArea;

    public int argbValue;

    public ChannelSlider[] channelSliders;

    public float[] hsb;

    public ChannelValue[] channelNodes;

    public HexInputFilter hexField;

    public Runnable[] pendingUpdates;

    public boolean pairSliders = true;

    public boolean showPreview = false;

    public boolean showRgbLabels = true;

    public boolean showHexField = false;

    public boolean allowEdit = true;

    public boolean showChannelLabels = true;

    public boolean showAlpha = true;

    public boolean needsRebuild;

    public ColorPicker(HslColorModel model)
    {
        this.argbValue = ColorValue.WHITE.toArgb();
        ParamCurve previous;
        // colorSource has no initial value, so at construction previous is null and the first
        // branch seeds the channels; the else branch keeps the current ARGB by converting it back
        // into channels.
        if ((previous = this.colorSource) != model)
        {
            this.colorSource = model;
            // One float per channel name of the model; setArgb later replaces this with a fresh
            // three-element array.
            hsb = new float[model.names.length];
            if (previous == null)
            {
                argbValue = ColorValue.WHITE.toArgb();
                for (int channel = 0; channel < colorSource.names.length; ++channel)
                {
                    // Channel 0 starts at 0 and every other channel at 50, the middle of the 0–100
                    // range setArgb uses for saturation and lightness.
                    hsb[channel] = (channel == 0) ? 0.0F : 50.0F;
                }
                // No sliders exist yet, so this call does nothing; refreshColor(true) then derives
                // the RGB bits from the seeded channels, keeping only white's alpha byte.
                updateSliders();
                refreshColor(true);
            } else
            {
                setArgb(this.argbValue);
            }

            needsRebuild = true;
            invalidateLayout();
        }
    }

    /**
     * Rebuild the entire GUI from scratch
     */
    public final void buildLayout()
    {
        // Cleared first, so the lazy-build checks in the layout and size overrides do not start
        // another rebuild.
        needsRebuild = false;
        setVerticalGroup(null);
        clearChildren();

        FlexContainer container = new FlexContainer();
        LayoutEngine grid = container.layout;

        // Rebuilt on every build; indices 0 to 3 line up with CHANNEL_NAMES, so channelNodes[3] is
        // the one paired with Alpha.
        this.channelNodes = new ChannelValue[]
        { new ChannelValue(16, this), new ChannelValue(8, this), new ChannelValue(0, this),
                new ChannelValue(24, this) };
        int count = this.channelCount();
        ChildGroup horizontal = new ProportionalLayout(this).addGap();
        ChildGroup vertical = new LayoutRow(this);
        ChildGroup[] rows = new ChildGroup[count + 4];
        for (int row = 0; row < rows.length; ++row)
        {
            rows[row] = new LayoutRow(this);
        }
        grid.defaults().expand().pad(5.0F);

        grid.add(new Widget()).width(0).left();

        channelSliders = new ChannelSlider[count];
        int index = 0;

        // Only indices 0, 1 and 2 get a slider, a name label and an optional value editor, so the
        // model needs at least three channel names.
        while (index < 3)
        {
            channelSliders[index] = new ChannelSlider(index, this);
            Label channelLabel = new Label();
            channelLabel.setText(this.colorSource.names[index]);
            grid.add(channelLabel).left();
            grid.add(new SliderWidget(channelSliders[index])).expand();
            if (this.showChannelLabels)
            {
                CornerStyleBuilder labelCell = grid
                        .addLabel(CHANNEL_NAMES[index]).left();
                labelCell.host.add(new ValueAdjusterState(channelNodes[index])).expand();
            }
            grid.newRow();
            ++index;
        }

        if (showAlpha)
        {
            CornerStyleBuilder alphaLabel = grid.addLabel(CHANNEL_NAMES[3]);
            CornerStyleBuilder alphaCell = alphaLabel.host.add(new ValueAdjusterState(channelNodes[3]));
            alphaCell.colspan(3);
            alphaCell.expand().host.newRow();
        }

        index = 0;
        // Channels are consumed two at a time into 2D areas. With three channels, 0 and 1 share
        // one area and index stops at 2, which the loop below gives a 1D area. With pairing off,
        // every channel gets a 1D area.
        if (this.pairSliders)
        {
            for (; index + 1 < count; index += 2)
            {
                ColorAreaWidget pairArea = new ColorAreaWidget(this, index, index + 1);
                pairArea.title = this.colorSource.names[index] + " / "
                        + this.colorSource.names[index + 1];
                pairArea.updateTitle();
                horizontal.addWidget(pairArea);
                vertical.addWidget(pairArea);
            }
        }

        while (index < count)
        {
            ColorArea1D singleArea = new ColorArea1D(index, this);
            singleArea.title = this.colorSource.names[index];
            singleArea.updateTitle();
            horizontal.addWidget(singleArea);
            vertical.addWidget(singleArea);
            ++index;
        }

        // The hex field is created once and reused across rebuilds. Eight characters fit the
        // AARRGGBB text updateHexText writes, and the ColorInputListener joins the field's
        // existing filters.
        if (this.showHexField && this.hexField == null)
        {
            this.hexField = new HexInputFilter();
            this.hexField.setTheme("hexColorEditField");
            this.hexField.maxLength = 8;
            ColorInputListener listener = new ColorInputListener(this);
            hexField.filters = ArrayUtil.append(hexField.filters, listener, InputFilter.class);
        }

        if (showPreview)
        {
            if (colorArea == null)
            {
                ColorValue color = new ColorValue(argbValue);
                colorArea = new ColorFader(new ElapsedTimer(this), color);
            }

            Widget areaNode = new Widget();
            areaNode.setTheme("colorarea");
            areaNode.backgroundTint = colorArea;
            Container preview = new Container();
            preview.setTheme("preview");
            preview.insertChild(areaNode, preview.getChildCount());
            Label previewLabel = new Label();
            previewLabel.setTheme("previewLabel");
            previewLabel.setLabelFor(preview);
            LayoutRow previewRow = new LayoutRow(this);
            ProportionalLayout previewColumn = new ProportionalLayout(this);
            horizontal.addGroup(previewRow.addWidget(previewLabel).addWidget(preview));
            vertical.addGroup(previewColumn.addGap().addWidget(previewLabel).addWidget(preview));
            // With a preview, the hex field sits beside the preview in its row and column;
            // otherwise it is appended to the root groups further down.
            if (this.showHexField)
            {
                previewRow.addWidget(hexField);
                previewColumn.addGap().addWidget(hexField);
            }
        }

        ChildGroup horizontalRoot = new LayoutRow(this).addGroup(horizontal.addGap()).addWidget(container);
        ChildGroup verticalRoot = new ProportionalLayout(this).addGroup(vertical).addWidget(container);
        if (showHexField)
        {
            if (hexField == null)
            {
                hexField = new HexInputFilter();
                hexField.setTheme("hexColorEditField");
                hexField.maxLength = 8;
                ColorInputListener listener = new ColorInputListener(this);
                hexField.filters = ArrayUtil.append(hexField.filters, listener, InputFilter.class);
            }

            if (!showPreview)
            {
                horizontalRoot.addWidget(hexField);
                verticalRoot.addWidget(hexField);
            }

            updateHexText();
        }
        setHorizontalGroup(horizontalRoot);
        setVerticalGroup(verticalRoot.addGap());
    }

    public final void refreshColor(boolean fromChannels)
    {
        // With argbValue 0x80123456 and evaluate returning 0x00FF0000, the result is 0x80FF0000.
        // With false, argbValue is left alone and only the views are refreshed.
        if (fromChannels)
        {
            argbValue = argbValue & 0xFF000000 | this.colorSource.evaluate(hsb);
        }

        ArrayUtil.runAll(this.pendingUpdates);
        ChannelValue[] nodes;
        // channelNodes stays null until the first buildLayout, so node listeners are skipped
        // before then.
        if ((nodes = channelNodes) != null)
        {
            for (ChannelValue element : nodes)
            {
                ArrayUtil.runAll(element.listeners);
            }

        }

        if (colorArea != null)
        {
            colorArea.setColor(new ColorValue(argbValue));
        }

        updateHexText();
    }

    public final void onMouseEnter(GuiContext event)
    {
    }

    public final void onMouseExit(GuiContext event)
    {
        hovered = null;
    }

    @Override
    public final void layoutChildren()
    {
        // Each of these overrides runs a pending rebuild first, so layout and every size query see
        // the current widget tree.
        if (needsRebuild)
        {
            buildLayout();
        }

        super.layoutChildren();
    }

    @Override
    public final int getPreferredWidth()
    {
        if (needsRebuild)
        {
            buildLayout();
        }

        return super.getPreferredWidth();
    }

    @Override
    public final int getPreferredHeight()
    {
        if (needsRebuild)
        {
            buildLayout();
        }

        return super.getPreferredHeight();
    }

    @Override
    public final int getMinWidth()
    {
        if (needsRebuild)
        {
            buildLayout();
        }

        return super.getMinWidth();
    }

    @Override
    public final int getMinHeight()
    {
        if (needsRebuild)
        {
            buildLayout();
        }

        return super.getMinHeight();
    }

    public final void updateHexText()
    {
        Object[] args;
        if (hexField != null)
        {
            (args = new Object[1])[0] = argbValue;
            // %08X prints all 32 bits as eight upper-case hex digits with leading zeros, alpha
            // first: 0x0000FF00 prints 0000FF00.
            hexField.setText(String.format("%08X", args), false);
        }

    }

    public final int channelCount()
    {
        return colorSource.names.length;
    }

    public final void setArgb(int argb)
    {
        // argbValue takes the new color as is, alpha included; only the RGB bits feed the
        // conversion below.
        argbValue = argb;
        int rgb = argb & 0xffffff;
        float red = (rgb >> 16 & 0xff) / 255.0F;
        float green = (rgb >> 8 & 0xff) / 255.0F;
        float blue = (rgb & 0xff) / 255.0F;
        float max = Math.max(Math.max(red, green), blue);
        float min = Math.min(Math.min(red, green), blue);
        float sum = max + min;
        float delta = max - min;
        float saturation;
        if (delta > 0.0F)
        {
            // Saturation is chroma over sum while lightness is at most one half, and chroma over 2
            // - sum above it; grey (delta 0) gets 0.
            saturation = delta / (sum > 1.0F ? 2.0F - sum : sum);
        } else
        {
            saturation = delta;
        }

        // hue as a fraction of a full turn, zero for grey
        float hue = delta;
        if (delta > 0.0F)
        {
            float sector;
            // The sector depends on which channel is largest: pure red gives sector 0, and pure
            // green gives (0 - 0) / 1 + 2 = 2, that is 120 degrees.
            if (max == red)
            {
                if ((sector = (green - blue) / delta) < 0.0F)
                {
                    // A negative sector wraps around: red 1, green 0, blue 0.5 gives -0.5, then
                    // 5.5, so hue is 330 degrees.
                    sector += 6.0F;
                }
            } else if (max == green)
            {
                sector = (blue - red) / delta + 2.0F;
            } else
            {
                sector = (red - green) / delta + 4.0F;
            }

            hue = sector / 6.0F;
        }

        // There are always three values, whatever the model's channel count: hue in degrees,
        // saturation out of 100, and lightness sum * 50 out of 100. Pure red yields 0, 100, 50.
        float[] values = new float[3];
        values[0] = hue * 360.0F;
        values[1] = saturation * 100.0F;
        values[2] = sum * 50.0F;
        hsb = values;
        updateSliders();
    }

    public final void updateSliders()
    {
        // Before the first build there are no sliders, and nothing, not even the other views, is
        // refreshed.
        if (channelSliders != null)
        {
            ChannelSlider[] sliders = channelSliders;
            int length = sliders.length;

            for (int i = 0; i < length; ++i)
            {
                ChannelSlider slider = sliders[i];
                ArrayUtil.runAll(slider.listeners);
            }

            refreshColor(false);
        }
    }

    @Override
    public final String getTypeName()
    {
        return "colorselector";
    }
}
