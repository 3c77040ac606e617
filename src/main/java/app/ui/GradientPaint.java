/*
 * Paints a color gradient as a surface. The main constructor turns a GradientSpec into a stop
 * array, a spread mode and a period, and withStyle makes tinted copies that share everything but
 * the color. drawAt and drawRegion pick paintHorizontal or paintVertical by orientation. Both
 * multiply the renderer's color transform by the tint into a cached child transform and push stop
 * colors onto it. For REPEAT they replay the stop run once per period until the drawn length is
 * reached. The natural size is 1 across and the rounded last stop position along the gradient.
 */
package app.ui;

import java.util.Objects;

public final class GradientPaint implements ViewportSurface {
    public final BatchState renderer;
    public final Orientation orientation;
    /**
     * Never MIRROR once built: the main constructor rewrites MIRROR as REPEAT, and the copy
     * constructor keeps the value it is given.
     */
    public final Spread spread;
    public final ColorStop[] stops;
    /**
     * Length of one cycle: the last stop's position, doubled for a mirrored spec, and 1 for a
     * single stop.
     */
    public final float period;
    /**
     * Tint applied at paint time. It starts as WHITE and is multiplied by each withStyle call.
     */
    public final ColorValue color;

    /**
     * Shares the original's stops array and settings; only the tint differs.
     */
    public GradientPaint(GradientPaint original, ColorValue newColor) {
        this.renderer = original.renderer;
        this.orientation = original.orientation;
        this.spread = original.spread;
        this.stops = original.stops;
        this.period = original.period;
        this.color = newColor;
    }

    public GradientPaint(BatchState renderer, GradientSpec spec) {
        // A spec with no stops is rejected before any field is set.
        if (spec.stopCount() < 1) {
            throw new IllegalArgumentException("Need at least 1 stop for a gradient");
        } else {
            this.renderer = renderer;
            this.orientation = spec.orientation();
            this.color = ColorValue.WHITE;
            int index;
            // A single stop becomes two stops of its color at 0 and 1 under SCALE, so painting
            // always has a start and an end.
            if (spec.stopCount() == 1) {
                ColorValue onlyColor = spec.stop(0).getColor();
                this.spread = Spread.SCALE;
                this.stops = new ColorStop[] {new ColorStop(0.0F, onlyColor), new ColorStop(1.0F, onlyColor)};
                this.period = 1.0F;
            } else {
                int count;
                if (spec.spread() == Spread.MIRROR) {
                    // a mirrored gradient is stored as a repeating one: the stops followed by their reflection
                    count = spec.stopCount();
                    this.spread = Spread.REPEAT;
                    // Example: stops at 0, 0.5 and 1 (count 3) need 5 slots. The period is 2, and
                    // the reflected stops land at 2-0.5=1.5 and 2-0=2, giving colors A,B,C,B,A at
                    // 0, 0.5, 1, 1.5 and 2.
                    this.stops = new ColorStop[(count << 1) - 1];

                    for (index = 0; index < count; ++index) {
                        this.stops[index] = spec.stop(index);
                    }

                    this.period = this.stops[count - 1].getPosition() * 2.0F;
                    index = count;

                    // Starts at count-2 so the last stop, which is the turning point, is not
                    // repeated.
                    for (int source = count - 2; source >= 0; --source) {
                        this.stops[index] = new ColorStop(this.period - this.stops[source].getPosition(), this.stops[source].getColor());
                        ++index;
                    }
                } else {
                    this.spread = spec.spread();
                    // The spec's stop array is used as is, and the last stop's position becomes
                    // the period.
                    this.stops = spec.stops();
                    ColorStop last = this.stops[this.stops.length - 1];
                    this.period = last.getPosition();
                }

            }
        }
    }

    @Override
    public final ViewportSurface withStyle(ColorValue newColor) {
        // The new tint is the current tint multiplied by newColor, so repeated calls compound.
        return new GradientPaint(this, this.color.multiply(newColor));
    }

    @Override
    public final int getHeight() {
        boolean horizontal = this.orientation == Orientation.HORIZONTAL;
        int height;
        if (horizontal) {
            height = 1;
        } else {
            ColorStop last = this.stops[this.stops.length - 1];
            // Math.round rounds halves up, so a last position of 2.5 gives a height of 3.
            height = Math.round(last.position);
        }

        return height;
    }

    @Override
    public final int getWidth() {
        boolean horizontal = this.orientation == Orientation.HORIZONTAL;
        int width;
        if (horizontal) {
            ColorStop last = this.stops[this.stops.length - 1];
            width = Math.round(last.position);
        } else {
            width = 1;
        }

        return width;
    }

    @Override
    public final void drawAt(PausableTimer target, int x, int y) {
        // drawAt paints at the natural extent, with the same sizes getWidth and getHeight report.
        int horizontal = this.orientation == Orientation.HORIZONTAL ? 1 : 0;
        if (horizontal != 0) {
            ColorStop last = this.stops[this.stops.length - 1];
            this.paintHorizontal(Math.round(last.position), 1);
        } else {
            ColorStop last = this.stops[this.stops.length - 1];
            this.paintVertical(1, Math.round(last.position));
        }
    }

    @Override
    public final void drawRegion(Readable target, int x, int y, int width, int height) {
        int horizontal = this.orientation == Orientation.HORIZONTAL ? 1 : 0;
        if (horizontal != 0) {
            this.paintHorizontal(width, height);
        } else {
            this.paintVertical(width, height);
        }
    }

    @Override
    public final Frame getSurface() {
        return null;
    }

    /**
     * Returns without painting when either dimension is zero or negative. The stop cutoff compares
     * against size, the first argument.
     */
    public final void paintHorizontal(int size, int len) {
        if (size > 0) {
            if (len > 0) {
                ColorTransform ctm = this.renderer.transform;
                ColorValue tint = this.color;
                float cr = tint.red(), cg = tint.green(), cb = tint.blue(), ca = tint.alpha();
                // the tinted child transform is created once and reused
                if (ctm.tinted == null) {
                    ctm.tinted = new ColorTransform(ctm);
                }
                ColorTransform tinted = ctm.tinted;
                // Each channel is the parent channel times the tint channel, so a WHITE tint
                // leaves the parent's values unchanged.
                tinted.r = ctm.r * cr;
                tinted.g = ctm.g * cg;
                tinted.b = ctm.b * cb;
                tinted.a = ctm.a * ca;
                int i;
                float offset;
                ColorValue previous;
                ColorValue stopColor;
                // Example with REPEAT, positions 0 to 2 in steps of 0.5, period 2 and size 5. The
                // first pass pushes 5 colors and the pass at offset 2 pushes 5 more. At offset 4,
                // positions 4 and 4.5 are pushed and 5 ends the call, for 12 pushes in all.
                if (this.spread != Spread.SCALE) {
                    offset = 0.0F;
                    previous = this.stops[0].color;

                    while(true) {
                        ColorStop[] all = this.stops;
                        int count = all.length;

                        for(i = 0; i < count; ++i) {
                            ColorStop stop = all[i];
                            float pos = offset + stop.position;
                            stopColor = stop.color;
                            // The first stop at or past the drawn length ends painting.
                            // requireNonNull throws NullPointerException if either color is null.
                            if (pos >= size) {
                                Objects.requireNonNull(previous);
                                Objects.requireNonNull(stopColor);
                                return;
                            }

                            tinted.pushColor(stopColor);
                            previous = stopColor;
                        }

                        offset += this.period;
                        // Only REPEAT loops again. Any other non-SCALE spread stops after one pass
                        // over the stops.
                        if (this.spread != Spread.REPEAT) {
                            break;
                        }
                    }

                } else {
                    // SCALE pushes every stop color exactly once, whatever the size.
                    ColorStop[] all = this.stops;
                    int count = all.length;

                    for(i = 0; i < count; ++i) {
                        ColorStop stop = all[i];
                        tinted.pushColor(stop.color);
                    }

                }
            }
        }
    }

    /**
     * Same steps as paintHorizontal, except the stop cutoff compares against len, the second
     * argument, which drawAt passes as the rounded last position.
     */
    public final void paintVertical(int size, int len) {
        if (size > 0) {
            if (len > 0) {
                ColorTransform ctm = this.renderer.transform;
                ColorValue tint = this.color;
                float cr = tint.red(), cg = tint.green(), cb = tint.blue(), ca = tint.alpha();
                // the tinted child transform is created once and reused
                if (ctm.tinted == null) {
                    ctm.tinted = new ColorTransform(ctm);
                }
                ColorTransform tinted = ctm.tinted;
                tinted.r = ctm.r * cr;
                tinted.g = ctm.g * cg;
                tinted.b = ctm.b * cb;
                tinted.a = ctm.a * ca;
                int i;
                float offset;
                ColorValue previous;
                ColorValue stopColor;
                if (this.spread != Spread.SCALE) {
                    offset = 0.0F;
                    previous = this.stops[0].color;

                    while(true) {
                        ColorStop[] all = this.stops;
                        int count = all.length;

                        for(i = 0; i < count; ++i) {
                            ColorStop stop = all[i];
                            float pos = offset + stop.position;
                            stopColor = stop.color;
                            if (pos >= len) {
                                Objects.requireNonNull(previous);
                                Objects.requireNonNull(stopColor);
                                return;
                            }

                            tinted.pushColor(stopColor);
                            previous = stopColor;
                        }

                        offset += this.period;
                        if (this.spread != Spread.REPEAT) {
                            break;
                        }
                    }

                } else {
                    ColorStop[] all = this.stops;
                    int count = all.length;

                    for(i = 0; i < count; ++i) {
                        ColorStop stop = all[i];
                        tinted.pushColor(stop.color);
                    }

                }
            }
        }
    }
}
