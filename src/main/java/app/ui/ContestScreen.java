/*
 * Shows a contest between several sides, built from a ThermalBlock: each side gets a PlayerRow and
 * a hidden GaugePanel, above a title, a countdown bar and a status text. refreshRows copies each
 * side's slot-0 unit stats into its row, either setting values at once or only setting targets so
 * the widgets step toward them, and allRowsSettled reports when those steps have finished.
 * updatePhases runs a timed result sequence while phase is not -1, and rewrites the status text
 * and button label whenever contest.appeal changes. layoutComponents places everything around the
 * screen centre, ordering rows and gauges by each row's rank.
 */
package app.ui;

public final class ContestScreen extends ActionQueue {

   public ThermalBlock contest;
   public TextLabel titleText;
   public HpBarView countdownBar;
   public TextLabel statusText;
   public Widget frame;
   public short selectedSlot = (short)-1;
   public PlayerRow[] playerRows;
   public GaugePanel[] playerSlots;
   public TextLabel resultText;
   public long lastTick = 0L;
   public boolean enabled = true;
   /**
    * Set in the constructor; while true, layoutComponents leaves every row inactive.
    */
   public boolean readOnly;
   /**
    * Starts below any value updatePhases can compare against, since it clamps the rank to at least
    * 1, so the first call always writes the status text and button label.
    */
   public int lastRank = -1;
   /**
    * -1 means no result sequence is running; 0 to 3 are the steps in updatePhases. While it is not
    * -1, handleKey consumes A/B presses and layoutComponents makes every row inactive.
    */
   public byte phase = -1;
   /**
    * Phase 0 waits until 2000 ms past this time; it is restamped when phase 3 begins.
    */
   public long phaseStart = 0L;
   /**
    * Side whose battler kind and slot-0 unit name fill the phase 3 text.
    */
   public byte playerIndex = 0;
   /** The widgets that stand for the places a choice aims at, the entry of each slot, and the one chosen (SelectionTask). */
   public Widget[] entries = new Widget[0];
   public short[] slotEntries = new short[0];
   public short selectedEntry = -1;


   public ContestScreen(Dialogs dialogs, ThermalBlock contest) {
      super(dialogs, contest);
      this.contest = contest;
      this.setName("contestgui");
      // Read-only unless the contest is a raid or closed.
      this.readOnly = !contest.isRaid() && !contest.isClosed();
      // Arrays are indexed by side number, which is why the index is cast to byte for each row and
      // gauge.
      this.playerRows = new PlayerRow[contest.getSideCount()];

      for(int i = 0; i < contest.getSideCount(); ++i) {
         this.playerRows[i] = new PlayerRow(this, (byte)i);
      }

      this.playerSlots = new GaugePanel[contest.getSideCount()];

      for(int i = 0; i < contest.getSideCount(); ++i) {
         byte side = (byte)i;
         // Each gauge is built from the side's slot-0 unit and its battler's label, and stays
         // hidden here.
         this.playerSlots[i] = new GaugePanel(this.contest.getSlot(side, (byte)0), this.contest.getBattler(side).getLabel());
         this.addChild(this.playerSlots[i]);
         this.playerSlots[i].setVisible(false);
      }

      this.resultText = new TextLabel();
      this.resultText.setName("contestresulttext");
      this.addChild(this.resultText);
      this.resultText.setVisible(false);
      this.frame = new Widget();
      this.frame.setName("contest-frame");
      this.frame.setSize(800, 28);
      this.mainPanel.setName("contest-panel");
      this.altPanel.setName("contest-panel");
      this.returnButton.setName("contest-button-return");
      this.button.setName("contest-button");
      this.titleText = new TextLabel(Strings4.getString(1136));
      // Its target comes from contest.phase2 in refreshRows.
      this.countdownBar = (new HpBarView(5)).setEffects((short)21, (short)0);
      this.statusText = new TextLabel();
      this.statusText.setAlignment(Alignment.RIGHT);
      this.addChild(this.frame);
      this.addChild(this.titleText);
      this.addChild(this.countdownBar);
      this.addChild(this.statusText);
      // The rows exist by now, so this call fills them with values set at once rather than
      // stepped.
      this.refreshRows(false);
   }

   @Override
   public final void createButtons() {
      // The single button starts with no text; updatePhases sets its label from the rank text.
      this.button = new Button("", "");
      this.button.setName("contest-button");
      this.button.addListener(new ButtonClickHandler(this));
      this.buttonList = new Button[]{this.button};
      this.setButtons(this.buttonList, 1);
      this.setFocusable(false);
      // refreshRows does nothing while playerRows is still null, so this call only fills rows if
      // they already exist.
      this.refreshRows(false);
      Layout panel = this.mainPanel;
      // Moves the button to the end of the main panel's children before giving it focus.
      panel.moveChild(panel.indexOf(this.button), panel.getChildCount() - 1);
      panel = this.mainPanel;
      panel.getChild(panel.indexOf(this.button)).requestFocus();
   }

   @Override
   public final void layoutComponents() {
      super.layoutComponents();
      // Centres an 800 px column: on a 1280x720 screen left is 240 and top is (720 - 500) / 4 =
      // 55, so the panels sit at y 391.
      int left = GameClient.clientHolder.getScreenWidth() / 2 - 400;
      int top = (GameClient.clientHolder.getScreenHeight() - 500) / 4;
      int panelY = top + 336;
      this.mainPanel.setSize(800, 115);
      this.mainPanel.setPosition(left, panelY);
      this.leftPanel.setSize(800, 115);
      this.leftPanel.setPosition(left, panelY);
      this.rightPanel.setSize(800, 115);
      this.rightPanel.setPosition(left, panelY);
      this.bottomPanel.setSize(800, 115);
      this.bottomPanel.setPosition(left, panelY);
      this.heading.setAlignment(Alignment.TOPLEFT);
      this.heading.setPosition(this.mainPanel.x + 10, this.mainPanel.y + 20);
      this.altPanel.setSize(800, 115);
      this.altPanel.setPosition(left, panelY);
      this.returnButton.pack();
      this.returnButton.setMinSize(128, 24);
      // Pinned to the bottom-right corner of altPanel, at least 128x24 after packing.
      this.returnButton.setPosition(this.altPanel.getWidth() - this.returnButton.width, this.altPanel.getHeight() - ((Widget)this.returnButton).height);
      this.frame.setPosition(left, top - 26);
      this.titleText.setPosition(left + 5, top - 11);
      // Placed 10 px right of the title's drawn text, so it moves with the title length.
      this.countdownBar.setPosition(left + 10 + this.titleText.getTextWidth(), top - 18);
      // Right edge of the text sits 8 px inside the column's right edge.
      this.statusText.setPosition(left + 800 - 8 - this.statusText.getTextWidth(), top - 11);

      for(byte i = 0; i < this.playerRows.length; ++i) {
         PlayerRow row = this.playerRows[i];
         int rowX = GameClient.clientHolder.getScreenWidth() / 2 + 104;
         // Rows stack by rank, not by side index: rank 0 is at top, rank 2 at top + 168.
         int rowY = this.playerRows[i].rank * 84 + top;
         row.rowPanel.setPosition(rowX, rowY);
         row.statusIcon.setPosition(row.rowPanel.x + 150, row.rowPanel.y + 12);
         row.nameLabel.setPosition(row.rowPanel.x + 5, row.rowPanel.y + 12);
         row.spriteHolder.setPosition(row.rowPanel.x + 40, row.rowPanel.y + 30);
         row.hpBar.setPosition(row.rowPanel.x + 80, row.rowPanel.y + 30);
         row.rankLabel.setPosition(row.rowPanel.x + 220, row.rowPanel.y + 44);
         row.toggle.setPosition(row.rowPanel.x + 2, row.rowPanel.y + 67);
         row.stepBar.setPosition(row.rowPanel.x + 12, row.rowPanel.y + 20);
         row.loveMeter.setPosition(row.rowPanel.x + 40, row.rowPanel.y + 70);
         PlayerRow activeRow = this.playerRows[i];
         boolean active;
         // A row accepts input only when the screen is editable and no result sequence is running.
         if(this.readOnly || this.phase != -1) {
            active = false;
         } else {
            active = true;
         }

         activeRow.setActive(active);
      }

      Button[] controls = this.buttons;

      for(int i = 0; i < controls.length; ++i) {
         controls[i].setMinSize(200, 50);
         controls[i].setSize(200, 50);
      }

      GaugePanel[] slots = this.playerSlots;

      for(byte i = 0; i < slots.length; ++i) {
         // Gauges also follow rank, 72 px apart starting 120 px below top.
         slots[i].setPosition(GameClient.clientHolder.getScreenWidth() / 2 + 100, top + 120 + 72 * this.playerRows[i].rank);
      }

      // Centred using the text width measured before pack resizes the label.
      this.resultText.setPosition(GameClient.clientHolder.getScreenWidth() / 2 - this.resultText.getTextWidth() / 2, top + 420);
      this.resultText.pack();
   }

   @Override
   public final boolean handleKey(KeyEvent event) {
      if(!GameClient.clientHolder.keyboardEnabled) {
         return super.handleKey(event);
      } else if(this.phase != -1 && KeyUtil.isKeyType(event.type) && event.isDown() && (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B))) {
         return true;
      } else {
         return super.handleKey(event);
      }
   }

   @Override
   public final void updatePhases(KeyEvent event) {
      super.updatePhases(event);
      // result sequence: intro text, first gauge fill, second gauge fill, winner text
      if(this.phase >= 0) {
         int filled;
         TextLabel label;
         switch(this.phase) {
         case 0:
            this.resultText.fader.fadeTo(ColorValue.WHITE, 100);
            this.resultText.setText(Strings4.getString(311000));
            // Phase 0 holds its text for 2000 ms after phaseStart, then fades out and stamps each
            // gauge's accumulatedTime so the next fill starts timing from now.
            if(TimeState.currentTime > this.phaseStart + 2000L) {
               this.resultText.fader.fadeOut(100);
               ++this.phase;

               // These loops index four gauges, so a running sequence needs at least four entries
               // in playerSlots.
               for(int i = 0; i < 4; ++i) {
                  this.playerSlots[i].accumulatedTime = TimeState.currentTime;
               }
            }
            break;
         case 1:
            // Each later phase waits for the previous fade-out to finish before showing its own
            // text.
            if(this.resultText.fader.fading) {
               break;
            }

            this.resultText.fader.fadeTo(ColorValue.WHITE, 100);
            this.resultText.setText(Strings4.getString(311001));
            filled = 0;

            // Steps the first fill of every gauge that is not yet full; the phase moves on once
            // all four report full.
            for(int i = 0; i < 4; ++i) {
               if(!this.playerSlots[i].isFilled(true)) {
                  this.playerSlots[i].advanceTimers(true);
               } else {
                  ++filled;
               }
            }

            if(filled == 4) {
               ++this.phase;

               for(int i = 0; i < 4; ++i) {
                  this.playerSlots[i].accumulatedTime = TimeState.currentTime;
               }

               label = this.resultText;
               label.fader.fadeOut(100);
            }
            break;
         case 2:
            if(this.resultText.fader.fading) {
               break;
            }

            this.resultText.fader.fadeTo(ColorValue.WHITE, 100);
            this.resultText.setText(Strings4.getString(311002));
            filled = 0;

            for(int i = 0; i < 4; ++i) {
               GaugePanel slot;
               // Counts gauges with both fills done before this call's steps, so phase 3 starts on
               // the call after the last gauge fills.
               boolean complete = ((slot = this.playerSlots[i]).isFilled(true) && slot.isFilled(false)?1:0) != 0;
               if(complete) {
                  ++filled;
               }
            }

            for(int i = 0; i < 4; ++i) {
               if(!this.playerSlots[i].isFilled(false)) {
                  this.playerSlots[i].advanceTimers(false);
               }
            }

            if(filled == 4) {
               this.phaseStart = TimeState.currentTime;
               this.phase = 3;
               label = this.resultText;
               label.fader.fadeOut(100);
            }
            break;
         case 3:
            if(this.resultText.fader.fading) {
               break;
            }

            this.resultText.fader.fadeTo(ColorValue.WHITE, 100);
            String kind = "";
            String name = "";
            Unit battler;
            // kind and name stay empty when the side has no battler or no slot-0 unit.
            if((battler = this.contest.getBattler(this.playerIndex)) != null) {
               kind = battler.getKind();
            }

            Unit3 slotUnit;
            if((slotUnit = this.contest.getSlot(this.playerIndex, (byte)0)) != null) {
               name = slotUnit.getDisplayName();
            }

            // The first two format arguments are passed empty; kind and name take the third and
            // fourth.
            this.resultText.setText(Strings4.formatArray(311003, new String[]{"", "", kind, name}));
            break;
         default:
            break;
         }
      }

      short rank;
      // Appeal values of 0 or below are shown as 1.
      if((rank = this.contest.appeal) < 1) {
         rank = 1;
      }

      if(rank != this.lastRank) {
         this.lastRank = rank;
         // Only the first line of the formatted text is used, upper-cased, for both the status
         // text and the button label; text with fewer than two lines is replaced so that line
         // reads ERROR.
         String[] lines = Strings4.formatArray(310266, new String[]{"", "", rank + ""}).split("\n");
         if(lines.length < 2) {
            lines = new String[]{"ERROR", "--"};
         }

         lines[0] = lines[0].toUpperCase();
         this.statusText.setText(lines[0]);
         this.button.setLabel(lines[0]);
         this.button.setTooltip("");
      }

   }

   @Override
   public final void onStateChanged(boolean active, boolean immediate) {
      // The immediate flag is dropped; the base class always receives false.
      super.onStateChanged(active, false);
   }

   @Override
   public final void refreshRows(boolean animate) {
      if(this.playerRows != null) {
         for(byte side = 0; side < this.contest.getSideCount(); ++side) {
            Unit3 unit;
            // A side with no slot-0 unit has its row deactivated instead of filled.
            if((unit = this.contest.getSlot(side, (byte)0)) != null) {
               PlayerRow row = this.playerRows[side];
               row.nameLabel.setText(unit.getDisplayName());
               ContestStats stats;
               // Stored rank decides the row's and gauge's vertical place in layoutComponents.
               row.rank = (stats = unit.stats).rank;
               LoveMeter loveMeter = row.loveMeter;
               short love;
               loveMeter.maxLove = love = stats.love;
               int scale = 1000;
               loveMeter.scale = scale;
               loveMeter.started = false;
               if(!animate) {
                  loveMeter.currentLove = love;
                  // Progress uses integer division first: love 456 gives 456 * 100 / 1000 = 45,
                  // then 0.45.
                  loveMeter.setProgress((float)(love * 100 / scale) / 100.0F);
               }

               HpBarView hpBar = row.hpBar;
               ContestStats currentStats;
               byte hp;
               // HP is shown in tenths, truncated: hp 87 gives a target of 8. When animating, only
               // the target and timestamp change, and the bar steps toward the target.
               hpBar.target = hp = (byte)((currentStats = unit.stats).hp / 10);
               long now;
               hpBar.lastStepTime = now = TimeState.currentTime;
               if(!animate) {
                  hpBar.value = hp;
               }

               TickedRenderer stepBar = row.stepBar;
               byte steps;
               // Progress follows the same tenths rule and the same set-or-step choice as the HP
               // bar.
               stepBar.targetSteps = steps = (byte)(currentStats.progress / 10);
               stepBar.lastTickTime = now;
               if(!animate) {
                  stepBar.currentSteps = steps;
               }

               Toggle toggle = row.toggle;
               boolean bonus;
               // Any positive hasBonus checks the toggle; zero or negative leaves it unchecked.
               if(currentStats.hasBonus > 0) {
                  bonus = true;
               } else {
                  bonus = false;
               }

               toggle.checked = bonus;
               row.loveMeter.reset();
               row.nameLabel.setLabelFor(null);
               Widget nameNode = row.nameLabel;
               nameNode.painter = unit.getSprite(true);
               nameNode.refresh();
               ((Widget)row.nameLabel).rotation = 0;
               byte imageIndex;
               if((imageIndex = unit.stats.imageIndex) < 0) {
                  row.spriteHolder.spriteHelper.clearFrames();
               } else {
                  ItemDrawList sprite = row.spriteHolder.spriteHelper;
                  TextureRegionAsset[] frames = new TextureRegionAsset[1];
                  Trophies trophies = Trophies.instance;
                  // Negative indexes were already cleared above, so this only catches an index
                  // past the end of the trophy frames, which falls back to frame 0.
                  if(imageIndex < 0 || imageIndex >= trophies.frames.length) {
                     imageIndex = 0;
                  }

                  frames[0] = trophies.frames[imageIndex];
                  sprite.setRegionFrames(frames);
               }

               byte stage;
               // Stages 0 to 3 are shown as 1 to 4, stage 4 as "???", and any other value leaves
               // the label blank.
               switch(stage = unit.stats.phase) {
               case 0:
               case 1:
               case 2:
               case 3:
                  row.rankLabel.setText(Strings4.format(5204, String.valueOf(stage + 1)));
                  break;
               case 4:
                  row.rankLabel.setText(Strings4.format(5204, "???"));
                  break;
               default:
                  row.rankLabel.setText("");
               }
            } else {
               this.playerRows[side].setActive(false);
            }
         }

         HpBarView countdown = this.countdownBar;
         byte remaining;
         // The countdown follows the same set-or-step choice as the rows, using contest.phase2.
         countdown.target = remaining = this.contest.phase2;
         countdown.lastStepTime = TimeState.currentTime;
         if(!animate) {
            countdown.value = remaining;
         }

      }
   }

   @Override
   public final boolean allRowsSettled() {
      for(byte i = 0; i < this.playerRows.length; ++i) {
         PlayerRow row;
         if((row = this.playerRows[i]).rowPanel.visible && ((Widget)row.hpBar).visible) {
            HpBarView hpBar;
            // A bar already at its target still counts as moving: last step at 1000 and now 1200
            // gives 200 ms, which is not past 250.
            boolean settled = ((hpBar = row.hpBar).target == hpBar.value && TimeState.currentTime - hpBar.lastStepTime > 250L)?true:false;
            if(!settled) {
               return false;
            }

            LoveMeter loveMeter;
            settled = ((loveMeter = row.loveMeter).currentLove == loveMeter.maxLove)?true:false;
            if(!settled) {
               return false;
            }

            TickedRenderer stepBar;
            settled = ((stepBar = row.stepBar).targetSteps == stepBar.currentSteps && TimeState.currentTime - stepBar.lastTickTime > 250L)?true:false;
            if(!settled) {
               return false;
            }
         }
      }

      return true;
   }
}
