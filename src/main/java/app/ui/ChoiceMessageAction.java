/*
 * Turns a stored kind code into a message about a subject unit and, for some kinds, into queued
 * scene tasks. sendAction picks a text id for each kind and formats it with the subject's name. It
 * then either shows that text at once, or queues it and adds tasks to the action queue.
 */
package app.ui;

public final class ChoiceMessageAction extends FlaggedEntity implements ActionSender2 {
    /**
     * Selects the branch in sendAction; any value outside 0 to 4 makes sendAction do nothing.
     */
    public final byte kind;

    public ChoiceMessageAction(byte kind) {
        this.kind = kind;
    }

    /**
     * Reports tile type 10 whatever the kind is.
     */
    @Override
    public byte getTileType() {
        return 10;
    }

    /**
     * Only unit, subject and actionQueue are read here; the flags and the mana cost do not affect
     * what happens.
     */
    @Override
    public void sendAction(Unit3 unit, Unit3 subject, boolean canBuild, boolean canAttackUnit, short manaCost, boolean healthFull, ActionQueue actionQueue, EntityFlags entityFlags) {
        String message;
        switch (kind) {
            case 0:
                message = Strings4.format((byte) 2,
                    Category2.MESSAGES,
                    14,
                    actionQueue.textSelector.selectTextId(345, subject),
                    subject.getName());
                actionQueue.showMessage(message);
                return;
            case 1:
                message = Strings4.format((byte) 2,
                    Category2.MESSAGES,
                    14,
                    actionQueue.textSelector.selectTextId(351, subject),
                    subject.getName());
                actionQueue.showMessage(message);
                return;
            // Kind 2 queues the text rather than showing it. It then adds task 0 with a Scene
            // aimed at the subject, shows message 15 with argument 80, and adds task 1 with a hit
            // animation on the same subject.
            case 2:
                message = Strings4.format((byte) 2,
                    Category2.MESSAGES,
                    14,
                    actionQueue.textSelector.selectTextId(348, subject),
                    subject.getName());
                actionQueue.queueMessage(message);
                actionQueue.tasks.add(new ActionTask((byte) 0, new Scene(unit).withTarget(subject)));
                actionQueue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 15, 80));
                actionQueue.tasks.add(new ActionTask((byte) 1, new HitAnimationState(unit).withTarget(subject)));
                return;
            // Kind 3 matches the start of kind 2, with the same text and scene task, but has no
            // second message and no hit animation.
            case 3:
                message = Strings4.format((byte) 2,
                    Category2.MESSAGES,
                    14,
                    actionQueue.textSelector.selectTextId(348, subject),
                    subject.getName());
                actionQueue.queueMessage(message);
                actionQueue.tasks.add(new ActionTask((byte) 0, new Scene(unit).withTarget(subject)));
                return;
            case 4:
                message = Strings4.format((byte) 2,
                    Category2.MESSAGES,
                    14,
                    actionQueue.textSelector.selectTextId(354, subject),
                    subject.getName());
                actionQueue.showMessage(message);
                return;
            default:
                return;
        }
    }
}
