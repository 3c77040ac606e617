/*
 * Runs the "ba" console command against the battle currently held in GameClient.world. It parses
 * an optional team id and slot id and looks up that slot's unit and sprite. It then does one of
 * three things: swaps the unit's species sprite, prints the sprite's position, alpha and scale, or
 * restores the sprite's scale, alpha, size and home position. A sprite swap is not drawn in place;
 * a RefreshTask6 is queued on SharedState2.pendingTasks instead. With fewer than two arguments it
 * prints usage, and with no active world it prints a red error; both cases stop before any lookup.
 */
package app.ui;

public final class BattleCommand extends Command {

    public BattleCommand() {
        super("ba ");
    }

    @Override
    public final void execute(String[] args) {
        if (args.length < 2) {
            reply(">ba <spawn|despawn|reset|setsprite|info> [team_id] [slot_id]");
            return;
        }
        if (GameClient.world == null) {
            Console.instance.print("You need to be in battle in order to use this command.", "red");
            return;
        }
        byte teamId = 0;
        byte slotId = 0;
        // With exactly three arguments only the team id is read, and the slot stays 0.
        if (args.length == 3) {
            try {
                teamId = Byte.parseByte(args[2]);
            } catch (NumberFormatException e) {
                Console.instance.print("Error parsing team_id check your request.", "red");
                return;
            }
        }
        // With four or more arguments both ids are read. A bad value in either one prints the same
        // team_id error and returns.
        if (args.length >= 4) {
            try {
                teamId = Byte.parseByte(args[2]);
                slotId = Byte.parseByte(args[3]);
            } catch (NumberFormatException e) {
                Console.instance.print("Error parsing team_id check your request.", "red");
                return;
            }
        }
        BattleState world = GameClient.world;
        Unit3 unit = world.getSlot(teamId, slotId);
        Sprite unitActor = unit.sprite;
        // The unit counts as an opponent when the world's opponent side equals the inverted team
        // id. This flag is passed to the sprite refresh task.
        boolean isOpponent = world.getOpponentSide() == BattleState.invert(teamId);
        int posX;
        int posY;
        if (args[1].equals("setsprite")) {
            // Only a five-argument form is accepted, e.g. {cmd, "setsprite", "1", "0", "25"} gives
            // team 1, slot 0 and monster 25. Any other count prints the setsprite usage.
            if (args.length == 5) {
                // The sprite is cleared before the monster id is parsed, so a parse error returns
                // after the clear has already happened.
                unit.clearSprite();
                short monsterId;
                try {
                    monsterId = Short.parseShort(args[4]);
                } catch (NumberFormatException e) {
                    Console.instance.print("Error parsing monster_id check your request.", "red");
                    return;
                }
                unit.spriteId = monsterId;
                unit.item = SpeciesRegistry.getInstance().getById(monsterId);
                RefreshTask6 task = new RefreshTask6(unit, isOpponent, world);
                SharedState2.pendingTasks.add(task);
            } else {
                reply(">ba setsprite <team_id> <slot_id> <monster_id>");
            }
            return;
        } else if (args[1].equals("info")) {
            reply("\n");
            reply(">> pos = " + unitActor.x + " / " + unitActor.y);
            reply(">> alpha = " + unitActor.alpha);
            reply(">> scale x/y = " + unitActor.scaleFactorA + " / " + unitActor.scaleFactorB);
            reply(">> scale y = " + unitActor.scaleFactorB);
            // Besides printing, info also resets the sprite's width and height from getWidth2 and
            // getHeight2.
            unitActor.width = unitActor.getWidth2();
            unitActor.height = unitActor.getHeight2();
        } else if (args[1].equals("reset")) {
            unitActor.scaleFactorA = 1.0f;
            unitActor.scaleFactorB = 1.0f;
            unitActor.alpha = 255;
            unitActor.updateColor();
            unitActor.width = unitActor.getWidth2();
            unitActor.height = unitActor.getHeight2();
            // Reset moves the sprite back to the coordinates the unit reports for this world. Any
            // other subcommand word does nothing after the lookup.
            posX = unit.getHomeX(world);
            posY = unit.getHomeY(world);
            unitActor.x = posX;
            unitActor.y = posY;
        }
    }
}
