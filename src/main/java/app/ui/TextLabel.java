/*
 * Text label that sanitizes its text and re-lays itself out on text or font changes while
 * autosizing is on. It fires click and double-click listeners from mouse input. It can also take
 * its value and touchability from a linked widget.
 */
package app.ui;

/**
 * Actor that displays text using a {@link Font}.
 */
 public class TextLabel extends TextWidget {
	public Widget m_labelFor;
	public EnumListener[] m_clickListeners;
	public boolean m_autosize = true, m_disabled;

	public TextLabel() {
		this(null, 0);
	}

	public TextLabel(TimedStateTable style) {
		this(style, 0);
	}

	public TextLabel(TimedStateTable style, int transition) {
		super(style, false);
	}

	public TextLabel(String text) {
		this();
		setText(text);
	}

	@Override
	public String getTypeName() {
		return "label";
	}

	public final void addListener(EnumListener listener) {
		// ArrayUtil.append returns the array with the listener added, and the field is replaced by
		// it.
		m_clickListeners = ArrayUtil.append(m_clickListeners, listener, EnumListener.class);
	}

	public final void disableAutoSize() {
		m_autosize = false;
	}

	@Override
	public final void setFont(Font font) {
		super.setFont(font);
		if(m_autosize) {
			invalidateLayout();
		}
	}

	public final String getText() {
		return text.toString();
	}

	public void setText(String str) {
		// The cache is invalidated before the equality check, so even an unchanged text clears it.
		Cache2.invalidate();
		str = TextUtil.sanitize(str);
		// Equal sanitized text returns early, skipping both the text update and layout
		// invalidation.
		if(str.equals(text.toString()))
			return;

		super.setText((CharSequence) str);
		if(m_autosize) {
			invalidateLayout();
		}
	}

	@Override
	public final Object getValue() {
		Object obj;
		// The tooltip wins. Only when it is null does a linked widget supply the value; otherwise
		// the result is null.
		if((obj = tooltip) == null && m_labelFor != null) {
			return m_labelFor.getValue();
		}
		return obj;
	}

	public final void setLabelFor(Widget actor) {
		// Linking to itself would make getValue and isTouchable call themselves without end.
		if(actor == this) {
			throw new IllegalArgumentException("labelFor == this");
		}
		m_labelFor = actor;
	}

	@Override public void sendMessage(final ThemeInfo msg) {
		super.sendMessage(msg);
		ThemeEntry node = (ThemeEntry)msg;

		String text;
		// Theme properties are optional. Only a present text or font is applied, and text comes
		// first.
		if((text = (String)node.getProperty("text", false, String.class, null)) != null)
			setText(text);

		Font font;
		if((font = (Font)node.getProperty("font", false, Font.class, null)) != null)
			setFont(font);
	}

	@Override
	public final boolean isTouchable() {
		Widget actor;
		if((actor = m_labelFor) != null) {
			return actor.isTouchable();
		}
		return super.isTouchable();
	}

	@Override
	public int getPrefWidth() {
		// Preferred size is never smaller than the measured text.
		return Math.max(super.getPrefWidth(), getTextWidth());
	}

	@Override
	public int getPrefHeight() {
		return Math.max(super.getPrefHeight(), getTextHeight());
	}

	@Override public boolean handleInput(final KeyEvent evt) {
		// Pointer state is updated for every event, even when the label is disabled.
		this.onPointerState(evt);
		if(KeyUtil.isMouseCode(evt.type)) {
			if(this.m_disabled)
				return false;

			// Only type 5 events fire listeners, chosen by click count: 1 fires a click, 2 a
			// double click, and any other count fires nothing.
			if (evt.type == 5) {
				EnumListener[] listeners = m_clickListeners;
				switch (evt.clickCount) {
				case 1:
					ArrayUtil.fire(listeners, ClickType.CLICK);
					break;
				case 2:
					ArrayUtil.fire(listeners, ClickType.DOUBLE_CLICK);
					break;
				}
			}
			// Mouse events are consumed except for type 8; non-mouse events never are.
			return evt.type != 8;
		}
		return false;
	}

	public final void disable2() {
		this.m_disabled = true;
	}

	/** What the label's tooltip holds: a text, a widget such as a table, or nothing (null). */
	public Object popupContent;

	public final void setPopupContent(Object content) {
		this.popupContent = content;
		// Only String content becomes tooltip text; a widget or null clears the tooltip.
		this.tooltip = content instanceof String ? (String) content : null;
	}

	/** Lets the text wrap at the label's width: the inverse of disable(), it lays the text out
	 * through the wrapping cache again. */
	public final void enableWrap() {
		if (!this.autoSize) {
			this.autoSize = true;
			this.dirty = true;
		}
	}
}
