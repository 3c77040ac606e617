/*
 * Widget for one monster slot of a Team at a slot index, refreshed through updateFromGroup, which
 * picks status icons from the monster's source flags. Input arrives through handleInput,
 * handleClick and onDoubleClick. These toggle selection with setInventoryVisible and open menus or
 * dialogs for this slot or for every slot bagTab reports as selected. rootScreen's single-select
 * mode and select-mode button decide which paths run and how layoutChildren, onRender and
 * isVisibleSlot treat a monster. Sizes and offsets differ between the sandbox or mobile client and
 * the other layout.
 */
package app.ui;

public class SlotPanel extends MonsterSlot {
   public final ServerReport rootScreen;
   public final PartyGridDialog bagTab;
   /**
    * Time of the last qualifying press in milliseconds; 0 means no press is pending for long-press
    * detection.
    */
   public long lastTapTime;
   /**
    * Separate from the inherited extraSlot. This one receives the item image in updateFromGroup
    * and is drawn by onRender, while super.extraSlot holds the bonus frame and is placed by
    * layoutChildren.
    */
   public DelegatingFilter extraSlot;

   public SlotPanel(ServerReport rootScreen, PartyGridDialog tabContainer, Team group, short slotIndex) {
      // The slot is 80 by 80 on sandbox or mobile and 58 by 48 otherwise; the same check later
      // doubles the layout and icon scales.
      super(group, slotIndex, GameClient.isSandboxOrMobile() ? 80 : 58, GameClient.isSandboxOrMobile() ? 80 : 48);
      this.lastTapTime = 0L;
      this.rootScreen = rootScreen;
      this.bagTab = tabContainer;
      if (GameClient.isSandboxOrMobile()) {
         this.getLayout().setScale(2.0F);
         this.getLayout().setOffset(4, 0);
      } else {
         this.getLayout().setOffset(12, -4);
      }

      this.action = new ToggleBox();
      this.extraSlot = new DelegatingFilter(this, 32, 32);
      this.extraSlot.getSpriteHelper().setOffset(0, -4);
      this.extraSlot.getSpriteHelper().setSize(24, 24);
      if (GameClient.isSandboxOrMobile()) {
         this.extraSlot.getSpriteHelper().setScale(2.0F);
      }

   }

   /**
    * Builds a one-option popup at the slot's position, and choosing the option runs enableOption.
    * It is reached only from onDoubleClick on an empty slot, posted to the renderer rather than
    * run inside the input event.
    */
   private void openSettings() {
      OutlinedWidget p = new OutlinedWidget();
      SimpleButton option = new SimpleButton(Strings4.getString(2314));
      option.onClick = SlotPanel::enableOption;
      p.entries.add(option);
      MenuWidget.showAtPosition(p, this, this.x, this.y);
   }

   /**
    * Static so it can serve as a method reference; it reaches the grid through GameHud.instance,
    * not through this slot's bagTab.
    */
   public static void enableOption() {
      GameHud.instance.serverReport.getPartyGrid().setMultiSelect(true);
   }

   @Override
   public final void updateFromGroup(Team group) {
      // A group whose owner is not enabled is rejected before any state changes.
      if (!group.owner.enabled) {
         throw new IllegalArgumentException();
      } else {
         this.group = group;
         UnitCard monster = this.getMonster();
         if (monster != null) {
            this.resetState();
         }

         this.setVisible(true);
         String s = "pc-slot";
         // The style is applied and refreshed only when it differs, so repeated updates skip the
         // refresh.
         if (!"pc-slot".equals(this.styleName)) {
            this.setStyle(s);
            this.refresh();
         }

         this.levelSlot.spriteHelper.clearFrames();
         if (monster != null && !monster.isBlocked()) {
            TimedStateTable table = this.stateTable;
            PathOptions id = MonsterSlot.BATTLEBOX;
            RegistryLookup pl = GameClient.gameHandle.chatState;
            boolean inRaid = false;

            // Checks raid records from 0 up to one less than computeOffset of the player level,
            // stopping at the first whose values contain monster.id; getOrCreate may create
            // records on the way. With an offset of 3 and the id only in record 2, all three are
            // scanned and BATTLEBOX is set.
            for(byte raid = 0; raid < StatRecord.computeOffset(GameClient.gameHandle.getLevel()); ++raid) {
               StatRecord fr = pl.getOrCreate(raid);
               int monsterTypeId = monster.id;
               boolean found = false;

               for(int monsterId : fr.values) {
                  if (monsterId == monsterTypeId) {
                     found = true;
                     break;
                  }
               }

               if (found) {
                  inRaid = true;
                  break;
               }
            }

            table.setFlag(id, inRaid);
            // A non-negative risk level indexes straight into the icon array, and any negative
            // level means no icon.
            if (monster.getRiskLevel() >= 0) {
               this.itemSlot.spriteHelper.setRegions(StatusIconSet.getInstance().icons[monster.getRiskLevel()]);
            } else {
               this.itemSlot.spriteHelper.clearFrames();
            }

            if (monster.source.isShinyFlag()) {
               this.iconSlot.spriteHelper.setRegions(StatusIconSet.getInstance().shinyTexture(monster.source.isFlagEight()));
            } else {
               this.iconSlot.spriteHelper.clearFrames();
            }

            if (monster.source.types.length > 0) {
               this.statSlot.spriteHelper.setRegions(StatusIconSet.getInstance().skillFrame);
            } else {
               this.statSlot.spriteHelper.clearFrames();
            }

            if (monster.source.isFlagTwo()) {
               super.extraSlot.spriteHelper.setRegions(StatusIconSet.getInstance().bonusFrame);
            } else {
               super.extraSlot.spriteHelper.clearFrames();
            }

            this.label.setText(String.valueOf(monster.source.statusFlags));
            this.segmentSlot.setVisible(monster.source.hasBaseSpeed());
            // The item image goes to this class's own extraSlot, not the inherited one set a few
            // lines above.
            this.extraSlot.spriteHelper.setImages(ItemIconRegistry.instance.findItemById(monster.source.getEffectiveSpeed(), false));
         } else {
            // An empty or blocked slot gets a blank label and no status icons.
            this.label.setText("");
            this.itemSlot.spriteHelper.clearFrames();
            this.iconSlot.spriteHelper.clearFrames();
            this.statSlot.spriteHelper.clearFrames();
            super.extraSlot.spriteHelper.clearFrames();
            this.segmentSlot.setVisible(false);
         }

         ArrayUtil.runAll(this.action.onActivate);
         // These flags are cleared after the activate callbacks run, so an empty slot ends with
         // all three false whatever the callbacks set.
         if (monster == null) {
            TimedStateTable table = this.stateTable;
            table.setFlag(MonsterSlot.FILTERED, false);
            table.setFlag(MonsterSlot.OBEY, false);
            this.stateTable.setFlag(MonsterSlot.BATTLEBOX, false);
         }
      }
   }

   /**
    * Calls do nothing for this slot; its level icon is cleared in updateFromGroup and placed in
    * layoutChildren.
    */
   @Override
   public final void updateLevelIcon() {
   }

   @Override
   public boolean handleInput(KeyEvent e) {
      // Long-press detection runs only on sandbox or mobile, and only for unconsumed button-0
      // mouse events on a selected, unlocked slot outside multi-select; any other event clears
      // lastTapTime.
      if (GameClient.isSandboxOrMobile()) {
         if (KeyUtil.isMouseCode(e.type) && !e.consumed && e.button == 0 && this.action.isActive() && !this.locked && !this.bagTab.multiSelect) {
            // A type 3 event starts the timer, and a type 4 event more than 300 ms later opens the
            // dialog and consumes the event. Pressed at 1000 and released at 1350 opens it;
            // released at 1200 only clears the timer and falls through to the base handler.
            if (e.type == 3) {
               this.lastTapTime = System.currentTimeMillis();
            } else {
               // a long press opens the menu for all selected slots
               if (e.type == 4 && this.lastTapTime != 0L && System.currentTimeMillis() - this.lastTapTime > 300L) {
                  Dialogs.instance.show(true, e.x, e.y, this, this.bagTab.selectedSlots(), this.bagTab);
                  this.lastTapTime = 0L;
                  return true;
               }

               this.lastTapTime = 0L;
            }
         } else {
            this.lastTapTime = 0L;
         }
      }

      return super.handleInput(e);
   }

   @Override
   public void handleClick(KeyEvent ev) {
      int mods;
      // mods first holds the button, then is reused for the modifier bits.
      if ((mods = ev.button) == 0) {
         // Masks are tested in the order 9, 36, 1554, so modifiers matching several masks take the
         // first branch; this one flips the slot's selection.
         if (((mods = ev.modifiers) & 9) != 0) {
            this.setInventoryVisible(!this.action.isActive());
         } else if ((mods & 36) != 0) {
            // Moves the monster into the first empty of the six party bar slots. Nothing happens
            // when all six are full.
            PartyBar bar = GameHud.instance.partyBar;
            MonsterSlot freeSlot = null;

            for(short a = 0; a < 6; ++a) {
               if (bar.slots[a].getMonster() == null) {
                  freeSlot = bar.slots[a];
                  break;
               }
            }

            if (freeSlot == null) {
               return;
            }

            GameClient.gameHandle.swapSingle(this, freeSlot);
         } else if ((mods & 1554) != 0) {
            // With the slot selected, the menu covers every selected slot and is skipped when
            // there are none; otherwise it covers only this slot.
            if (this.action.isActive()) {
               SlotPanel[] s;
               if ((s = this.bagTab.selectedSlots()).length > 0) {
                  MenuWidget.showAtPosition(Dialogs.buildMenu(s, this.bagTab), this, ev.x, ev.y);
               }
            } else {
               MenuWidget.showAtPosition(Dialogs.buildMenu(new MonsterSlot[]{this}, this.bagTab), this, ev.x, ev.y);
            }
         } else if (!ev.consumed) {
            SlotPanel[] s;
            int i;
            int count;
            // On a selected slot a plain click deselects it in single-select mode, or deselects
            // every selected slot on mobile. On an unselected slot it selects only in
            // single-select mode and otherwise clears the selection, with mobile also opening this
            // slot's dialog.
            if (this.action.isActive()) {
               if (this.rootScreen.isSingleSelect()) {
                  this.setInventoryVisible(false);
               } else if (GameClient.isSandboxOrMobile()) {
                  count = (s = this.bagTab.selectedSlots()).length;

                  for(i = 0; i < count; ++i) {
                     s[i].setInventoryVisible(false);
                  }
               }
            } else if (this.rootScreen.isSingleSelect()) {
               this.setInventoryVisible(true);
            } else if (GameClient.isSandboxOrMobile()) {
               count = (s = this.bagTab.selectedSlots()).length;

               for(i = 0; i < count; ++i) {
                  s[i].setInventoryVisible(false);
               }

               Dialogs.instance.show(true, ev.x, ev.y, this, new MonsterSlot[]{this}, this.bagTab);
            } else {
               count = (s = this.bagTab.selectedSlots()).length;

               for(i = 0; i < count; ++i) {
                  s[i].setInventoryVisible(false);
               }
            }

            // clickAction runs after every plain click, whichever branch handled the selection.
            if (this.clickAction != null) {
               this.clickAction.run();
            }
         }

      } else if (mods == 1) {
         // Button 1 opens the unit window with a mask-36 modifier, and otherwise opens the dialog
         // for the selection or for this slot alone.
         if ((ev.modifiers & 36) != 0) {
            GameHud.instance.openUnitWindow(this, this.getMonster());
         } else {
            SlotPanel[] s;
            if (this.action.isActive()) {
               if ((s = this.bagTab.selectedSlots()).length > 0) {
                  Dialogs.instance.show(true, ev.x, ev.y, this, s, this.bagTab);
               }
            } else {
               Dialogs.instance.show(true, ev.x, ev.y, this, new MonsterSlot[]{this}, this.bagTab);
            }
         }

      }
   }

   @Override
   public final void layoutChildren() {
      // The two layouts differ. Here, icons are positioned only when they have size. In the other
      // branch they are always positioned, and levelSlot follows segmentSlot.
      if (GameClient.isNotSandbox()) {
         this.label.pack();
         // The label is right-aligned 6 px inside the slot: at x 100, width 58 and label width 20
         // it sits at 132.
         this.label.setPosition(this.width - this.label.width + this.x - 6, this.getBottom() - this.label.getHeight() - 1);
         if (this.itemSlot.spriteHelper.getScaledWidth() > 0) {
            this.itemSlot.setPosition(this.x + 2, this.getBottom() - this.itemSlot.spriteHelper.getScaledHeight() - 1);
         }

         int offsetY = 1;
         if (this.getMonster() != null && this.getMonster().source.isShinyFlag()) {
            this.iconSlot.setPosition(this.x + 1, this.y + 1);
            // Each icon pushes the next one down: a shiny icon of scaled height 16 puts statSlot
            // at y + 14 instead of y + 1.
            offsetY += this.iconSlot.spriteHelper.getScaledHeight() - 3;
         }

         if (this.statSlot.spriteHelper.getScaledHeight() > 0) {
            this.statSlot.setPosition(this.x + 1, this.y + offsetY);
         }

         // segmentSlot sits below the bonus icon when that icon has height.
         offsetY = 5;
         if (super.extraSlot.spriteHelper.getScaledHeight() > 0) {
            super.extraSlot.setPosition(this.getInnerRight() - super.extraSlot.spriteHelper.getScaledWidth() - 3, this.y + 3);
            offsetY += super.extraSlot.spriteHelper.getScaledHeight() - 2;
         }

         this.segmentSlot.setPosition(this.getInnerRight() - this.segmentSlot.spriteHelper.getScaledWidth() - 4, this.y + offsetY);
      } else {
         this.label.pack();
         this.label.setPosition(this.width - this.label.width + this.x - 6, this.getBottom() - this.label.getHeight() - 2);
         this.itemSlot.setPosition(this.x + 2, this.getBottom() - this.itemSlot.spriteHelper.getScaledHeight());
         int offsetY = 1;
         this.iconSlot.setPosition(this.x + 1, this.y + 1);
         if (this.iconSlot.spriteHelper.getScaledHeight() > 0) {
            offsetY += this.iconSlot.spriteHelper.getScaledHeight() - 3;
         }

         this.statSlot.setPosition(this.x + 1, this.y + offsetY);
         offsetY = 7;
         super.extraSlot.setPosition(this.getInnerRight() - super.extraSlot.spriteHelper.getScaledWidth() - 1, this.y);
         if (super.extraSlot.spriteHelper.getScaledHeight() > 0) {
            offsetY += super.extraSlot.spriteHelper.getScaledHeight() - 4;
         }

         this.segmentSlot.setPosition(this.getInnerRight() - this.segmentSlot.spriteHelper.getScaledWidth() - 3, this.y + offsetY);
         // levelSlot is placed only in this layout, 17 px right of and 1 px above segmentSlot.
         this.levelSlot.setPosition(this.segmentSlot.x + 17, this.segmentSlot.y - 1);
      }

      // In select mode a monster without base speed is tinted gray, darker on mobile; leaving
      // select mode clears the filter.
      if (this.rootScreen.selectModeButton.action.isActive()) {
         UnitCard monster = this.getMonster();
         if (monster != null && !monster.source.hasBaseSpeed()) {
            ItemDrawList drawList = this.layout;
            ColorValue color;
            if (GameClient.isSandboxOrMobile()) {
               color = ColorValue.DARKGRAY;
            } else {
               color = ColorValue.GRAY;
            }

            drawList.setColorFilter(color);
         }
      } else {
         this.layout.colorFilter = null;
      }

      super.layoutChildren();
   }

   @Override
   public final void onRender(GuiContext t) {
      super.onRender(t);
      // The overlay is drawn after the base render so it sits on top, centred on the preferred
      // size plus the sprite offsets.
      if (this.rootScreen.selectModeButton.action.isActive()) {
         UnitCard monster = this.getMonster();
         if (monster != null && monster.source.hasBaseSpeed()) {
            ItemDrawList sprite = this.extraSlot.spriteHelper;
            sprite.drawCentered(this.x + sprite.offsetX + this.getPrefWidth() / 2, this.y + this.extraSlot.spriteHelper.offsetY + this.getPrefHeight() / 2);
         }

      }
   }

   @Override
   public final void onFocusGained(GuiContext gui) {
      // Both flags are raised only in single-select mode, while onFocusLost clears them
      // unconditionally.
      if (this.rootScreen.isSingleSelect()) {
         this.stateTable.setFlag(MonsterSlot.MULTISELECT, true);
         this.stateTable.setFlag(MonsterSlot.MULTISELECT_ACTIVE, this.bagTab.multiSelect);
      }

   }

   @Override
   public final void onFocusLost() {
      this.stateTable.setFlag(MonsterSlot.MULTISELECT, false);
      this.stateTable.setFlag(MonsterSlot.MULTISELECT_ACTIVE, false);
   }

   @Override
   public final void onDoubleClick() {
      // Double-click on an unselected monster opens its dialog, and on an empty unselected slot it
      // schedules the settings popup and deselects every selected slot. On a selected slot it
      // opens the dialog for the selection, if any.
      if (!this.action.isActive()) {
         if (this.getMonster() != null) {
            Dialogs.instance.show(false, this.x, this.y, this, new MonsterSlot[]{this}, this.bagTab);
         } else {
            ClientContext.renderer.post(this::openSettings);
            SlotPanel[] s;
            int count = (s = this.bagTab.selectedSlots()).length;

            for(int i = 0; i < count; ++i) {
               s[i].setInventoryVisible(false);
            }
         }
      } else {
         SlotPanel[] s;
         if ((s = this.bagTab.selectedSlots()).length > 0) {
            Dialogs.instance.show(false, this.x, this.y, this, s, this.bagTab);
         }
      }

   }

   @Override
   public final boolean isVisibleSlot() {
      // Hidden when locked, and in select mode when the monster has base speed; such monsters get
      // onRender's overlay instead of the gray filter.
      return !this.locked && !(this.rootScreen.selectModeButton.action.isActive() && this.getMonster() != null && this.getMonster().source.hasBaseSpeed());
   }
}
