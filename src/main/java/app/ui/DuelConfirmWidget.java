/*
 * Builds a dialog that collects duel settings for the challenge named in challengeName and sends
 * them as an ObjectSpawnPacket when confirmed. The timer checkbox gates most options:
 * refreshControls enables or disables the level, item set, team size, randoms and extra controls
 * and the per-condition slot checkboxes from its state. It stops doing anything once any slot
 * checkbox has been clicked. Change handlers on the ruleset, item set and team size lists adjust
 * dependent controls, and randomsWasChecked carries the randoms state across item set switches.
 * Every control is laid out twice, in a wide and a narrow arrangement handed to the root layout as
 * primary and secondary.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Objects;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class DuelConfirmWidget extends Widget implements Marker5 {
   public final String challengeName;
   public final Label levelLabel;
   public final Label levelsLabel;
   public final Label ruleLabel;
   public final Label randomsLabel;
   public final Label extraLabel;
   public final Label sliderLabel;
   public final ValueAdjusterState levelSlider;
   public final ValueAdjusterState ruleSlider;
   public final ToggleButton levelCheckbox;
   public final ToggleButton timerCheckbox;
   public final ToggleButton randomsCheckbox;
   public final ToggleButton extraCheckbox;
   public Label itemsLabel;
   public Label teamSizeLabel;
   public ListView rulesetSelector;
   /**
    * Parallel to slotLabels and to ConditionKind.EXTRA_ENABLED: index i of each array refers to
    * the same condition.
    */
   public ToggleButton[] slotCheckboxes;
   public Label[] slotLabels;
   public final Layout root;
   public final Button confirmButton;
   public final Button cancelButton;
   public ListView itemSetSelector;
   public ObjectList itemSetModel;
   public ObjectList rulesetModel;
   public ListView teamSizeSelector;
   public ObjectList teamSizeModel;
   public ListView formatSelector;
   /**
    * Set to true by a click on any slot checkbox; from then on refreshControls returns at once, so
    * timer clicks no longer reset the slots.
    */
   public boolean slotsLocked;
   /**
    * Remembers the randoms checkbox state, so onItemSetChanged can restore it after the RANDOMS
    * item set has hidden and overridden the checkbox.
    */
   public boolean randomsWasChecked;

   /**
    * Used as the IntStream filter in submitDuel, turning slot indices into the set of checked
    * conditions.
    */
   private boolean isSlotChecked(int idx) {
      return this.slotCheckboxes[idx].state.isActive();
   }

   /**
    * Slot labels and checkboxes are usable only when the team size list is itself enabled and its
    * second entry (index 1) is selected; every other case disables all of them. refreshControls
    * applies the same rule.
    */
   private void onTeamSizeChanged() {
      if (((Widget) this.teamSizeSelector).enabled && this.teamSizeSelector.selection.index == 1) {
         for (Label label : this.slotLabels) {
            label.setEnabled(true);
         }

         for (ToggleButton checkbox : this.slotCheckboxes) {
            checkbox.setEnabled(true);
         }
      } else {
         for (Label label : this.slotLabels) {
            label.setEnabled(false);
         }

         for (ToggleButton checkbox : this.slotCheckboxes) {
            checkbox.setEnabled(false);
         }
      }
   }

   /**
    * With the RANDOMS item set, the randoms checkbox is hidden and given true. UNIQUE_SPECIES and
    * OHKO slots are hidden and given true, UNIQUE_ITEM and OP_ITEM slots are hidden and given
    * false, and the other slots are left alone. Any other item set shows the randoms checkbox
    * again with its remembered state and shows every slot, but does not restore slot states.
    */
   private void onItemSetChanged() {
      if (this.itemSetSelector.getSelectedKey() == Key.RANDOMS) {
         this.randomsCheckbox.setVisible(false);
         this.randomsCheckbox.state.onStateChanged(true);

         for (int i = 0; i < ConditionKind.EXTRA_ENABLED.length; i++) {
            ConditionKind kind = ConditionKind.EXTRA_ENABLED[i];
            if (kind != ConditionKind.UNIQUE_SPECIES && kind != ConditionKind.OHKO) {
               if (kind == ConditionKind.UNIQUE_ITEM || kind == ConditionKind.OP_ITEM) {
                  this.slotCheckboxes[i].setVisible(false);
                  this.slotCheckboxes[i].state.onStateChanged(false);
               }
            } else {
               this.slotCheckboxes[i].setVisible(false);
               this.slotCheckboxes[i].state.onStateChanged(true);
            }
         }
      } else {
         this.randomsCheckbox.setVisible(true);
         this.randomsCheckbox.state.onStateChanged(this.randomsWasChecked);

         for (int i = 0; i < ConditionKind.EXTRA_ENABLED.length; i++) {
            this.slotCheckboxes[i].setVisible(true);
         }
      }
   }

   /**
    * Kept in step on every click, so the value restored by onItemSetChanged is the user's last
    * choice.
    */
   private void onRandomsToggled() {
      this.randomsWasChecked = this.randomsCheckbox.state.isActive();
   }

   public DuelConfirmWidget(String challengeName) {
      this.slotsLocked = false;
      this.challengeName = challengeName;
      this.setStyleClass("duel-confirm-widget");
      this.root = new Layout();
      this.root.init();
      this.root.setStyleClass("duel-confirm-panel");
      Label titleLabel = new Label(Strings4.format(220, challengeName));
      titleLabel.setStyleClass("label-title");
      Label rulesetLabel = new Label(Strings4.get(221));
      rulesetLabel.setStyleClass("label-title");
      this.rulesetModel = new ObjectList();
      BattleKind[] kinds = BattleKind.ALL;

      // only the first four battle kinds are offered
      for (int i = 0; i < 4; i++) {
         // Entry i of this list stands for BattleKind.ALL[i]; submitDuel maps the selected index
         // straight back into that array.
         this.rulesetModel.append(Strings4.get(kinds[i].getNameId()));
      }

      this.rulesetSelector = new ListView(this.rulesetModel);
      this.rulesetSelector.setSelectedIndex(0);
      this.rulesetSelector.setOnChange(this::onRulesetChanged);
      this.sliderLabel = new Label(Strings4.get(234));
      this.sliderLabel.setStyleClass("label-title");
      // Collects the level of each non-null party slot, using getSlotValue, to derive the rule
      // slider's default.
      int[] slotValues = Stream.of(GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getSlotArray())
         .filter(Objects::nonNull)
         .mapToInt(DuelConfirmWidget::getSlotValue)
         .toArray();
      int ruleDefault;
      // Any member at level 50 or above sets the default to 50, the slider's maximum. Otherwise
      // the average level is turned into a multiple of five, with a floor of 5; an average of 2,
      // for example, gives 5.
      if (IntStream.of(slotValues).anyMatch(value -> value >= 50)) {
         ruleDefault = 50;
      } else {
         ruleDefault = (int)(Math.ceil(Math.abs(Matcher2.average(slotValues) / 5)) * 5.0);
         if (ruleDefault < 5) {
            ruleDefault = 5;
         }
      }

      // The rule slider runs from 0 to 50 in steps of 5, and the 0 tick is labelled with string
      // 61.
      this.ruleSlider = new ValueAdjusterState(new RangedIntValue(0, 50, ruleDefault));
      this.ruleSlider.setStep(5);
      this.ruleSlider.addTick(0, Strings4.get(61));
      this.ruleSlider.setStyleClass("valueadjuster");
      this.ruleSlider.pack();
      this.ruleLabel = new Label(Strings4.get(232));
      this.ruleLabel.setStyleClass("label-title");
      this.timerCheckbox = new ToggleButton();
      // The timer checkbox gates most other options, so each click recomputes which controls are
      // enabled.
      this.timerCheckbox.setOnClick(this::refreshControls);
      this.levelLabel = new Label(Strings4.get(223));
      this.levelLabel.setStyleClass("label-title");
      int levelStep = 15;
      // The level slider runs from 0 to 120 with a default of 60 and a step of 15. The loop adds
      // nine ticks, at 0, 15 and so on up to 120. Tick 0 gets string 61, and each other tick gets
      // string 226 formatted with its value.
      this.levelSlider = new ValueAdjusterState(new RangedIntValue(0, 120, 60));
      this.levelSlider.setStep(levelStep);
      this.levelSlider.addTick(0, Strings4.get(61));
      this.levelSlider.setStyleClass("valueadjuster");

      for (int i = 0; i <= 8; i++) {
         int tick = i * levelStep;
         this.levelSlider.addTick(tick, i == 0 ? Strings4.get(61) : Strings4.format(226, String.valueOf(tick)));
      }

      this.levelsLabel = new Label(Strings4.get(228));
      this.levelsLabel.setStyleClass("label-title");
      this.levelCheckbox = new ToggleButton();
      this.randomsLabel = new Label(Strings4.get(231));
      this.randomsLabel.setStyleClass("label-title");
      this.randomsCheckbox = new ToggleButton();
      this.randomsCheckbox.setOnClick(this::onRandomsToggled);
      this.extraLabel = new Label(Strings4.get(233));
      this.extraLabel.setStyleClass("label-title");
      this.extraCheckbox = new ToggleButton();
      this.itemsLabel = new Label(Strings4.get(224));
      this.itemsLabel.setStyleClass("label-title");
      this.itemSetModel = new ObjectList();
      byte bagLevel = GameClient.gameHandle.getBagState().getLevel();

      // Only item sets whose minimum level is at most the bag level are offered.
      for (Key key : Key.ALL) {
         if (key.getMinLevel() <= bagLevel) {
            this.itemSetModel.append(key);
         }
      }

      this.itemSetSelector = new ListView(this.itemSetModel);
      this.itemSetSelector.setSelectedKey(Key.STANDARD);
      this.itemSetSelector.setOnChange(this::onItemSetChanged);
      this.teamSizeLabel = new Label(Strings4.get(225));
      this.teamSizeLabel.setStyleClass("label-title");
      this.teamSizeModel = new ObjectList();
      // The team size list has two entries; choosing the second (index 1) unlocks the slot
      // controls.
      this.teamSizeModel.append(Strings4.get(229));
      this.teamSizeModel.append(Strings4.get(230));
      this.teamSizeSelector = new ListView(this.teamSizeModel);
      this.teamSizeSelector.setSelectedIndex(0);
      this.teamSizeSelector.setOnChange(this::onTeamSizeChanged);
      this.slotCheckboxes = new ToggleButton[ConditionKind.EXTRA_ENABLED.length];
      this.slotLabels = new Label[ConditionKind.EXTRA_ENABLED.length];

      // Builds one checkbox and one label for each entry of EXTRA_ENABLED. Clicking any of these
      // checkboxes sets slotsLocked, which freezes refreshControls.
      for (int i = 0; i < ConditionKind.EXTRA_ENABLED.length; i++) {
         ConditionKind kind = ConditionKind.EXTRA_ENABLED[i];
         this.slotCheckboxes[i] = new ToggleButton();
         this.slotCheckboxes[i].setOnClick(() -> this.slotsLocked = true);
         this.slotLabels[i] = new Label(Strings4.get(kind.getBaseId()));
         this.slotLabels[i].setStyleClass("label-title");
         this.slotCheckboxes[i].setText(Strings4.get(kind.getAltId()));
         this.slotCheckboxes[i].setWidth(100);
         this.slotLabels[i].setText(Strings4.get(kind.getAltId()));
         this.slotLabels[i].setWidth(100);
      }

      Label formatLabel = new Label(Strings4.get(227));
      formatLabel.setStyleClass("label-title");
      // The first option always wraps null, so the list is never empty. A further option is added
      // for each record below computeOffset(badges) that has a positive value.
      ArrayList formatOptions = new ArrayList();
      formatOptions.add(new StatOption(null));
      RegistryLookup records = GameClient.gameHandle.chatState;

      for (byte index = 0; index < StatRecord.computeOffset(GameClient.gameHandle.getPlayerState().badges); index++) {
         StatRecord statRecord = records.getOrCreate(index);
         if (statRecord.hasPositiveValue()) {
            formatOptions.add(new StatOption(statRecord));
         }
      }

      ObjectList formatModel = new ObjectList(formatOptions);
      this.formatSelector = new ListView(formatModel);
      this.formatSelector.setStyleClass("combobox");
      this.formatSelector.setSelectedIndex(0);
      // The selector is shown only when at least one real record was added beyond the null entry.
      this.formatSelector.setVisible(formatOptions.size() > 1);
      // This runs only after every control it touches exists, so the first enabled states match
      // the timer checkbox's initial state.
      this.refreshControls();
      this.confirmButton = new Button(Strings4.get(122));
      // The dialog closes before the settings are sent; submitDuel reads the control values from
      // the fields.
      this.confirmButton.setOnClick(() -> {
         this.close();
         this.submitDuel();
      });
      this.cancelButton = new Button(Strings4.get(53));
      this.cancelButton.setOnClick(this::close);
      // Wide arrangement: a horizontal run of vertical label and control columns. The narrow
      // arrangement below holds the same controls as horizontal rows stacked vertically.
      ChildGroup wideLayout = this.root.horizontal()
         .add(this.root.vertical().row(titleLabel))
         .add(this.root.vertical().row(rulesetLabel, this.rulesetSelector))
         .add(this.root.vertical().row(this.sliderLabel, this.ruleSlider))
         .add(this.root.vertical().cell(formatLabel).align(Alignment.FILL, this.formatSelector))
         .add(this.root.vertical().row(this.ruleLabel, this.timerCheckbox))
         .add(this.root.vertical().row(this.itemsLabel, this.itemSetSelector))
         .add(this.root.vertical().row(this.levelLabel, this.levelSlider))
         .add(this.root.vertical().row(this.randomsLabel, this.randomsCheckbox, this.extraLabel, this.extraCheckbox))
         .add(this.root.vertical().row(this.levelsLabel, this.levelCheckbox));
      ChildGroup narrowLayout = this.root.vertical()
         .add(this.root.horizontal().cell(titleLabel))
         .add(this.root.horizontal().cell(rulesetLabel).cell(this.rulesetSelector))
         .add(this.root.horizontal().row(this.sliderLabel, this.ruleSlider))
         .add(this.root.horizontal().cell(formatLabel).align(Alignment.FILL, this.formatSelector))
         .add(this.root.horizontal().row(this.ruleLabel, this.timerCheckbox))
         .add(this.root.horizontal().cell(this.itemsLabel).cell(this.itemSetSelector))
         .add(this.root.horizontal().cell(this.levelLabel).cell(this.levelSlider))
         .add(this.root.horizontal().row(this.randomsLabel, this.randomsCheckbox, this.extraLabel, this.extraCheckbox))
         .add(this.root.horizontal().row(this.levelsLabel, this.levelCheckbox));
      wideLayout.add(this.root.vertical().row(this.teamSizeLabel, this.teamSizeSelector));
      narrowLayout.add(this.root.horizontal().cell(this.teamSizeLabel).cell(this.teamSizeSelector));

      // Slots are placed in pairs when a partner at i + 1 exists, and the extra i++ skips that
      // partner. With five slots, for example, the loop emits (0,1), then (2,3), then 4 alone,
      // because at i = 4 the test 6 <= 5 fails.
      for (int i = 0; i < this.slotCheckboxes.length; i++) {
         if (i + 2 <= this.slotCheckboxes.length) {
            wideLayout.add(
               this.root
                  .vertical()
                  .row(
                     this.slotLabels[i],
                     this.slotCheckboxes[i],
                     this.slotLabels[i + 1],
                     this.slotCheckboxes[i + 1]
                  )
            );
            narrowLayout.add(
               this.root
                  .horizontal()
                  .row(this.slotLabels[i], this.slotCheckboxes[i])
                  .spacing(6)
                  .row(this.slotLabels[i + 1], this.slotCheckboxes[i + 1])
            );
            i++;
         } else {
            wideLayout.add(this.root.vertical().row(this.slotLabels[i], this.slotCheckboxes[i]));
            narrowLayout.add(this.root.horizontal().row(this.slotLabels[i], this.slotCheckboxes[i]).end());
         }
      }

      wideLayout.add(this.root.horizontal().row(this.confirmButton, this.cancelButton)).end();
      narrowLayout.add(this.root.vertical().cell(this.confirmButton).cell(this.cancelButton));
      // The root keeps both arrangements: wide as primary, narrow as secondary.
      this.root.setPrimary(wideLayout);
      this.root.setSecondary(narrowLayout);
      this.setContent(this.root);
   }

   /**
    * Acts only while the item set list is disabled, which refreshControls does when the timer is
    * off. Ruleset 0 then forces STANDARD and any other ruleset forces NONE.
    */
   private void onRulesetChanged() {
      if (!((Widget) this.itemSetSelector).enabled) {
         if (this.rulesetSelector.selection.index != 0) {
            this.itemSetSelector.setSelectedKey(Key.NONE);
         } else {
            this.itemSetSelector.setSelectedKey(Key.STANDARD);
         }
      }
   }

   /**
    * Gives the card's source level; it feeds the default for the rule slider.
    */
   public static int getSlotValue(UnitCard card) {
      return card.source.level;
   }

   /**
    * Does nothing once slotsLocked is set. Otherwise it enables or disables the timer-gated
    * controls from the timer checkbox state. It gives that same state to the randoms and extra
    * checkboxes and records the randoms result in randomsWasChecked. Slot checkboxes get false
    * when disabled, and each kind's selectable flag when enabled.
    */
   public final void refreshControls() {
      if (!this.slotsLocked) {
         boolean enabled = this.timerCheckbox.state.isActive();
         this.levelLabel.setEnabled(enabled);
         this.levelSlider.setEnabled(enabled);
         this.itemsLabel.setEnabled(enabled);
         this.itemSetSelector.setEnabled(enabled);
         this.teamSizeLabel.setEnabled(enabled);
         this.teamSizeSelector.setEnabled(enabled);
         if (((Widget) this.teamSizeSelector).enabled && this.teamSizeSelector.selection.index == 1) {
            for (Label label : this.slotLabels) {
               label.setEnabled(enabled);
            }

            for (ToggleButton checkbox : this.slotCheckboxes) {
               checkbox.setEnabled(enabled);
            }
         } else {
            for (Label label : this.slotLabels) {
               label.setEnabled(false);
            }

            for (ToggleButton checkbox : this.slotCheckboxes) {
               checkbox.setEnabled(false);
            }
         }

         this.levelsLabel.setEnabled(enabled);
         this.levelCheckbox.setEnabled(enabled);
         this.randomsLabel.setEnabled(enabled);
         this.randomsCheckbox.setEnabled(enabled);
         this.randomsCheckbox.state.onStateChanged(enabled);
         this.randomsWasChecked = this.randomsCheckbox.state.isActive();
         this.extraLabel.setEnabled(enabled);
         this.extraCheckbox.setEnabled(enabled);
         this.extraCheckbox.state.onStateChanged(enabled);
         if (!enabled) {
            for (int i = 0; i < this.slotCheckboxes.length; i++) {
               this.slotCheckboxes[i].state.onStateChanged(false);
            }
         } else {
            for (int i = 0; i < this.slotCheckboxes.length; i++) {
               Button checkbox = this.slotCheckboxes[i];
               // The slot index is passed as a condition code to fromCode, rather than read from
               // EXTRA_ENABLED as in the rest of this class.
               ConditionKind kind = ConditionKind.fromCode((byte)i);
               checkbox.action.onStateChanged(kind.selectable);
            }
         }
      }
   }

   /**
    * The ruleset and rule slider are always sent. The level, item set, randoms, extra and
    * condition settings are read only when the timer checkbox is active; otherwise they stay
    * false, 0, NONE and an empty mask.
    */
   public final void submitDuel() {
      BattleKind kind = BattleKind.ALL[this.rulesetSelector.selection.index];
      boolean levelEnabled = false;
      boolean randoms = false;
      boolean extra = false;
      byte level = 0;
      byte rule = (byte)this.ruleSlider.value;
      Key itemSet = Key.NONE;
      byte conditionMask = 0;
      if (this.timerCheckbox.state.isActive()) {
         levelEnabled = this.levelCheckbox.state.isActive();
         level = (byte)this.levelSlider.value;
         itemSet = (Key)this.itemSetSelector.getSelectedKey();
         randoms = this.randomsCheckbox.state.isActive();
         extra = this.extraCheckbox.state.isActive();
         // Maps each checked slot index to its EXTRA_ENABLED condition, in slot order.
         ConditionKind[] conditions = IntStream.range(0, this.slotCheckboxes.length)
            .filter(this::isSlotChecked)
            .mapToObj(index -> ConditionKind.EXTRA_ENABLED[index])
            .toArray(ConditionKind[]::new);
         byte mask = 0;
         if (conditions.length >= 1) {
            for (ConditionKind condition : conditions) {
               // Each condition sets the bit at its code; for example, conditions with codes 0 and
               // 2 give a mask of 0b101, which is 5.
               mask |= (byte)(1 << condition.code);
            }
         }

         conditionMask = mask;
      }

      GameClient.gameHandle
         .outbox
         .send(
            new ObjectSpawnPacket(
               this.challengeName,
               kind,
               levelEnabled,
               randoms,
               extra,
               level,
               rule,
               itemSet,
               conditionMask,
               ((StatOption)this.formatSelector.getSelectedKey()).statIndex
            )
         );
   }

   @Override
   public final void onShow() {
      // The inner layout is packed first so this widget's own pack sees its final size before the
      // dialog is centered.
      this.root.pack();
      this.pack();
      this.setAlignment(Alignment.CENTER);
   }

   @Override
   public final void onFocusGained(GuiContext event) {
      // Gaining focus always moves it to the confirm button, which matches the up-key behaviour in
      // handleInput.
      EventBus.focus(this.confirmButton);
   }

   /**
    * On a key press: up focuses confirm, down focuses cancel, A runs the handlers of whichever
    * button has focus, and B always runs cancel's handlers. Each of these consumes the event, even
    * A when neither button has focus. Anything else goes to the superclass.
    */
   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type)) {
         if (event.isPressed()) {
            int keyCode = event.keyCode;
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
               EventBus.focus(this.confirmButton);
               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
               EventBus.focus(this.cancelButton);
               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
               if (this.confirmButton.isFocused()) {
                  ArrayUtil.runAll(this.confirmButton.action.onActivate);
               } else if (this.cancelButton.isFocused()) {
                  ArrayUtil.runAll(this.cancelButton.action.onActivate);
               }

               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
               ArrayUtil.runAll(this.cancelButton.action.onActivate);
               return true;
            }
         }
      }

      return super.handleInput(event);
   }
}
