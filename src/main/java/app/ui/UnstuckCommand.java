/*
 * Chat command that tries to free a stuck player. It stops the player's movement and clears the
 * screen overlays, fading black out over 500 and dropping white to zero at once. It then sends
 * "/unstuck" as a normal chat message and queues a map action.
 */
package app.ui;

public final class UnstuckCommand extends Command {

	@Override
	public final void execute(String[] args) {
		GameClient.gameHandle.world.player.effects.moving = false;
		SolidTextures.getInstance().resetPixels(500, true);
		SolidTextures textures = SolidTextures.getInstance();
		// The fade starts from the higher of the two overlay alphas, so an overlay still showing
		// through white does not jump when black fades.
		int max = Math.max(textures.white.alpha, textures.black.alpha);
		textures.black.fadeTo(max, 0, 500);
		FadeController primary = textures.white;
		primary.alpha = 0;
		primary.targetAlpha = 0;
		GameClient.gameHandle.sendChatMessage(MessageType.NORMAL, "/unstuck", "", false);
		TweenQueue.INSTANCE.enqueue(MapAction.R3);
	}

	public UnstuckCommand() {
		super("/unstuck");
	}
}
