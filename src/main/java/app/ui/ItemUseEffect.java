/*
 * Entity that queues a message naming the target when an action is sent with one. Variants 0, 1
 * and 2 each choose a different message, and any other variant does nothing. Variant 1 also builds
 * animation scene 1014 from the source, sends it the target and queues it as an ActionTask.
 */
package app.ui;

public final class ItemUseEffect extends FlaggedEntity implements ActionSender2 {
    public final byte variant;

    public ItemUseEffect(final byte variant) {
        this.variant = variant;
    }

    @Override
    public final byte getTileType() {
        return -4;
    }

    @Override
    public final void sendAction(final Unit3 source, final Unit3 target, final boolean flag, final boolean flag2, final short eventCode, final boolean flag3, final ActionQueue queue, final EntityFlags flags) {
        // A null target ends the action with no message.
        if (target == null) {
            return;
        }
        switch (this.variant) {
            case 0: {
                queue.queueMessage(Strings4.format(200418, target.getName(true)));
                break;
            }
            case 1: {
                queue.queueMessage(Strings4.format(200419, target.getName(true)));
                final Scene scene = AnimationSceneTable.instance.createScene(source, (short) 1014);
                scene.sendMessage(new Unit3[] { target });
                queue.pending.add(new ActionTask((byte) 2, scene));
                break;
            }
            case 2: {
                queue.queueMessage(Strings4.format(200420, target.getName(true)));
                break;
            }
        }
    }
}
