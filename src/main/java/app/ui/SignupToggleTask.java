/*
 * Re-applies a ladder signup panel's controls after a toggle and saves the result. run first
 * enables or disables the combo and every day cell together, based on the map's enabled flag and
 * the two time toggles. It then records the start toggle under the map's code in the session's
 * fieldFlags and saves the whole map through SettingsStore.
 */
package app.ui;

public final class SignupToggleTask implements Runnable {
    public final TileMap tileMap;

    public final SignupPanel signupPanel;

    public SignupToggleTask(SignupPanel signupPanel, TileMap tileMap) {
        this.signupPanel = signupPanel;
        this.tileMap = tileMap;
    }

    @Override
    public final void run() {
        // The combo and every day cell are enabled only when the map is enabled and either time
        // toggle is on. Otherwise all of them are disabled.
        if (this.tileMap.enabled && (this.signupPanel.endTimeControl.isChecked() || this.signupPanel.startTimeControl.isChecked())) {
            this.signupPanel.signupCombo.setEnabled(true);

            // The counter is a byte, so dayCells is expected to hold at most 127 cells.
            for (byte index = 0;
                 index < this.signupPanel.dayCells.length;
                 index = (byte) (index + 1)) {
                this.signupPanel.dayCells[index].setEnabled(true);
            }
        } else {
            this.signupPanel.signupCombo.setEnabled(false);

            for (byte index = 0;
                 index < this.signupPanel.dayCells.length;
                 index = (byte) (index + 1)) {
                this.signupPanel.dayCells[index].setEnabled(false);
            }
        }

        // The flags belong to the static game session, not to the panel.
        GameSession session = GameClient.gameHandle;
        byte id = this.tileMap.code;
        // Stores only the start toggle's state, as 1 or 0, under the map id, then saves the flags.
        session.fieldFlags.put(id, this.signupPanel.startTimeControl.isChecked() ? 1 : 0);
        SettingsStore.save(session.fieldFlags);
    }
}
