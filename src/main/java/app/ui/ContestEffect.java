/*
 * Action sender that turns a contest effect code and its short arguments into entries on an
 * ActionQueue. sendAction looks up the move for the skill id, builds a localized message from the
 * target name, a second name and an effect name, then queues message actions, queues one command
 * chosen by code, possibly preceded by a sound, or shows the message directly. A missing move or
 * payload shows an error dialog and queues nothing.
 */
package app.ui;

public final class ContestEffect extends FlaggedEntity implements ActionSender2 {
    public static long lastUpdate = 0L;
    public short code;
    public short[] args;

    public ContestEffect(short code, short... args) {
        this.code = code;
        this.args = args;
    }

    @Override
    public final byte getTileType() {
        return 100;
    }

    /**
     * Returns 0 when built with no arguments, so every code below still gets a value.
     */
    public final short getFirstArg() {
        return this.args.length > 0?this.args[0]:0;
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean flag1, boolean flag2, short skillId, boolean flag3, ActionQueue queue, EntityFlags flags) {
        // A null target makes the whole call do nothing.
        if(target != null) {
            short code = this.code;
            MoveInfo info;
            if((info = MoveRegistry.getInstance().getMove(skillId)) == null) {
                queue.showDialog("Error 243", "", null);
            } else {
                String targetName = target.getDisplayName();
                Payload effect;
                if((effect = info.getPayload()) == null) {
                    queue.showDialog("Error 244 undefined ContestSkillEffect", "", null);
                } else {
                    CompressionType type = effect.compression;
                    String effectName;
                    // The effect name is read from the string table at the payload's compression
                    // type id plus 310388, and is empty when that key is absent.
                    if(Strings4.table.contains(type.id + 310388)) {
                        effectName = Strings4.get(type.id + 310388);
                    } else {
                        effectName = "";
                    }

                    // Code 181 replaces the effect name with the target's display name; code 182
                    // replaces the second name with the move's localized name; other codes keep
                    // both.
                    if(code != 181) {
                        if(code == 182) {
                            targetName = Strings4.get(info.nameKey);
                        }
                    } else {
                        effectName = target.getDisplayName();
                    }

                    // The three values fill placeholders 2, 3 and 4 of the format string at code
                    // plus 310200; for code 176 that is key 310376.
                    byte[] indices = {2, 3, 4};
                    String[] values = new String[3];
                    values[0] = target.getDisplayName();
                    values[1] = targetName;
                    values[2] = effectName;
                    String message = Strings4.format(code + 310200, indices, values);

                    // Codes 176 and 178 queue one message action; 177 queues a sound and then a
                    // message action with the boolean set to false. All three return before the
                    // command switch.
                    switch(this.code) {
                    case 176:
                    case 178:
                        ContestMessageAction messageAction = new ContestMessageAction(queue, true, this.getFirstArg(), message);
                        queue.actions.add(messageAction);
                        return;
                    case 177:
                        StandardSFX sound = new StandardSFX((byte)1, (short)391);
                        queue.actions.add(sound);
                        ContestMessageAction followUp = new ContestMessageAction(queue, false, this.getFirstArg(), message);
                        queue.actions.add(followUp);
                        return;
                    }

                    Action action;
                    // Codes 1000 to 1005 each build one command from the first argument, cast to
                    // byte for 1002 through 1005; any other code only shows the message and queues
                    // no action.
                    switch(this.code) {
                    case 1000:
                        action = new SpeedCommand(queue, target, this.getFirstArg());
                        break;
                    case 1001:
                        StandardSFX sfx;
                        // For code 1001 a sound is queued before the appeal command, picked by the
                        // first argument: 0, 1 to 2, 3 to 5 and 6 each select a different sound,
                        // and other values add none.
                        switch(this.getFirstArg()) {
                        case 0:
                            sfx = new StandardSFX((byte)1, (short)32);
                            queue.actions.add(sfx);
                            break;
                        case 1:
                        case 2:
                            sfx = new StandardSFX((byte)1, (short)31);
                            queue.actions.add(sfx);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            sfx = new StandardSFX((byte)1, (short)45);
                            queue.actions.add(sfx);
                            break;
                        case 6:
                            sfx = new StandardSFX((byte)1, (short)21);
                            queue.actions.add(sfx);
                        }

                        action = new AppealCommand(queue, this.getFirstArg());
                        break;
                    case 1002:
                        action = new ByteSetterAction(queue, target, (byte)this.getFirstArg());
                        break;
                    case 1003:
                        action = new StatusCommand(queue, target, (byte)this.getFirstArg());
                        break;
                    case 1004:
                        action = new SetStateCommand(queue, target, (byte)this.getFirstArg());
                        break;
                    case 1005:
                        action = new ToggleCommand(queue, target, (byte)this.getFirstArg());
                        break;
                    default:
                        queue.showMessage(message);
                        return;
                    }

                    // Added after any sound queued above, so the sound comes first in the queue.
                    queue.actions.add(action);
                }
            }
        }
    }
}
