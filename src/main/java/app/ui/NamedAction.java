/*
 * Action that sets the label's text to the stored name on its first fire; later fires do nothing.
 * It always reports order 1.
 */
package app.ui;

public final class NamedAction extends Action {
	
	public String name;
	public Label label;
	public boolean done = false;
	
	public NamedAction(String name, Label label) {
		this.name = name;
		this.label = label;
	}

	@Override
	public final boolean isDone() {
		return done;
	}

	@Override
	public final void fire() {
		// done also marks the action finished for isDone, so the text is applied only once.
		if (done) return;
		done = true;
		label.setText(name);
	}
	
	@Override
	public final int getOrder() {
		return 1;
	}

}
