/*
 * A list view that shows each model entry followed by "x", so 3 shows as "3x".
 */
package app.ui;

public final class ItemSlotCountRenderer extends ListView {

	public ItemSlotCountRenderer(final ObjectList texts) {
      super(texts);
	}

	@Override public final String getText(int value) {
		return this.model.get( value ) +"x";
	}
}
