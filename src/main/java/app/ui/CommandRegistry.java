/*
 * Keeps one shared registry, built when the class loads, whose public list holds an instance of
 * each chat command.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The commands that a player can type in chat, tried in this order when a chat line is sent.
 */
public final class CommandRegistry {
	public static final CommandRegistry instance = new CommandRegistry();
	public final ArrayList<Command> commands = new ArrayList<>();

	/**
	 * Insertion order is the trial order, so moving an entry changes which command is tried first.
	 */
	public CommandRegistry() {
		this.commands.add(new TimeCommand());
		this.commands.add(new TimeOverrideCommand());
		this.commands.add(new SpectateCommand());
		this.commands.add(new UnstuckCommand());
		this.commands.add(new EvolveDebugCommand());
		this.commands.add(new HighlightCommand());
		this.commands.add(new DialogTestCommand());
		this.commands.add(new TestAnimationCommand());
		this.commands.add(new EyesNormalEmote());
	}
}
