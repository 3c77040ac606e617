/*
 * Opens the battle menu for a target slot as an action in category 9, replacing whatever menu was
 * open. Outside sandbox the old menu is removed and the new panel is added straight to the overlay
 * layer; in sandbox the current overlay is closed and the panel is wrapped in a fresh MenuOverlay.
 * Release is refused while the open menu is modal.
 */
package app.ui;

public final class ReleaseAction extends Action {

    public RecipeSlot target;

    public ReleaseAction(RecipeSlot target) {
        this.target = target;
    }

    @Override public final int getCategory() {
        return 9;
    }

    @Override public final void queueAction() {

        ActionQueue actionQueue = GameClient.clientHolder.battleScreen.window;

        RecipeSlot target = this.target;
        if (GameClient.isNotSandbox()) {
            if (actionQueue.activeMenu != null) {
                actionQueue.removeChild(actionQueue.activeMenu);
                actionQueue.activeMenu = null;
            }
        } else if (actionQueue.overlay != null) {
            actionQueue.activeMenu = null;
            actionQueue.closeOverlay();
        }

        actionQueue.activeMenu = new BattleMenuPanel(actionQueue, target);
        if (GameClient.isNotSandbox())
            actionQueue.addOverlay(actionQueue.activeMenu, actionQueue.getOverlayLayer());
        else {
            actionQueue.closeOverlay();
            actionQueue.overlay = new MenuOverlay(actionQueue.activeMenu);
            actionQueue.addOverlay(actionQueue.overlay, actionQueue.getOverlayLayer());
        }

    }

    @Override public final boolean canRelease() {
        Widget menu = GameClient.clientHolder.battleScreen.window.activeMenu;
        return !(menu != null && menu.modal);
    }

    @Override public final boolean isHoldable() {
        return false;
    }
}
