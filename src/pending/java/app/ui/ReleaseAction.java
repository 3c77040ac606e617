package app.ui;

public final class ReleaseAction extends Action {

    public PlayerState target;

    public ReleaseAction(PlayerState target) {
        this.target = target;
    }

    @Override public final int getCategory() {
        return 9;
    }

    /**
     * Any open player menu is replaced with one for target. Outside sandbox it is shown as a layer
     * directly. In sandbox it is wrapped in a new MenuOverlay after the current one is closed.
     */
    @Override public final void queueAction() {

        ActionQueue actionQueue = GameClient.clientHolder.screen.actionQueue;

        PlayerState target = this.target;
        if (GameClient.isNotSandbox()) {
            if (actionQueue.activeMenu != null) {
                actionQueue.remove(actionQueue.activeMenu);
                actionQueue.activeMenu = null;
            }
        } else if (actionQueue.overlay != null) {
            actionQueue.activeMenu = null;
            actionQueue.closeOverlay();
        }

        actionQueue.activeMenu = new PlayerMenu(actionQueue, target);
        if (GameClient.isNotSandbox())
            actionQueue.show(actionQueue.activeMenu, actionQueue.getLayer());
        else {
            actionQueue.closeOverlay();
            actionQueue.overlay = new MenuOverlay(actionQueue.activeMenu);
            actionQueue.show(actionQueue.overlay, actionQueue.getLayer());
        }

    }

    /**
     * Release is blocked only while the active menu is modal. With no menu open, release is
     * allowed.
     */
    @Override public final boolean canRelease() {
        Widget menu = GameClient.clientHolder.screen.actionQueue.activeMenu;
        return !(menu != null && menu.modal);
    }

    @Override public final boolean isHoldable() {
        return false;
    }
}
