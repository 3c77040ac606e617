/*
 * Console command "desyncdebug" that flips Director.debugEnabled, ignores its arguments and prints
 * the new value in green.
 */
package app.ui;

public final class DesyncDebugCommand extends Command {

	public DesyncDebugCommand() {
		super("desyncdebug");
	}

	@Override
	public final void execute(final String[] arguments) {
		Director.debugEnabled = !Director.debugEnabled;
		Console.instance.print(Strings.builder("battle desync debugs ").append(Director.debugEnabled).toString(), "green");
	}

}
