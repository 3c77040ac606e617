/*
 * Turns a variant code fixed at construction into text messages on an ActionQueue. Some variants
 * also queue an ActionTask, reset the target's colour, or swap its species and open a dialog.
 * sendAction switches on the variant, and codes outside 0 to 8 queue nothing.
 */
package app.ui;

public final class ResponseCommand extends FlaggedEntity implements ActionSender2 {
    public final byte variant;

    public ResponseCommand(byte v) { this.variant = v; }

    /**
     * Marks the unit local when its side matches the world's side id, then refreshes it. Variant 7
     * uses this as its dialog callback.
     */
    public static void applyTurnState(Unit3 unit) {
        unit.setLocal(unit.side == GameClient.world.getSideId());
        unit.refresh();
    }

    /**
     * The byte value 0xFB reads as -5 when signed.
     */
    @Override public final byte getTileType() { return (byte) 0xFB; }

    @Override
    public final void sendAction(Unit3 src, Unit3 target, boolean instant,
                                      boolean silent, short dmg, boolean flagF,
                                      ActionQueue queue, EntityFlags info) {
        switch (variant) {
            // Variants 0 and 4 send their message through addPriority and queue a task on a scene
            // built from src aimed at the target. The task's first argument is 2 for variant 0 and
            // 0 for variant 4.
            case 0: {
                queue.addPriority(Strings4.formatWith(200421, target.getName()));
                ActionTask t = new ActionTask(
                        (byte) 2, new Scene(src).withTarget(target));
                queue.items.add(t);
                break;
            }
            case 1: queue.add(Strings4.formatArray(200422, src.getName(), target.getName())); break;
            case 2: queue.add(Strings4.formatArray(200423, src.getName(), target.getName())); break;
            case 3: {
                queue.add(Strings4.formatArray(200424, src.getName(), target.getName()));
                // Resets the target model's colour to opaque white.
                target.model.setColor(1f, 1f, 1f, 1f);
                break;
            }
            case 4: {
                queue.addPriority(Strings4.formatArray(200423, src.getName(), target.getName()));
                ActionTask t = new ActionTask(
                        (byte) 0, new Scene(src).withTarget(target));
                queue.items.add(t);
                break;
            }
            // Variants 5 and 6 build the scene from the target itself and queue the result of plan
            // rather than a withTarget scene.
            case 5: {
                queue.add(Strings4.formatWith(200425, target.getName()));
                Scene c = new Scene(target);
                ActionTask t = new ActionTask((byte) 0, c.plan(target));
                queue.items.add(t);
                break;
            }
            case 6: {
                queue.add(Strings4.formatWith(200426, target.getName()));
                Scene c = new Scene(target);
                ActionTask t = new ActionTask((byte) 2, c.plan(target));
                queue.items.add(t);
                break;
            }
            case 7: {
                // Sprite id and species entry are both set to 570. register runs first because its
                // result is passed into the formatted message.
                target.spriteId = 570;
                target.item = SpeciesRegistry.getInstance().getById((short) 570);
                Category2 msgs = Category2.MESSAGES;
                int nameRef = queue.tracker.register(478, target);
                // applyTurnState runs only when the dialog's callback fires, not at this point.
                queue.showDialog(Strings4.format((byte) 2, msgs, 14, nameRef, target.getName()), "", () -> applyTurnState(target));
                break;
            }
            case 8: queue.add(Strings4.formatWith(16805045, target.getName())); break;
        }
    }
}
