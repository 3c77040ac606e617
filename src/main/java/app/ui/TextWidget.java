/*
 * Widget that holds a CharSequence, counts its lines, measures it with its font and draws it at an
 * aligned position. Changes to text, font, alignment, layout or autoSize mostly just set dirty;
 * drawText2 calls updateMetrics on the next render, which either lays the text into a TextCache
 * (autoSize on, text present, markup off) or measures it directly. getTextWidth and getTextHeight
 * reuse stored sizes only while clean with autoSize on. The offsets and all drawing cast
 * textEngine to TextRenderer, so the font must be one.
 */
package app.ui;

public class TextWidget extends Widget {
  public static final PathOptions EVENT_HOVER;
  public static final PathOptions EVENT_TEXT_CHANGED;
  public static final PathOptions EVENT_TEXT_SELECTION;
  public TextCache textLayout;
  public Font textEngine;
  public int textWidth;
  public int textHeight;
  public CharSequence text;
  public int lineCount;
  public boolean autoSize;
  public boolean dirty;
  public Alignment alignment;
  public String fontName;

  public TextWidget() {
    this((TimedStateTable) null, false);
  }

  public TextWidget(final TimedStateTable item) {
    this(item, false);
  }

  public TextWidget(final TimedStateTable item, final boolean b) {
    super(item, b);
    // -1 marks a size that has not been measured yet.
    this.textWidth = -1;
    this.textHeight = -1;
    this.autoSize = true;
    this.alignment = Alignment.TOPLEFT;
    this.fontName = null;
    this.text = "";
    // No theme names a font here, so every text starts with the default one.
    this.textEngine = TextRenderer.getDefault();
  }

  @Override
  public String getTypeName() {
    return "textwidget";
  }

  public void setFont(final Font font) {
    // The cache was laid out with the old font, so it is dropped; with autoSize off no flag is
    // needed, because the size getters then measure again on every call.
    if (this.textLayout != null) {
      this.textLayout.clear();
      this.textLayout = null;
    }
    this.textEngine = font;
    if (this.autoSize) {
      this.dirty = true;
    }
  }

  public final void setText(final CharSequence text) {
    Cache2.checkThread();
    if (text != null) {
      this.text = text;
      final int length;
      // Counts newline characters plus one for non-empty text: "" gives 0, "ab" gives 1, and both
      // "a\nb" and "a\n" give 2.
      this.lineCount = ((length = text.length()) > 0) ? 1 : 0;
      for (int i = 0; i < length; ++i) {
        if (text.charAt(i) == '\n') ++this.lineCount;
      }
      this.dirty = true;
      this.stateTable.touch(TextWidget.EVENT_TEXT_CHANGED);
      return;
    }
    throw new NullPointerException("text");
  }

  public final boolean hasText() {
    return this.lineCount > 0;
  }

  public int getHorizontalOffset(final boolean b) {
    final int left = this.getInnerX();
    final byte weight;
    // Weight 0, or b false, keeps the left edge; otherwise the spare width times weight over 2 is
    // added, e.g. inner width 100, text 40, weight 1 gives left + 30 and weight 2 gives left + 60.
    // drawText2 passes false for cached layouts, which were built with the inner width and
    // alignment.textAlign.
    if (b && (weight = this.alignment.horizontalWeight) > 0) {
      return (this.getInnerWidth() - this.getTextWidth()) * weight / 2 + left;
    }
    return left;
  }

  public final int getVerticalOffset() {
    final int top = this.getInnerY();
    final byte weight;
    if ((weight = this.alignment.verticalWeight) > 0) {
      // The same spare-space rule applied vertically, then raised by the font baseline; with
      // weight 0 the baseline is not subtracted.
      return (this.getInnerHeight() - this.getTextHeight()) * weight / 2
          + top
          - ((TextRenderer) this.textEngine).getBaseLine();
    }
    return top;
  }

  @Override
  public void onLayoutChanged() {
    this.invalidateLayout();
    this.dirty = true;
  }

  @Override
  public void onRender(final GuiContext inputEvent2) {
    this.drawText2(this.stateTable);
  }

  @Override
  public int getPreferredWidth() {
    int n = super.getPreferredWidth();
    if (this.hasText() && this.textEngine != null) {
      n = Math.max(n, this.getTextWidth());
    }
    return n;
  }

  @Override
  public int getPreferredHeight() {
    int n = super.getPreferredHeight();
    if (this.hasText() && this.textEngine != null) {
      n = Math.max(n, this.getTextHeight());
    }
    return n;
  }

  public final int getTextWidth() {
    final boolean dirty;
    // A stored width is used only when clean with autoSize on; this getter never clears dirty, so
    // until updateMetrics runs it measures again on every call.
    if (!(dirty = this.dirty) && this.autoSize) {
      return this.textWidth;
    }
    final Font textEngine;
    if ((textEngine = this.textEngine) != null) {
      if (dirty || !this.autoSize) {
        if (this.lineCount > 1) {
          this.textWidth = ((TextRenderer) textEngine).computeMultiLineTextWidth(this.text);
        } else {
          this.textWidth = ((TextRenderer) textEngine).computeTextWidth(this.text);
        }
      }
      return this.textWidth;
    }
    // With no font it returns 0 and leaves textWidth unchanged.
    return 0;
  }

  public final int getTextHeight() {
    if (!this.dirty && this.autoSize) {
      return this.textHeight;
    }
    if (this.textEngine != null) {
      // max(1, ...) gives empty text one line of height; e.g. line height 12.5 with 3 lines gives
      // (int) 37.5 = 37.
      return this.textHeight =
          (int)
              ((((TextRenderer) this.textEngine).getLineHeightF()
                  * (float) Math.max(1, this.lineCount)));
    }
    return 0;
  }

  public final void onPointerState(final KeyEvent keyEvent) {
    final int type;
    // Ignored while locked; any mouse code except 7 sets hover, and 7 clears it.
    if (KeyUtil.isMouseCode(type = keyEvent.type) && !this.locked) {
      this.stateTable.setFlag(TextWidget.EVENT_HOVER, type != 7);
    }
  }

  public void setAlignment(final Alignment alignment) {
    if (alignment != null) {
      // Setting the same alignment again leaves dirty alone.
      if (this.alignment != alignment) {
        this.alignment = alignment;
        this.dirty = true;
      }
      return;
    }
    throw new NullPointerException("alignment");
  }

  public void applyAttributes(final ThemeInfo element2) {
    final ThemeEntry xmlReader = (ThemeEntry) element2;
    this.setFont(xmlReader.lookupFont("font"));
    Enum value;
    final Enum parsed;
    // When parseEnum returns null, TOPLEFT is kept.
    if ((parsed =
            (Enum)
                xmlReader.parseEnum(
                    "textAlignment", true, (value = Alignment.TOPLEFT).getDeclaringClass(), null))
        != null) {
      value = parsed;
    }
    this.setAlignment((Alignment) value);
  }

  @Override
  public void sendMessage(final ThemeInfo element2) {
    // The base attributes are applied before font and alignment.
    super.sendMessage(element2);
    this.applyAttributes(element2);
  }

  @Override
  public void release() {
    if (this.textLayout != null) {
      this.textLayout.clear();
      this.textLayout = null;
    }
    super.release();
  }

  public final void drawText2(final TimedStateTable item) {
    if (this.dirty) {
      // Metrics are refreshed first, so the choice below between the cache and direct drawing sees
      // current state.
      this.updateMetrics();
    }
    if (this.hasText() && this.textEngine != null) {
      // Three paths: the cache built by updateMetrics, a multi-line draw using getTextWidth and
      // alignment.textAlign, or a single-line draw.
      if (this.textLayout != null) {
        final int horizontalOffset = this.getHorizontalOffset(false);
        final int verticalOffset = this.getVerticalOffset();
        ((TextRenderer) this.textEngine)
            .drawFromCache(this.textLayout, item, horizontalOffset, verticalOffset);
      } else if (this.lineCount > 1) {
        final int horizontalOffset2 = this.getHorizontalOffset(true);
        final int verticalOffset2 = this.getVerticalOffset();
        ((TextRenderer) this.textEngine)
            .drawMultiLineText(
                item,
                horizontalOffset2,
                verticalOffset2,
                this.text,
                this.getTextWidth(),
                this.alignment.textAlign);
      } else {
        final int horizontalOffset3 = this.getHorizontalOffset(true);
        final int verticalOffset3 = this.getVerticalOffset();
        ((TextRenderer) this.textEngine)
            .drawText(item, horizontalOffset3, verticalOffset3, this.text);
      }
    }
  }

  public final void disable() {
    final boolean b = false;
    // Turns autoSize off only once; later calls change nothing.
    if (this.autoSize) {
      this.autoSize = b;
      this.dirty = true;
    }
  }

  public final void clearText() {
    // Sets only fontName, which updateMetrics passes to cacheMultiLineText; the text itself is
    // unchanged.
    this.fontName = "";
  }

  public final void updateMetrics() {
    this.dirty = false;
    // Only this branch builds a cache; an existing one is cleared and reused rather than
    // recreated.
    if (this.autoSize
        && this.hasText()
        && this.textEngine != null
        && !((TextRenderer) this.textEngine).isMarkupEnabled()) {
      if (this.textLayout == null) {
        this.textLayout = ((TextRenderer) this.textEngine).getFont().createCache();
      } else {
        this.textLayout.clear();
      }
      this.textWidth =
              ((TextRenderer) this.textEngine)
                  .cacheMultiLineText(
                      this.textLayout,
                      this.text,
                      this.getInnerWidth(),
                      this.alignment.textAlign,
                      this.fontName)
                  .width;
      // lineCount is at least 1 here because hasText held.
      this.textHeight =
          (int) (((TextRenderer) this.textEngine).getLineHeightF() * (float) this.lineCount);
    } else if (this.textEngine != null) {
      if (this.textLayout != null) {
        this.textLayout.clear();
        this.textLayout = null;
      }
      if (this.hasText()) {
        this.textWidth =
            this.lineCount > 1
                ? ((TextRenderer) this.textEngine).computeMultiLineTextWidth(this.text)
                : ((TextRenderer) this.textEngine).computeTextWidth(this.text);
        this.textHeight =
            (int) (((TextRenderer) this.textEngine).getLineHeightF() * (float) this.lineCount);
      } else {
        // Empty text still gets one line of height, matching getTextHeight's max(1, ...).
        this.textWidth = 0;
        this.textHeight = ((TextRenderer) this.textEngine).getLineHeight();
      }
    } else {
      // With no font, release drops any cache, and the stored sizes keep their last values.
      this.release();
    }
  }

  static {
    EVENT_HOVER = PathOptions.of("hover");
    EVENT_TEXT_CHANGED = PathOptions.of("textChanged");
    EVENT_TEXT_SELECTION = PathOptions.of("textSelection");
  }
}
