/*
 * When run, sends a '//moveto' text message carrying the target's color code, tier, stage, rate
 * and layer, separated by single spaces, through the normal message channel.
 */
package app.ui;

public final class MoveToCommand implements Runnable {
	public final ItemData target;

	public MoveToCommand(ItemData target) {
		this.target = target;
	}

	@Override
	public final void run() {
		GameClient.gameHandle.sendNormalMessage(Strings.builder("//moveto ").append(this.target.colorCode).append(" ").append(this.target.tier).append(" ").append(this.target.stage).append(" ").append(this.target.rate).append(" ").append(this.target.layer).toString());
	}
}
