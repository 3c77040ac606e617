/*
 * Controller action that forwards its map action to tryMove with a flag: true from the
 * one-argument constructor, and false from the other, whose int is ignored.
 */
package app.ui;

public final class ForwardingAction extends ControllerAction {

    public final MapAction target;
    public boolean flag;

    public ForwardingAction(MapAction target) {
        this.target = target;
        this.flag = true;
    }

    public ForwardingAction(MapAction target, int scratch) {
        this.target = target;
        this.flag = false;
    }

    @Override
    public final void accept(MoveController controller) {
        controller.tryMove(target, flag);
    }
}
