/*
 * Creating INSTANCE when the class loads builds one object of every command class in turn, so all
 * their constructors run then.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Holds every command object, in the order it was registered. The constructor fills the list, so
 * INSTANCE is complete once created.
 */
public final class ConsoleCommandRegistry {
	public static final ConsoleCommandRegistry INSTANCE = new ConsoleCommandRegistry();
	/**
	 * A raw list, so its elements come out typed as Object.
	 */
	public ArrayList commands = new ArrayList();

	public ConsoleCommandRegistry() {
		// Runs from the constructor, so a second registry would hold its own fresh set of command
		// objects.
		this.registerCommands();
	}

	/**
	 * Each call appends a full set, so calling it again on the same registry lists every command
	 * twice.
	 */
	public final void registerCommands() {
		// Iteration sees the commands in insertion order. New commands go wherever they are added
		// in this list.
		this.commands.add(new BattleCommand());
		this.commands.add(new HelpCommand());
		this.commands.add(new DumpCommand());
		this.commands.add(new TeleportCommand());
		this.commands.add(new ExitCommand());
		this.commands.add(new LogoutCommand());
		this.commands.add(new HealCommand());
		this.commands.add(new MiniCommand());
		this.commands.add(new ItemCommand());
		this.commands.add(new LevelCommand());
		this.commands.add(new MoneyCommand());
		this.commands.add(new WeatherCommand());
		this.commands.add(new SayCommand());
		this.commands.add(new TestCommand());
		this.commands.add(new ReloadCommand());
		this.commands.add(new ClearCommand());
		this.commands.add(new DesyncDebugCommand());
		this.commands.add(new SaveCommand());
		this.commands.add(new GiveCommand());
		this.commands.add(new SpawnBotsCommand());
		this.commands.add(new SpawnCommand());
		this.commands.add(new RaidAnimCommand());
	}
}
