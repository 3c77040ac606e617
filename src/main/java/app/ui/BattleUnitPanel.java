/*
 * Builds and lays out the on-screen widgets for one battle slot. Each panel has a root panel, a
 * health bar, a name label, and portrait, status and rank icons. Depending on the layout it may
 * also have an XP bar, a status label, an extra icon, a sub label and a co-op info table. The
 * constructor picks a style, a size and layout flags from the side, the battle phase and the
 * ruleset, registers each created widget with the shared ActionQueue and starts hidden. setUnit
 * binds a unit and fills its text, health, portrait and XP. placeAt then positions every widget
 * from the panel's origin, using those flags, the name width and the portrait frames that setUnit
 * set. setVisible, updateStatusIcon, updateInfoLabel and refreshName keep the widgets in step with
 * later battle state.
 */
package app.ui;

public final class BattleUnitPanel {
   /**
    * Set in the constructor only for a raid opponent whose species creature reports
    * UnitRole.RAID_BOSS. It selects the boss style, the larger health bar and the centred name in
    * placeAt.
    */
   public boolean bossLayout = false;
   /**
    * True when this panel's side matches the battle's own side id. Nearly every layout branch in
    * the constructor and in placeAt splits on it.
    */
   public final boolean ownSide;
   public final byte side;
   public final byte slot;
   /**
    * Number of slots on this side at construction. placeAt uses it for the vertical offset of
    * full-size own-side panels on sandbox or mobile.
    */
   public final byte formation;
   public final Widget rootPanel;
   public BattleState battle;
   public Unit3 unit;
   /**
    * Created only for the own-side layout of an open battle outside team preview and null
    * otherwise, so every use checks it.
    */
   public Label statusLabel = null;
   public Label nameLabel;
   public SpriteLabel portraitIcon;
   public SpriteLabel statusIcon;
   public SpriteLabel rankIcon;
   /**
    * Created only for an opposing slot that meets the constructor's conditions. When it is null,
    * placeAt and setVisible skip it.
    */
   public SpriteLabel extraIcon = null;
   public Label subLabel;
   /**
    * Holds the co-op request text shown inside infoTable. When its text is empty, placeAt returns
    * before positioning the table on the own side.
    */
   public Label infoLabel = new Label();
   public InfoTable infoTable;
   public ProgressBar healthBar;
   /**
    * Only present when the battle has no trainer, is open and this side has fewer than two slots.
    */
   public ProgressUpdater xpBar;
   public String labelText;
   /**
    * compact, teamPreview and floatLayout are fixed by the constructor and steer sizes and offsets
    * in placeAt.
    */
   public boolean compact = false;
   public boolean teamPreview = false;
   public boolean floatLayout = false;
   /**
    * Shared queue that holds this panel's widgets and receives targets from setUnit and
    * updateStatusIcon. Its visible flag also gates the info table.
    */
   public ActionQueue container;
   public int currentHp;
   /**
    * Last area passed to placeAt without the instant flag. An instant call lays out with its own
    * arguments but leaves these four fields unchanged.
    */
   public int anchorX = 0;
   public int anchorY = 0;
   public int areaWidth = 0;
   public int areaHeight = 0;
   /**
    * Column width for float and team-preview layouts: 320 on sandbox or mobile and 260 otherwise.
    * raidSlotWidth is the wider boss column.
    */
   public final int slotWidth;
   public final int raidSlotWidth;

   /**
    * Reads the slot's unit and label text from battleState, then chooses a layout. On the own side
    * it builds a fixed 307-wide float bar in team preview, a full bar with a status label while
    * the battle is open, or a slim compact bar once it is closed. On the opposing side it picks
    * the enemy, float or boss style by phase and ruleset. Children are then sized for sandbox or
    * mobile versus desktop and registered with actions, and the panel stays hidden until
    * setVisible(true).
    */
   public BattleUnitPanel(byte side, byte slot, ActionQueue actions, BattleState battleState) {
      this.container = actions;
      this.battle = battleState;
      this.slotWidth = GameClient.isSandboxOrMobile() ? 320: 260;
      this.raidSlotWidth = GameClient.isSandboxOrMobile() ? 427 : 357;
      this.ownSide = side == battleState.getSideId();
      this.side = side;
      this.slot = slot;
      this.formation = battleState.getSlotCount(side);
      this.unit = battleState.getSlot(side, slot);
      // An empty slot gets empty label text, and setUnit fills it later.
      if(this.unit != null) {
         BattleTarget target = battleState.findSelectedBy(this.unit.getId());
         this.labelText = NameFormatter.formatLabel(battleState, target);
      } else {
         this.labelText = "";
      }

      this.rootPanel = new Widget();
      if(this.ownSide) {
         if(battleState.getPhase() == BattlePhase.STATE_TEAM_PREVIEW) {
            this.rootPanel.setStyle("battle-gui-float");
            this.floatLayout = true;
            this.compact = true;
            this.teamPreview = true;
            this.rootPanel.setMinSize(307, GameClient.isSandboxOrMobile() ? 38 : 28);
            this.rootPanel.setSize(307, GameClient.isSandboxOrMobile() ? 38 : 28);
            this.rootPanel.setMaxSize(307, GameClient.isSandboxOrMobile() ? 38 : 28);
         } else if(!battleState.isClosed()) {
            this.rootPanel.setStyle("battle-gui-self");
            // This position, and the status label and XP bar positions derived from it below, are
            // overwritten when placeAt runs.
            this.rootPanel.setPosition(GameClient.clientHolder.getWidth() / 2 + 326, slot * 40 + 310);
            this.rootPanel.setMinSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 54 : 40);
            this.rootPanel.setSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 54 : 40);
            this.rootPanel.setMaxSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 54 : 40);
            if(!this.compact) {
               this.statusLabel = new Label("");
               this.statusLabel.setSize(200, this.statusLabel.getHeight());
               this.statusLabel.setPosition(this.rootPanel.getX() + 80, this.rootPanel.getY() + 29);
            }
         } else {
            this.compact = true;
            this.rootPanel.setStyle("battle-gui-self-slim");
            this.rootPanel.setMinSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 39 : 28);
            this.rootPanel.setSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 39 : 28);
            this.rootPanel.setMaxSize(GameClient.isSandboxOrMobile() ? 320 : 299, GameClient.isSandboxOrMobile() ? 39 : 28);
         }

         // The XP bar is built only for a single-slot side in an open battle without a trainer.
         // setUnit fills it, and the rest of the class null-checks it.
         if(!battleState.hasTrainer() && !battleState.isClosed() && battleState.getSlotCount(side) < 2) {
            this.xpBar = new ProgressUpdater(this);
            this.xpBar.setProgress(0.0F);
            this.xpBar.setStyle("xp-progressbar");
            this.xpBar.setPosition(this.rootPanel.getX() + 80, this.rootPanel.getY() + 42);
         }
      } else {
         // Ended phases and horde battles fall to the float style. Raids pick the boss or float
         // style per unit, and other rulesets use the enemy style.
         if(!battleState.getPhase().isEnded() && battleState.getRuleset() != BattleKind.HORDE_BATTLE) {
            if(battleState.getRuleset() == BattleKind.RAID_BATTLE) {
               this.bossLayout = this.unit != null && this.unit.getSpecies().getCreature().getGender() == UnitRole.RAID_BOSS;
               this.rootPanel.setStyle(this.bossLayout ? "battle-gui-boss" : "battle-gui-float");
               this.floatLayout = true;
            } else {
               this.rootPanel.setStyle("battle-gui-enemy");
            }
         } else {
            this.rootPanel.setStyle("battle-gui-float");
            this.floatLayout = true;
         }

         // Width is chosen in the order boss, then float, then default. For example, a desktop
         // float panel is 260 by 28 and a sandbox or mobile boss panel is 427 by 40.
         int width = GameClient.isSandboxOrMobile() ? (this.bossLayout ? this.raidSlotWidth : (this.floatLayout ? this.slotWidth : 320)) : (this.bossLayout ? 357 : (this.floatLayout ? 260 : 299));
         int height = GameClient.isSandboxOrMobile() ? (this.bossLayout ? 40 : 38) : 28;
         this.rootPanel.setMinSize(width, height);
         this.rootPanel.setSize(width, height);
         this.rootPanel.setMaxSize(width, height);
         // The extra icon needs a living opposing battler, an occupied slot, a non-raid ruleset
         // and a true result from inventory.hasItem for that slot unit's id.
         if(battleState.getBattler(side).isAlive() && battleState.getSlots(side)[slot] != null && battleState.getRuleset() != BattleKind.RAID_BATTLE && GameClient.gameHandle.inventory.hasItem((byte)1, battleState.getSlots(side)[slot].getId())) {
            this.extraIcon = new SpriteLabel(32, 32);
            this.extraIcon.getSpriteHelper().setImages(SpriteRegistry.getInstance().getFrame((byte)3));
            this.extraIcon.getSpriteHelper().align(Alignment.CENTER);
         }
      }

      this.nameLabel = new Label("");
      this.nameLabel.setStyle(this.bossLayout && GameClient.isNotSandbox() ? "redlabel-large" : "redlabel");
      this.subLabel = new Label("");
      this.subLabel.setStyle("redlabel-large");
      this.infoTable = new InfoTable();
      this.infoTable.setStyle("coop-indicator-table");
      this.infoTable.add(this.infoLabel);
      // statusLabel is null here for every layout except the open own-side one.
      this.healthBar = new ProgressBar(this.statusLabel);
      this.healthBar.setStyle("health-progressbar");
      this.healthBar.setProgress(1.0F);
      // Sandbox or mobile uses larger icons and bars. On desktop the bar narrows from 200 to 170
      // in float layout and widens to 325 for a boss.
      if(GameClient.isSandboxOrMobile()) {
         this.portraitIcon = new SpriteLabel(32, 32);
         this.portraitIcon.getSpriteHelper().setOffset(4, 4);
         if(this.bossLayout) {
            this.healthBar.setSize(384, 14);
         } else {
            this.healthBar.setSize(200, 12);
         }

         this.statusIcon = new SpriteLabel(24, 24);
         this.statusIcon.getSpriteHelper().setSize(24, 24);
         this.statusIcon.getSpriteHelper().setOffset(4, 4);
         this.rankIcon = new SpriteLabel(32, 32);
         this.rankIcon.getSpriteHelper().setSize(25, 22);
         this.rankIcon.getSpriteHelper().setOffset(4, -12);
         if(this.xpBar != null) {
            this.xpBar.setSize(200, 10);
         }

         if(this.extraIcon != null) {
            this.extraIcon.getSpriteHelper().setSize(32, 32);
         }
      } else {
         this.portraitIcon = new SpriteLabel(16, 16);
         if(this.bossLayout) {
            this.healthBar.setSize(325, 9);
         } else if(this.floatLayout) {
            this.healthBar.setSize(170, 8);
         } else {
            this.healthBar.setSize(200, 8);
         }

         this.statusIcon = new SpriteLabel(16, 16);
         this.statusIcon.getSpriteHelper().setSize(16, 16);
         this.statusIcon.getSpriteHelper().setOffset(4, 4);
         this.rankIcon = new SpriteLabel(16, 16);
         this.rankIcon.getSpriteHelper().setSize(16, 14);
         this.rankIcon.getSpriteHelper().setOffset(2, 2);
         if(this.xpBar != null) {
            this.xpBar.setSize(200, 6);
         }
      }

      // These start hidden; setVisible and updateInfoLabel decide later whether they show.
      this.rankIcon.setShown(false);
      this.statusIcon.setLayer(100);
      this.subLabel.setShown(false);
      this.infoTable.setShown(false);
      // Registers each created widget with the queue. Optional widgets are added only when they
      // exist, so no null entry is passed to actions.add.
      actions.add(this.rootPanel);
      actions.add(this.healthBar);
      if(this.xpBar != null) {
         actions.add(this.xpBar);
      }

      if(this.statusLabel != null) {
         actions.add(this.statusLabel);
      }

      actions.add(this.nameLabel);
      actions.add(this.portraitIcon);
      actions.add(this.statusIcon);
      if(this.extraIcon != null) {
         actions.add(this.extraIcon);
      }

      actions.add(this.rankIcon);
      actions.add(this.subLabel);
      actions.add(this.infoTable);
      // Hiding the new panel also clears the info label, because updateInfoLabel then sees a
      // hidden root panel.
      this.setVisible(false);
   }

   /**
    * Binds a unit and refreshes the display from it; a negative targetHpPercent means use the
    * unit's own HP percent. Health, tooltip and target queueing happen only when a world exists
    * and the unit has a selected target. Portrait, XP, status icon and info label are refreshed in
    * every case. Call placeAt afterwards, because the name width and portrait frames feed the
    * layout.
    */
   public final void setUnit(Unit3 unit, boolean animate, short targetHpPercent) {
      this.unit = unit;
      String name = unit.getName();
      // Replaces each occurrence of one marker character with another before the name is shown.
      if(name.contains("\u2606")) {
         name = name.replace("\u2606", "\u2605");
      }
      this.nameLabel.setText(TextBuilder.appendEntry(59, Strings.concat(name, " "), " ").append(unit.getLevel()).toString());
      this.currentHp = unit.getLevel();
      if(GameClient.world != null) {
         BattleTarget target = this.battle.findSelectedBy(unit.getId());
         if(target != null) {
            // Outside co-op raids the target is always enqueued. In a co-op raid it is enqueued
            // only when the unit at the target's index equals the battle's maxSlots value.
            if(this.battle.battleType != BattleType.COOP_RAID || this.battle.getBattler(target.sideId).getUnitAt(target.unitIndex) == this.battle.maxSlots) {
               this.container.enqueue(target);
            }

            if(targetHpPercent < 0) {
               targetHpPercent = unit.getHpPercent();
            }

            // Clears the stopped flag and sets the goal value and colour; displayValue is left
            // unchanged here when animate is true.
            this.healthBar.stopped = false;
            this.healthBar.value = targetHpPercent;
            this.healthBar.barColor = unit.data.barColor;
            // without animation the shown value jumps straight to the new one
            if(!animate) {
               this.healthBar.displayValue = targetHpPercent;
               this.healthBar.updateDisplay();
            }

            this.labelText = NameFormatter.formatTarget(this.battle, target, false);
            this.nameLabel.setLabelFor(null);
            this.nameLabel.tooltipText = this.labelText;
            this.nameLabel.refresh();
            this.nameLabel.tooltipDelay = 100;
            // Only co-op raids update the rank text in the sub label.
            if(this.battle.battleType == BattleType.COOP_RAID) {
               this.updateRankLabel();
            }
         }
      } else {
         // Without a world the tooltip is cleared, and neither the target nor the health bar is
         // touched.
         this.nameLabel.setLabelFor(null);
         this.nameLabel.tooltipText = "";
         this.nameLabel.refresh();
      }

      // Only icon indices 0 and 1 have a portrait frame. Any other index leaves the portrait
      // empty, which placeAt detects through the frame count.
      if(unit.getIconIndex() >= 0 && unit.getIconIndex() <= 1) {
         this.portraitIcon.spriteHelper.setRegions(new Frame[]{StatusIconSet.getInstance().icons[unit.getIconIndex()]});
         if(GameClient.isSandboxOrMobile()) {
            this.portraitIcon.spriteHelper.setSize(32, 32);
         } else {
            this.portraitIcon.spriteHelper.setSize(19, 19);
         }
      } else {
         this.portraitIcon.spriteHelper.clearFrames();
      }

      // Computes the progress fraction between two expForLevel values. For example, if expForLevel
      // returns 1000 for the card's statusFlags and 1500 for the next value, a stored weight of
      // 1250 yields (1250-1000)/(1500-1000) = 0.5. A missing card leaves the value at 0.
      if(this.xpBar != null && !this.battle.hasTrainer()) {
         float percent = 0.0F;
         UnitCard card = GameClient.gameHandle.findPokemonInTeams(unit.getId(), ConstantsKeys.VALUES);
         if(card != null) {
            if(card.source.statusFlags == 100) {
               percent = 100.0F;
            } else {
               int startingActs = card.stats.growthRate.expForLevel(card.source.statusFlags);
               int requiredActs = card.stats.growthRate.expForLevel(card.source.statusFlags + 1);
               percent = (float)(card.source.weight - startingActs) / (float)(requiredActs - startingActs);
            }
         }

         this.xpBar.targetProgress = percent;
         this.xpBar.progress = percent;
         this.xpBar.setProgress(percent);
      }

      // Status icon and info label are refreshed last, once unit has been rebound.
      this.updateStatusIcon(unit);
      this.updateInfoLabel();
   }

   /**
    * Positions the root panel and every child widget. x and y are an offset, and width and height
    * describe the area. The method first computes the panel's origin for the current layout, then
    * places children relative to it. instant only controls whether the arguments are stored in the
    * anchor and area fields.
    */
   public final void placeAt(int x, int y, int width, int height, boolean instant) {
      if(!instant) {
         this.anchorX = x;
         this.anchorY = y;
         this.areaWidth = width;
         this.areaHeight = height;
      }

      // Team preview lays slots out as three columns centred in width. On desktop with width 1000
      // and x 0, x first becomes -10, so slots 0 and 3 start at 100, slots 1 and 4 at 360, and
      // slots 2 and 5 at 620. Own panels sit at height minus 190 on desktop, opponents at 75. Own
      // slots 3 to 5 and opposing slots 0 to 2 drop a further 40, or 60 on sandbox or mobile.
      if(this.battle.phase == BattlePhase.STATE_TEAM_PREVIEW && (GameClient.isNotSandbox() || this.battle.closed)) {
         x -= 10;
         switch(this.slot) {
         case 0:
         case 3:
            x = width / 2 - this.slotWidth / 2 - this.slotWidth + x;
            y = (this.ownSide?(GameClient.isSandboxOrMobile() ? height - 320: height - 190):75) + y + ((this.slot == (this.ownSide?3:0))?(GameClient.isSandboxOrMobile() ? 60 : 40):0);
            break;
         case 1:
         case 4:
            x = width / 2 - this.slotWidth / 2 + x;
            y = (this.ownSide?(GameClient.isSandboxOrMobile() ? height - 320: height - 190):75) + y + ((this.slot == (this.ownSide?4:1))?(GameClient.isSandboxOrMobile() ? 60 : 40):0);
            break;
         case 2:
         case 5:
            x = width / 2 - this.slotWidth / 2 + this.slotWidth + x;
            y = (this.ownSide?(GameClient.isSandboxOrMobile() ? height - 320: height - 190):75) + y + ((this.slot == (this.ownSide?5:2))?(GameClient.isSandboxOrMobile() ? 60 : 40):0);
         }
      } else if(!this.ownSide && this.battle.ruleset == BattleKind.HORDE_BATTLE) {
         x -= 10;
         if(this.slot < 2) {
            x = width / 2 - this.slotWidth / 2 - this.slotWidth + x;
            y = y + (GameClient.isSandboxOrMobile() ? 30 + 65 * (1 - this.slot) : 30 + 40 * (1 - this.slot));
         } else if(this.slot == 2) {
            x = width / 2 - this.slotWidth / 2 + x;
            y += 30;
         } else {
            x = width / 2 - this.slotWidth / 2 + this.slotWidth + x;
            y = y + (GameClient.isSandboxOrMobile() ? 30 + 65 * (this.slot - 3) : 30 + 40 * (this.slot - 3));
         }
      } else if(!this.ownSide && this.battle.ruleset == BattleKind.RAID_BATTLE) {
         x -= 10;
         int slotWidth = this.bossLayout ? this.raidSlotWidth : this.slotWidth;
         if(this.slot == 0) {
            x = width / 2 - slotWidth / 2 - slotWidth + x - (GameClient.isSandboxOrMobile()?75 : 0);
            y += GameClient.isSandboxOrMobile() ? -20:70;
         } else if(this.slot == 1) {
            x = width / 2 - slotWidth / 2 + x;
            y += GameClient.isSandboxOrMobile() ? 30:0;
         } else {
            x = width / 2 - slotWidth / 2 + slotWidth + x + (GameClient.isSandboxOrMobile()?75 : 0);
            y += GameClient.isSandboxOrMobile() ? -20:70;
         }
      } else if(!GameClient.isSandboxOrMobile()){
         if(GameClient.isNotSandbox()) {
            y = this.ownSide?(this.compact?y + this.slot * 40 - 40:y + this.slot * 55 - 55):y + this.slot * 40;
         }
      } else if(!this.ownSide) {
         y = y + this.slot * 60;
      } else if(this.compact) {
         y = y + this.slot * 60 - 60;
      } else {
         // Full own panels on sandbox or mobile depend on formation. Formation 1 sits 40 above y,
         // formation 2 steps 80 from slot 1, and larger formations step 80 shifted up 40, so slot
         // 0 of a three-slot formation lands 120 above y.
         y = y + (this.formation != 1?(this.formation == 2?(this.slot - 1) * 80:(this.slot - 1) * 80 - 40):-40);
      }

      this.rootPanel.setLocation(x, y);
      // Clamped to at least 1 so an empty name still gets a positive size. The width also offsets
      // the portrait and rank icons below.
      int labelWidth = Math.max(1, this.nameLabel.getTextWidth());
      int labelHeight = Math.max(1, this.nameLabel.getTextHeight());
      this.nameLabel.setMinSize(labelWidth, labelHeight);
      this.nameLabel.setSize(labelWidth, labelHeight);
      Widget icon;
      if(GameClient.isSandboxOrMobile()){
         if(this.ownSide) {
            this.nameLabel.setLocation(x + 50, y - (int)((double)this.nameLabel.height / 1.7));
            this.healthBar.setLocation(x + 88 - (this.teamPreview?16:0), y + (this.teamPreview?12:11));
            this.statusIcon.setLocation(x + 18, y - 21);
            if(this.xpBar != null) {
               this.xpBar.setLocation(x + 86, y + 57);
            }

            if(this.statusLabel != null) {
               this.statusLabel.setLocation(x + 80, y + 38);
               this.statusLabel.setAlignment(Alignment.CENTER);
            }

            // The rank icon follows the portrait when setUnit gave it a frame, otherwise the end
            // of the name.
            if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
               this.portraitIcon.setLocation(x + 45 + labelWidth, y - 25);
               this.rankIcon.setLocation(this.portraitIcon.x + 28, this.portraitIcon.y + 21);
            } else {
               this.rankIcon.setLocation(x + 52 + labelWidth, y - 3);
            }

            // With no co-op text the info table keeps its previous position and the method ends
            // here.
            if(this.infoLabel.text.toString().isEmpty()) {
               return;
            }

            // The info table sits left of the panel, offset by its own width plus 10.
            icon = this.infoTable;
            icon.setLocation(x - this.infoTable.width - 10, y + 10);
         } else {
            // Boss and float layouts centre the name over the panel, while the enemy layout places
            // it at a fixed left offset.
            if(this.bossLayout) {
               this.healthBar.setLocation(x + 22, y + 14);
               this.nameLabel.setLocation(this.rootPanel.width / 2 - labelWidth / 2 + x, y - 1 - labelHeight / 2);
            } else if(!this.floatLayout) {
               this.healthBar.setLocation(x + 72, y + 12);
               this.nameLabel.setLocation(x + 45, y - (int)((double)this.nameLabel.height / 1.7));
            } else {
               this.healthBar.setLocation(x + 72, y + 12);
               this.nameLabel.setLocation(this.rootPanel.width / 2 - labelWidth / 2 + x, y - 1 - labelHeight / 2);
            }

            this.portraitIcon.setLocation(this.nameLabel.x + labelWidth, y - 25);
            this.statusIcon.setLocation(this.nameLabel.x - 32, y - 19);
            this.subLabel.setLocation(x + 45, y + 55);
            // With an extra icon, the rank icon chains off it instead of the portrait or the name.
            if(this.extraIcon == null) {
               if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
                  this.rankIcon.setLocation(this.portraitIcon.x + 28, this.portraitIcon.y + 21);
               } else {
                  this.rankIcon.setLocation(this.nameLabel.x + labelWidth, y - 3);
               }
            } else {
               if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
                  this.extraIcon.setLocation(this.portraitIcon.x + 25, this.portraitIcon.y - 7);
               } else {
                  this.extraIcon.setLocation(x + 50 + labelWidth, y - 34);
               }

               this.rankIcon.setLocation(this.extraIcon.x + 38, this.extraIcon.y + 28);
            }
         }
      }else if(GameClient.isNotSandbox()) {
         if(this.ownSide) {
            this.nameLabel.setLocation(x + 65, y - 1 - this.nameLabel.height / 2);
            this.healthBar.setLocation(x + 80, y + (this.teamPreview?9:8));
            this.statusIcon.setLocation(x + 40, y - 15);
            if(this.xpBar != null) {
               this.xpBar.setLocation(x + 80, y + 41);
            }

            if(this.statusLabel != null) {
               this.statusLabel.setLocation(x + 80, y + 28);
               this.statusLabel.setAlignment(Alignment.CENTER);
            }

            if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
               this.portraitIcon.setLocation(x + 65 + labelWidth, y - 12);
               this.rankIcon.setLocation(this.portraitIcon.x + 14, this.portraitIcon.y);
            } else {
               this.rankIcon.setLocation(x + labelWidth + 65, this.nameLabel.y - 1);
            }

            if(this.infoLabel.text.toString().isEmpty()) {
               return;
            }

            icon = this.infoTable;
            icon.setLocation(x - this.infoTable.width - 10, y + 10);
         } else {
            if(this.bossLayout) {
               this.healthBar.setLocation(x + 16, y + 10);
               this.nameLabel.setLocation(this.rootPanel.width / 2 - labelWidth / 2 + x, y - 1 - labelHeight / 2);
            } else if(!this.floatLayout) {
               this.healthBar.setLocation(x + 70, y + 9);
               this.nameLabel.setLocation(x + 50, y - 1 - this.nameLabel.height / 2);
            } else {
               this.healthBar.setLocation(x + 55, y + 9);
               this.nameLabel.setLocation(this.rootPanel.width / 2 - labelWidth / 2 + x, y - 1 - labelHeight / 2);
            }

            this.portraitIcon.setLocation(this.nameLabel.x + labelWidth, y - 12);
            this.statusIcon.setLocation(this.nameLabel.x - 24, y - 15);
            this.subLabel.setLocation(x + 50, y + 40);
            if(this.extraIcon == null) {
               if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
                  this.rankIcon.setLocation(this.portraitIcon.x + 15, this.portraitIcon.y);
               } else {
                  this.rankIcon.setLocation(x + 55 + labelWidth, y - 12);
               }
            } else {
               if(this.portraitIcon.spriteHelper.getFrameCount() > 0) {
                  this.extraIcon.setLocation(this.portraitIcon.x + 12, this.portraitIcon.y - 7);
               } else {
                  this.extraIcon.setLocation(x + 55 + labelWidth, y - 19);
               }

               this.rankIcon.setLocation(this.extraIcon.x + 23, this.extraIcon.y + 7);
            }
         }
      }
   }

   /**
    * Shows or hides the panel's widgets together; the extra icon is toggled only for opposing
    * panels. The rank icon shows only when the unit has a positive rankCount; otherwise it is
    * hidden and its frames cleared even when visible is true. updateInfoLabel runs last because it
    * reads rootPanel.visible.
    */
   public final void setVisible(boolean visible) {
      this.healthBar.setShown(visible);
      if(this.statusLabel != null) {
         this.statusLabel.setShown(visible);
      }

      if(this.xpBar != null) {
         this.xpBar.setShown(visible);
      }

      this.rootPanel.setShown(visible);
      this.nameLabel.setShown(visible);
      this.portraitIcon.setShown(visible);
      this.statusIcon.setShown(visible);
      this.subLabel.setShown(visible);
      if(!this.ownSide && this.extraIcon != null) {
         this.extraIcon.setShown(visible);
      }

      if(this.unit != null && this.unit.data.rankCount > 0) {
         this.rankIcon.setShown(visible);
         this.rankIcon.spriteHelper.setRegionFrames(SpriteRegistry.getInstance().blankTile);
      } else {
         this.rankIcon.setShown(false);
         this.rankIcon.spriteHelper.clearFrames();
      }

      this.updateInfoLabel();
   }

   /**
    * Maps the unit's status flags through Creature.roundPowerOfTwo to one of six icon and tooltip
    * pairs, each keyed by the same byte; any other result clears the icon. It then refreshes the
    * name tooltip and enqueues the unit's selected target. A null unit or a missing world only
    * clears the icon.
    */
   public final void updateStatusIcon(Unit3 unit) {
      if(unit != null && GameClient.world != null) {
         BattleTarget target = this.battle.findSelectedBy(unit.getId());
         switch(Creature.roundPowerOfTwo(unit.getStatusFlags())) {
         case -128:
            this.statusIcon.tooltipText = Strings4.getString(5225);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)-128));
            break;
         case 7:
            this.statusIcon.tooltipText = Strings4.getString(5220);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)7));
            break;
         case 8:
            this.statusIcon.tooltipText = Strings4.getString(5221);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)8));
            break;
         case 16:
            this.statusIcon.tooltipText = Strings4.getString(5222);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)16));
            break;
         case 32:
            this.statusIcon.tooltipText = Strings4.getString(5223);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)32));
            break;
         case 64:
            this.statusIcon.tooltipText = Strings4.getString(5224);
            this.statusIcon.refresh();
            this.statusIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)64));
            break;
         default:
            this.statusIcon.spriteHelper.clearFrames();
            this.statusIcon.tooltipText = null;
            this.statusIcon.refresh();
         }

         this.labelText = NameFormatter.formatTarget(this.battle, target, false);
         this.nameLabel.tooltipText = this.labelText;
         this.nameLabel.refresh();
         this.container.enqueue(target);
      } else {
         this.statusIcon.spriteHelper.clearFrames();
         this.statusIcon.tooltipText = null;
         this.statusIcon.refresh();
      }
   }

   /**
    * Shows a co-op request for this slot. A hidden root panel clears the label and hides the
    * table. On a co-op side it looks up pendingRequests by side and slot; when a request is found,
    * the table is sized to the text plus 10 each way and shown only while the container is
    * visible. For example, 90 by 14 text gives 100 by 24, or 105 by 24 on sandbox or mobile. Other
    * profiles leave the table as it is.
    */
   public final void updateInfoLabel() {
      if(!this.rootPanel.visible) {
         this.infoTable.setShown(false);
         this.infoLabel.setText("");
      } else if(this.battle.getBattler(this.side).getProfile() == GameMode.COOPERATIVE_PLAYERS) {
         ActionTarget key = ActionTarget.of(this.side, this.slot);
         SlotRequest message = (SlotRequest)this.battle.pendingRequests.get(key);
         if(message == null) {
            this.infoTable.setShown(false);
            this.infoLabel.setText("");
         } else {
            this.infoLabel.setText(message.toString());
            int width = this.infoLabel.getTextWidth() + 10;
            int height = this.infoLabel.getTextHeight() + 10;
            if(GameClient.isSandboxOrMobile()) {
               width += 5;
            }

            width = Math.max(1, width);
            height = Math.max(1, height);
            this.infoTable.setMinSize(width, height);
            this.infoTable.setSize(width, height);
            this.infoTable.setShown(this.container.visible);
         }
      }
   }

   /**
    * Returns the goal value set by setUnit, which can differ from displayValue when setUnit ran
    * with animate true.
    */
   public final int getBarValue() {
      return this.healthBar.value;
   }

   /**
    * Applies the same rank icon rule as setVisible, but visibility depends only on the unit's
    * rankCount, not on a caller's flag.
    */
   public final void updateActionIcon() {
      boolean visible = this.unit != null && this.unit.data.rankCount > 0;
      if(this.unit != null && this.unit.data.rankCount > 0) {
         this.rankIcon.setShown(visible);
         this.rankIcon.spriteHelper.setRegionFrames(SpriteRegistry.getInstance().blankTile);
      } else {
         this.rankIcon.setShown(false);
         this.rankIcon.spriteHelper.clearFrames();
      }

   }

   /**
    * Sets the sub label to a single character derived from raidRank for ranks 1 to 10. It is set
    * empty for a hidden unit or any other rank, and left unchanged when there is no unit.
    * Visibility is handled by setVisible.
    */
   public final void updateRankLabel() {
      if(this.unit != null) {
         if(this.unit.hidden) {
            this.subLabel.setText("");
         } else {
            byte rank = this.unit.raidRank;
            if(rank >= 1 && rank <= 10) {
               String rankString = String.valueOf(Character.toChars(rank + 10101));
               this.subLabel.setText(rankString);
            } else {
               this.subLabel.setText("");
            }
         }
      }

   }

   /**
    * Recomputes the name text from the unit's selected target, or an empty string with no unit,
    * and does nothing while battle is null. Unlike setUnit, it updates only the label text and the
    * labelText field, not the tooltip.
    */
   public final void refreshName() {
      if(this.battle == null) {
         return;
      }

      if(this.unit != null) {
         BattleTarget target = this.battle.findSelectedBy(this.unit.getId());
         this.labelText = NameFormatter.formatTarget(this.battle, target, false);
      } else {
         this.labelText = "";
      }

      this.nameLabel.setLabelText(this.labelText);
   }

   /** Reads the bound unit's status and tooltip again after its state changed. */
   public final void refresh() {
      this.updateStatusIcon(this.unit);
   }
}
