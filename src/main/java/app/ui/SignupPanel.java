/*
 * Builds a signup panel from a start input and an end input: two level-gated toggles, an option
 * list and six day cells, all seeded from the flags saved in the session. Changes to the start
 * toggle go through applyInputState, which enables or disables the list and cells and saves field
 * flags. Selection changes go through refreshSelection, which saves the range flag under the start
 * input's code and tells the host panel to refresh. Both methods read and write the session held
 * in GameClient.gameHandle.
 */
package app.ui;

import java.util.List;

public final class SignupPanel {
   public final TileMap startInput;
   public final TileMap endInput;
   public ToggleButton startTimeControl;
   public ToggleButton endTimeControl;
   public Label startTitle = new Label("");
   public Label endTitle = new Label("");
   public ListView signupCombo;
   public final ConditionKind[] slots;
   public UnitCardSlot[] dayCells = new UnitCardSlot[6];
   public boolean locked = false;
   public boolean enabled = false;
   public final ReportPanel host;

   public SignupPanel(ReportPanel host, TileMap start, TileMap end, ConditionKind[] slots, List<SignupOption> options) {
      this.host = host;
      this.startInput = start;
      this.endInput = end;
      this.slots = slots;
      int level = GameClient.gameHandle.getBagState().getLevel();
      // The panel counts as enabled only when the player's level reaches the end input's required
      // level; otherwise updateControlsEnabled hides both toggles.
      this.enabled = level >= end.getRequiredLevel();
      this.startTimeControl = new ToggleButton();
      this.startTimeControl.setVisible(start.isVisible());
      this.startTimeControl.setChecked(GameClient.gameHandle.getFieldFlag(start.code));
      this.startTimeControl.setOnChange(() -> this.applyInputState(start));
      // Below the required level the toggle is forced unchecked, hidden and zeroed, and gets a
      // tooltip: level 9 has its own message, and any other level gets a formatted message naming
      // that level.
      if (level < start.getRequiredLevel()) {
         this.startTimeControl.setChecked(false);
         this.startTimeControl.setVisible(false);
         if (start.getRequiredLevel() == 9) {
            this.startTimeControl.setTooltip(Strings4.get(5610));
         } else {
            this.startTimeControl.setTooltip(Strings4.format(5624, Integer.toString(start.getRequiredLevel())));
         }

         this.startTimeControl.setValue(0);
      }

      this.startTitle.setText(Strings4.get(7100));
      this.startTitle.setStyleName("label-time");
      this.endTimeControl = new ToggleButton();
      this.endTimeControl.setVisible(end.isVisible());
      this.endTimeControl.setChecked(GameClient.gameHandle.getFieldFlag(end.code));
      this.endTimeControl.setOnChange(new SignupToggleTask(this, end));
      if (level < end.getRequiredLevel()) {
         this.endTimeControl.setChecked(false);
         this.endTimeControl.setVisible(false);
         if (end.getRequiredLevel() == 9) {
            this.endTimeControl.setTooltip(Strings4.get(5610));
         } else {
            this.endTimeControl.setTooltip(Strings4.format(5624, Integer.toString(end.getRequiredLevel())));
         }

         this.endTimeControl.setValue(0);
      }

      this.endTitle.setText(Strings4.get(7101));
      this.endTitle.setStyleName("label-time");
      ObjectList listModel = new ObjectList(options);
      this.signupCombo = new ListView(listModel);
      this.signupCombo.setStyleName("signup-combobox");
      // With zero or one option there is nothing to choose, so the list is hidden.
      if (options.size() <= 1) {
         this.signupCombo.setVisible(false);
      }

      int rangeFlag = GameClient.gameHandle.getRangeFlag(start.code);
      // A stored index outside the list falls back to 0; for example, a saved 5 with three options
      // selects the first option.
      if (rangeFlag < 0 || rangeFlag >= listModel.size()) {
         rangeFlag = 0;
      }

      this.signupCombo.setSelectedIndex(rangeFlag);
      this.signupCombo.setOnSelect(this::refreshSelection);

      for (int i = 0; i < this.dayCells.length; i++) {
         this.dayCells[i] = new UnitCardSlot();
      }

      // The controls start disabled when either input is disabled or neither toggle is checked.
      if (!start.enabled || !end.enabled || !this.startTimeControl.isChecked() && !this.endTimeControl.isChecked()) {
         this.signupCombo.setEnabled(false);

         for (int i = 0; i < this.dayCells.length; i++) {
            this.dayCells[i].setEnabled(false);
         }
      }

      // This runs last so the saved range flag and the host view match the initial selection; its
      // call to updateControlsEnabled also replaces the toggle visibility set above.
      this.refreshSelection();
   }

   private void applyInputState(TileMap input) {
      if (input.enabled && (this.startTimeControl.state.isActive() || this.endTimeControl.state.isActive())) {
         this.signupCombo.setEnabled(true);

         for (int i = 0; i < this.dayCells.length; i++) {
            this.dayCells[i].setEnabled(true);
         }
      } else {
         this.signupCombo.setEnabled(false);

         for (int i = 0; i < this.dayCells.length; i++) {
            this.dayCells[i].setEnabled(false);
         }
      }

      GameSession session = GameClient.gameHandle;
      byte flagIdx = input.code;
      // The stored value comes from the start toggle's state, 1 when active and 0 otherwise, and
      // is saved under the given input's code.
      int val = this.startTimeControl.state.isActive() ? 1 : 0;
      session.fieldFlags.put(flagIdx, val);
      SettingsStore.save(session.fieldFlags);
   }

   public final void updateControlsEnabled() {
      // Each toggle shows only when the panel is enabled, not locked, and its own input is
      // enabled.
      this.startTimeControl.setVisible(this.enabled && !this.locked && this.startInput.enabled);
      this.endTimeControl.setVisible(this.enabled && !this.locked && this.endInput.enabled);
   }

   public final void refreshSelection() {
      // With no list or no selected option, 0 is saved as the range value and null is passed to
      // the host.
      byte sel = 0;
      SignupOption selectedSignup = null;
      if (this.signupCombo != null) {
         selectedSignup = (SignupOption)this.signupCombo.getSelected();
         if (selectedSignup != null) {
            sel = selectedSignup.value;
         }
      }

      GameSession session = GameClient.gameHandle;
      int flagIdx = this.startInput.code;
      session.rangeFlags.put(flagIdx, sel);
      SettingsStore.saveRanges(session.rangeFlags);
      this.host.refresh(selectedSignup, this.dayCells, this.slots, this.startInput.kind);
      this.updateControlsEnabled();
   }
}
