package app.ui;

public final class DumpCommand extends Command2 {
    public DumpCommand() {
        super("dump");
    }

    @Override
    public final void execute(String[] args) {
        if (args.length < 2) {
            Command2.reply(">dump <skilldurations>");
        } else {
            if (args[1].equalsIgnoreCase("skilldurations")) {
                if (GameClient.world == null) {
                    Console.out.print("Only works in battle", "red");
                    return;
                }

                ItemDealer.instance.dumpSkillDurations();
                Command2.reply("Check your console log/clipboard for details.");
            }

        }
    }
}
