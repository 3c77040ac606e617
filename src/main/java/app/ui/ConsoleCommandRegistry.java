package app.ui;

import java.util.ArrayList;

/**
 * Holds every command object, in the order it was registered. The constructor fills the list, so
 * INSTANCE is complete once created.
 */
public final class ConsoleCommandRegistry {
	public static final ConsoleCommandRegistry INSTANCE = new ConsoleCommandRegistry();
	public ArrayList effects = new ArrayList();

	public ConsoleCommandRegistry() {
		this.registerEffects();
	}

	public final void registerEffects() {
		// Iteration sees the commands in insertion order. New commands go wherever they are added
		// in this list.
		this.effects.add(new BattleCommand());
		this.effects.add(new HelpCommand());
		this.effects.add(new DumpCommand());
		this.effects.add(new TeleportCommand());
		this.effects.add(new ExitCommand());
		this.effects.add(new LogoutCommand());
		this.effects.add(new HealCommand());
		this.effects.add(new MiniCommand());
		this.effects.add(new ItemCommand());
		this.effects.add(new LevelCommand());
		this.effects.add(new MoneyCommand());
		this.effects.add(new WeatherCommand());
		this.effects.add(new SayCommand());
		this.effects.add(new TestCommand());
		this.effects.add(new ReloadCommand());
		this.effects.add(new ClearCommand());
		this.effects.add(new DesyncDebugCommand());
		this.effects.add(new SaveCommand());
		this.effects.add(new GiveCommand());
		this.effects.add(new SpawnBotsCommand());
		this.effects.add(new SpawnCommand());
		this.effects.add(new RaidAnimCommand());
	}
}
