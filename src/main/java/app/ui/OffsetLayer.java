/*
 * Wraps another ViewportSurface to change how it is sized and where it draws. A fixed size or
 * padding changes the reported size, and padding insets the drawn region. An optional filter can
 * skip drawing, and clipToInner shrinks the region to the inner size and places it inside.
 * withStyle builds a new wrapper around a styled inner surface.
 */
package app.ui;

public final class OffsetLayer
  implements ViewportSurface, StageProvider
{
  public final ViewportSurface inner;
  public final Margins bounds;
  public final Margins padding;
  /**
   * A negative fixed size means there is none; zero or more overrides the computed size.
   */
  public final int fixedWidth;
  public final int fixedHeight;
  public final boolean clipToInner;
  public final BaseFilter filter;

  public OffsetLayer(ViewportSurface inner, Margins bounds, Margins padding, int fixedWidth, int fixedHeight, boolean clipToInner, BaseFilter filter)
  {
    this.inner = inner;
    this.bounds = bounds;
    this.padding = padding;
    this.fixedWidth = fixedWidth;
    this.fixedHeight = fixedHeight;
    this.clipToInner = clipToInner;
    this.filter = filter;
  }

  @Override
  public final int getWidth()
  {
    // A fixed size comes first, then inner plus padding, then inner alone: inner 100 with padding
    // 5 and 5 reports 110.
    if (this.fixedWidth >= 0) return this.fixedWidth;
    if (this.padding != null) return this.inner.getWidth() + this.padding.left + this.padding.right;
    return this.inner.getWidth();
  }

  @Override
  public final int getHeight()
  {
    if (this.fixedHeight >= 0) return this.fixedHeight;
    if (this.padding != null) return this.inner.getHeight() + this.padding.top + this.padding.bottom;
    return this.inner.getHeight();
  }

  @Override
  public final void drawRegion(Readable target, int x, int y, int width, int height)
  {
    // If the filter rejects the target, the call draws nothing.
    if ((this.filter != null) && (!this.filter.accepts(target))) {
      return;
    }
    if (this.padding != null) {
      x += this.padding.left;
      y += this.padding.top;
      // Padding larger than the region clamps to 0, so width 8 with padding 5 and 5 becomes 0, not
      // -2.
      width = Math.max(0, width - this.padding.left - this.padding.right);
      height = Math.max(0, height - this.padding.top - this.padding.bottom);
    }
    int clampedHandleID;
    int clampedHeight;
    int clampedWidth;
    // Shrinks the region to the inner size, then places x and y inside the original region through
    // PlacementUtil.centerOffset with handle 2.
    if (this.clipToInner) {
      clampedWidth = width;
      clampedHeight = height;
      width = Math.min(width, this.inner.getWidth());
      height = Math.min(height, this.inner.getHeight());

      clampedHandleID = 2;

      x = PlacementUtil.centerOffset(clampedWidth, width, clampedHandleID, x);
      y = PlacementUtil.centerOffset(clampedHeight, height, clampedHandleID, y);
    }

    this.inner.drawRegion(target, x, y, width, height);
  }

  @Override
  public final void drawAt(PausableTimer timer, int x, int y)
  {
    // Uses getWidth, which includes padding, so taking padding out leaves the inner size: inner 100
    // with padding 5 + 5 draws 100 wide.
    drawRegion(timer, x, y, getWidth(), getHeight());
  }

  @Override
  public final Margins getStage()
  {
    // bounds is only returned here and copied by withStyle; the drawing code uses padding instead.
    return this.bounds;
  }

  @Override
  public final Frame getSurface()
  {
    return null;
  }

  @Override
  public final ViewportSurface withStyle(ColorValue colorValue)
  {
    // All fields are final, so styling returns a new layer with the same settings around the
    // styled inner surface.
    return new OffsetLayer(this.inner.withStyle(colorValue), this.bounds, this.padding, this.fixedWidth, this.fixedHeight, this.clipToInner, this.filter);
  }
}
