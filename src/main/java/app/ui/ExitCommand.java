/*
 * Console command "exit" that prints "Bye" with the "default" argument under the console lock,
 * then stops the renderer by clearing its running flag.
 */
package app.ui;

public final class ExitCommand extends Command
{
    public ExitCommand() {
        super("exit");
    }
    
    @Override
    public final void execute(final String[] array) {
        final Console instance = Console.instance;
        final String arr = "Bye";
        final String s = "default";
        synchronized (instance) {
            instance.print(arr, s);
        }
        ClientContext.renderer.running = false;
    }
}
