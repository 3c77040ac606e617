/*
 * Holds a fixed string and, when applied, shows it through the given queue's showMessage.
 */
package app.ui;

public final class TextPayload extends LayerEntry {
	public final String text;

	public TextPayload(String text) {
		this.text = text;
	}

	@Override
	public final void apply(ActionQueue actor) {
		actor.showMessage(text);
	}
}
