/*
 * Checks whether the player's balance covers the item's amount, and shows one of two confirmation
 * dialogs. If the balance is short, an insufficient-funds dialog is shown with a
 * LevelCheckFallback. Otherwise a formatted confirmation is shown, with a LogoutTask2 built from
 * this task and the listener as its callbacks.
 */
package app.ui;

public final class LevelCheckTask implements Runnable {
    public final Item                   levelData;
    public final PreviewWidget3         listener;

    @Override
    public final void run() {
        // The test is strict less-than, so a balance equal to the amount takes the confirmation
        // branch.
        if (GameClient.gameHandle.netState.balance < this.levelData.amount) {
            ConfirmDialog2 dialog = new ConfirmDialog2(
                    Strings4.get(3011),
                    Strings4.get(3012), Strings4.get(53), new LevelCheckFallback(this), null);
            Dialogs.instance.show(dialog);
        } else {
            // The amount is turned into text by concatenating it with an empty string, e.g. 150
            // becomes "150".
            ConfirmDialog2 dialog = new ConfirmDialog2(
                    Strings4.format(3005, new String[]{
                            this.levelData.getTypeName(),
                            Strings.concat(new StringBuilder(), this.levelData.amount, "") }),
                    new LogoutTask2(this), this.listener);
            Dialogs.instance.show(dialog);
        }
    }

    public LevelCheckTask(PreviewWidget3 listener, Item levelData) {
        this.listener  = listener;
        this.levelData = levelData;
    }
}
