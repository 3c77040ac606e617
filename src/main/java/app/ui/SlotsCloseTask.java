/*
 * Runnable that, only when the slot machine window has index 0 selected and is in phase 0, hides
 * the window and sends a slots point request with -1 and 0.
 */
package app.ui;

public final class SlotsCloseTask implements Runnable {

    public final GameHud screen;

    public final SlotMachineWindow menu;

    public SlotsCloseTask(SlotMachineWindow battleMenu, GameHud hudScreen2) {
        this.menu = battleMenu;
        this.screen = hudScreen2;
    }

    @Override
    public final void run() {
        if (this.menu.selectedIndex == 0 && this.menu.phase == 0) {
            this.screen.toggleSlotMachineWindow(false);
            GameClient.gameHandle.sendPointRequest(SlotMode.SLOTS, (byte) -1, (short) 0);
        }
    }
}
