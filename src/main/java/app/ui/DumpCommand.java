/*
 * Console command "dump". Its only subcommand, skilldurations, asks the animation scene table to
 * dump skill durations, and only while a battle world exists.
 */
package app.ui;

public final class DumpCommand extends Command {
    public DumpCommand() {
        super("dump");
    }

    @Override
    public final void execute(String[] args) {
        if (args.length < 2) {
            Command.reply(">dump <skilldurations>");
        } else {
            // Any other second argument is matched case-insensitively, does nothing and sends no
            // reply.
            if (args[1].equalsIgnoreCase("skilldurations")) {
                if (GameClient.world == null) {
                    Console.instance.print("Only works in battle", "red");
                    return;
                }

                AnimationSceneTable.instance.dumpSkillDurations();
                Command.reply("Check your console log/clipboard for details.");
            }

        }
    }
}
