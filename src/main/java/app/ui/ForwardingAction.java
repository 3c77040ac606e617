package app.ui;

public final class ForwardingAction extends ControllerAction {

    public final Direction2 target;
    public boolean flag;

    public ForwardingAction(Direction2 target) {
        this.target = target;
        this.flag = true;
    }

    /**
     * The int argument is ignored. It only picks this overload, which leaves flag false.
     */
    public ForwardingAction(Direction2 target, int scratch) {
        this.target = target;
        this.flag = false;
    }

    @Override
    public final void accept(MoveController controller) {
        controller.tryMove(target, flag);
    }
}
