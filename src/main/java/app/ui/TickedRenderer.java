/*
 * Widget that draws a column of 16x16 trophy icons. Each render steps the visible count one unit
 * toward a random target every 250 ms, playing a sound on each increase.
 */
package app.ui;

public final class TickedRenderer extends Widget {

	public ItemDrawList batch;
	public int currentSteps;
	public int targetSteps;
	public long lastTickTime;

	{
		currentSteps = 0;
		targetSteps = 0;
		lastTickTime = 0;
	}

	public TickedRenderer() {
		batch = new ItemDrawList(this);
		batch.setRegionFrames(Trophies.icon.frames());
		batch.setSize(16, 16);

		targetSteps = RandomUtil.nextInt(4);
	}

	@Override
	public final void onRender(GuiContext t) {
		int i;
		super.onRender(t);
		if (targetSteps != currentSteps) {
			// lastTickTime only advances inside this loop, so missed 250 ms intervals are caught
			// up in a single render.
			long now = TimeState.currentTime;
			// step one unit toward the target every 250 ms
			for (; lastTickTime + 250 < now; lastTickTime += 250) {
				if (targetSteps == currentSteps) {
					break;
				}
				if (targetSteps > currentSteps) {
					// The sound plays only when the count rises, never when it falls.
					GameClient.audio.play((byte)1, (short)91);
				}
				currentSteps += targetSteps > currentSteps ? 1 : -1;
			}
		}
		i = 0;
		// Icons stack downward from y, 16 pixels apart; the third icon (i = 2) is drawn at y + 32.
		while (i < currentSteps) {
			batch.setOffset(x, i * 16 + y);
			batch.update();
			++i;
		}
	}
}
