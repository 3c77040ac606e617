package app.ui;

/**
 * Chat command that displays the current time.
 */
public final class TimeCommand extends Command {
	
	public TimeCommand() {
		super("/time", false);
	}
	
	@Override
	public void execute(final String[] arguments) {
		
		final SeasonClock gameState = SeasonClock.INSTANCE;
		
		// Minutes are clockSeconds % 3600 / 60, so 7385 gives 185 then 3. They are not
		// zero-padded, which shows as ":3".
		GameClient.gameHandle.sendSystemMessage(Strings.builder("Current Time: ").append(gameState.getHourOfDay()).append(":")
			/** Minutes within the current hour */
			.append((gameState.getClockSeconds() % 3600) / 60).append(". (").append(Strings4.getString(ItemIds.getSpriteId(gameState.timeBand)))
			.append(")").toString(), MessageType.GAME_NOTIFICATIONS);
	}
}
