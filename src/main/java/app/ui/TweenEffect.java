/*
 * Tween callback that, on each event, schedules a SlotUpdateListener over this object on the
 * parent scene's tween manager. The delay is duration divided by 1000, so 500 gives 0.5.
 */
package app.ui;

public final class TweenEffect implements TweenListener {
	
	public final Scene parent;
	public final int label;
	public final byte type;
	public final short option;
	public final float start;
	public final float end;
	public final float duration;

	public TweenEffect(Scene parent, int label, byte type, short option, float start, float end, float duration) {
		this.parent = parent;
		this.label = label;
		this.type = type;
		this.option = option;
		this.start = start;
		this.end = end;
		this.duration = duration;
	}
	
	@Override public final void onEvent(int repeatCount, Tween sourceTween) {
		// A new timed call is created for each event, so repeated events queue separate updates.
		TimedCall.create(new SlotUpdateListener(this))
	    .delay(duration/1000)
	    .addToManager(parent.director.tweenManager);
	}

}
