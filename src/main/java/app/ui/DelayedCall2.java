/*
 * Runnable that defers adding one selection type to a box panel's selection until it is run.
 */
package app.ui;

public final class DelayedCall2 implements Runnable {
	
	public final BoxPanel owner;
	public final byte type;

	public DelayedCall2(BoxPanel owner, byte type) {
		this.owner = owner;
		this.type = type;
	}
	
	@Override public final void run() {
		owner.addToSelection(type);
	}

}
