/*
 * Shows a window that lists tutor moves as buttons beside a panel of move stats and an action
 * button, and drives it from the keyboard. Arrow keys move selectedIndex through the move buttons
 * and activate each one. A opens a MoveReplaceMenu for the selected move, and that menu's arrow
 * keys walk a two-column grid of slots. Choosing a slot sends the tutor id, the move's 1-based
 * original position and the slot index through the game handle; B sends -1 for both instead. The
 * open menu is held in monsterPanel until removeWindow drops it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class MoveTutorPanel extends WindowWidget {
   public final Button button;
   /**
    * Non-null only while the replace menu is open; handleKey sends keys to it first, and
    * sendSelection sends nothing without it.
    */
   public MoveReplaceMenu monsterPanel;
   public GameHud battle;
   /**
    * Moves in sorted order; buttons holds one button per entry at the same index.
    */
   public MoveSlot[] moves;
   public byte tutorId;
   /**
    * Index into moves and buttons, or -1 before any move is chosen, so the first Down key selects
    * 0.
    */
   public int selectedIndex;
   public TutorType tutorType;
   public final Layout layout;
   public ScrollPane resultView;
   public Button[] buttons;
   public Label statValue1;
   public SpriteLabel statType;
   public Label statValue2;
   public Label statValue3;
   public Label statValue4;
   public Label statValue5;
   public Label statValue6;
   public final UnitCard unitCard;

   public MoveTutorPanel(GameHud hud, TutorType tutorType, byte tutorId, UnitCard unitCard, short[] moveIds) {
      this.selectedIndex = -1;
      this.battle = hud;
      this.tutorId = tutorId;
      this.unitCard = unitCard;
      this.tutorType = tutorType;
      this.setOnClose(new MoveTutorCloseTask(this));
      this.setBackground(new ColorFader(this, new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
      this.setStyle("movetutor");
      if(tutorType != TutorType.ALTERNATE && tutorType != TutorType.ALTERNATE_EXTRA) {
         this.setTitle(Strings4.getString(1932));
      } else {
         this.setTitle(Strings4.getString(1933));
      }

      this.setLayer(1);
      this.setCloseable(false);
      this.layout = new Layout();
      Layout moveLayout = new Layout();
      ChildGroup moveRow = moveLayout.createRow();
      ChildGroup moveColumn = moveLayout.createColumn();
      ArrayList slots = new ArrayList();

      // Each slot keeps its position in moveIds as its index. That index survives the sort below
      // and later becomes the move number that sendSelection sends.
      for(int i = 0; i < moveIds.length; ++i) {
         short id = moveIds[i];
         boolean learnable = true;
         short itemId;
         // a negative id marks a move that cannot be learned
         if(moveIds[i] < 1 && id != 0) {
            // The id is negated to find the move, so -45 looks up move 45 as unlearnable; an id of
            // 0 is kept as 0 and stays learnable.
            itemId = (short)(id * -1);
            learnable = false;
         } else {
            itemId = id;
         }

         slots.add(new MoveSlot(MoveRegistry.getInstance().getMove(itemId), learnable, i));
      }

      // Sorts by MoveSlot's natural ordering, so the button order can differ from the order of
      // moveIds.
      Collections.sort(slots);
      MoveSlot[] sorted;
      this.moves = sorted = (MoveSlot[])slots.toArray(new MoveSlot[0]);
      this.buttons = new Button[sorted.length];
      sorted = this.moves;

      for(int i = 0; i < sorted.length; ++i) {
         MoveSlot slot = sorted[i];
         Button moveButton = new Button(slot.info.getName(), "");
         // Unlearnable moves still get a button and an action, only with the disabled style.
         if(!slot.learnable) {
            moveButton.setStyle("button-disabled");
         }

         moveButton.setAction(new MoveButtonAction(this, slot, i));
         this.buttons[i] = moveButton;
      }

      // The same buttons fill both a row and a column, which are registered as the vertical and
      // horizontal arrangements of one layout.
      moveRow.fill(this.buttons);
      moveColumn.fill(this.buttons);
      moveLayout.addVertical(moveRow);
      moveLayout.addHorizontal(moveColumn);
      this.resultView = new ScrollPane();
      this.resultView.setColumns(2);
      this.resultView.setContent(moveLayout);
      this.resultView.refresh();
      Label statLabel1 = new Label(Strings4.getString(1854));
      this.statValue1 = new Label();
      this.statValue1.setStyle("label-value");
      Label typeLabel = new Label(Strings4.getString(1855));
      this.statType = new SpriteLabel(140, 28);
      this.statType.getSpriteHelper().setOffset(5, 8);
      this.statType.setStyle("label-value-type");
      Label statLabel2 = new Label(Strings4.getString(1856));
      this.statValue2 = new Label();
      this.statValue2.setStyle("label-value");
      Label statLabel3 = new Label(Strings4.getString(1850));
      this.statValue3 = new Label();
      this.statValue3.setStyle("label-value");
      Label statLabel4 = new Label(Strings4.getString(1851));
      this.statValue4 = new Label();
      this.statValue4.setStyle("label-value");
      Label statLabel5 = new Label(Strings4.getString(1852));
      this.statValue5 = new Label();
      this.statValue5.setStyle("label-value");
      Label statLabel6 = new Label(Strings4.getString(1853));
      this.statValue6 = new Label();
      this.statValue6.setStyle("label-value");
      Layout statLayout = new Layout();
      ChildGroup wideColumn = statLayout.createColumn();
      ChildGroup[] wideRows = new ChildGroup[6];
      // Each label and value pair is placed twice, once as fixed rows in a column and once as
      // compact rows in a row, so both arrangements share the same widgets.
      wideRows[0] = statLayout.fixed(new Widget[]{statLabel1, this.statValue1});
      wideRows[1] = statLayout.fixed(new Widget[]{statLabel2, this.statValue2});
      wideRows[2] = statLayout.fixed(new Widget[]{typeLabel, this.statType});
      wideRows[3] = statLayout.fixed(new Widget[]{statLabel3, this.statValue3});
      wideRows[4] = statLayout.fixed(new Widget[]{statLabel4, this.statValue4});
      wideRows[5] = statLayout.fixed(new Widget[]{statLabel5, this.statValue5});
      ChildGroup wideGroup = wideColumn.add(wideRows);
      ChildGroup compactRow = statLayout.createRow();
      ChildGroup[] compactRows = new ChildGroup[6];
      compactRows[0] = statLayout.addRowCompact(new Widget[]{statLabel1, this.statValue1});
      compactRows[1] = statLayout.addRowCompact(new Widget[]{statLabel2, this.statValue2});
      compactRows[2] = statLayout.addRowCompact(new Widget[]{typeLabel, this.statType});
      compactRows[3] = statLayout.addRowCompact(new Widget[]{statLabel3, this.statValue3});
      compactRows[4] = statLayout.addRowCompact(new Widget[]{statLabel4, this.statValue4});
      compactRows[5] = statLayout.addRowCompact(new Widget[]{statLabel5, this.statValue5});
      ChildGroup compactGroup = compactRow.add(compactRows);
      // The sixth pair is added to both arrangements for every tutor type except COMPACT.
      if(this.tutorType != TutorType.COMPACT) {
         ChildGroup[] extraRows = new ChildGroup[1];
         extraRows[0] = statLayout.fixed(new Widget[]{statLabel6, this.statValue6});
         wideGroup.add(extraRows);
         extraRows = new ChildGroup[1];
         extraRows[0] = statLayout.addRowCompact(new Widget[]{statLabel6, this.statValue6});
         compactGroup.add(extraRows);
      }

      statLayout.addHorizontal(wideGroup);
      statLayout.addVertical(compactGroup);
      Button actionButton = new Button(Strings4.getString(1936));
      this.button = actionButton;
      actionButton.setAction(new BackgroundTask(this));
      this.layout.addHorizontal(this.layout.createRow().add(this.layout.createColumn().withGap(5).fill(new Widget[]{statLayout, actionButton})));
      this.layout.addVertical(this.layout.createColumn().add(this.layout.createRow().fill(new Widget[]{statLayout, actionButton})));
      Layout rootLayout = new Layout();
      // The move list goes inside a mirrored group next to the stats layout, in a row for the
      // horizontal arrangement and in a column for the vertical one.
      rootLayout.addHorizontal(rootLayout.createRow().add(rootLayout.createColumn().mirror(rootLayout.createColumn().fill(new Widget[]{this.resultView})), rootLayout.createRow().fill(new Widget[]{this.layout})));
      rootLayout.addVertical(rootLayout.createColumn().add(rootLayout.createRow().mirror(rootLayout.createRow().fill(new Widget[]{this.resultView})), rootLayout.createColumn().fill(new Widget[]{this.layout})));
      this.addChild(rootLayout);
   }

   @Override
   public final void scheduleTask(GuiContext event) {
      this.resultView.scrollPolicy = ScrollPolicy.ON_OPEN;
   }

   @Override
   public final void layoutChildren() {
      // Sizes are fixed before the base layout runs, so the window is always 500 by 335 and an
      // open replace menu is 300 by 325.
      this.setSize(500, 335);
      if(this.monsterPanel != null) {
         this.monsterPanel.setSize(300, 325);
      }

      // The width limit is the largest short value, and the list height is capped at 400.
      this.resultView.setMaxSize(32767, 400);
      super.layoutChildren();
   }

   @Override
   public final boolean removeWindow(Widget window) {
      // Dropping the reference when the replace menu closes sends later keys back to the move list
      // and makes a pending sendSelection do nothing.
      if(window == this.monsterPanel) {
         this.monsterPanel = null;
      }

      return super.removeWindow(window);
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      // Only key-down events of a key type reach handleKey, and its result is returned unchanged;
      // all other events go to the base class.
      return KeyUtil.isKeyType(event.type) && event.isDown()?this.handleKey(event.keyCode):super.handleInput(event);
   }

   public final boolean handleKey(int keyCode) {
      boolean handled;
      int index;
      // While the replace menu is open, arrow keys, A and B act on it; any other key falls through
      // to the move list handling below.
      if(this.monsterPanel != null) {
         handled = true;
         // the panel's slots form a grid two columns wide
         if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
            // Down adds 2 only if the result stays under 4: from 1 it moves to 3, and from 2 it
            // would reach 4, so it stays at 2.
            index = this.monsterPanel.selectedIndex + 2;
            if(index < 4) {
               this.monsterPanel.selectedIndex = index;
            }

            // Focus is set even when the index did not change, so the current slot keeps focus.
            Focus.setFocus(this.monsterPanel.slots[this.monsterPanel.selectedIndex]);
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
            index = this.monsterPanel.selectedIndex;
            // Up subtracts 2 only from index 2 or more, so 3 becomes 1 and 1 stays at 1.
            if(index > 1) {
               this.monsterPanel.selectedIndex = index - 2;
            }

            Focus.setFocus(this.monsterPanel.slots[this.monsterPanel.selectedIndex]);
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
            index = this.monsterPanel.selectedIndex;
            // Left moves only from an odd index to the even index beside it, such as 3 to 2.
            if(index > 0 && index % 2 == 1) {
               this.monsterPanel.selectedIndex = index - 1;
            }

            Focus.setFocus(this.monsterPanel.slots[this.monsterPanel.selectedIndex]);
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
            index = this.monsterPanel.selectedIndex;
            // Right moves only from an even index below 4, such as 2 to 3.
            if(index < 4 && index % 2 == 0) {
               this.monsterPanel.selectedIndex = index + 1;
            }

            Focus.setFocus(this.monsterPanel.slots[this.monsterPanel.selectedIndex]);
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
            ArrayUtil.runAll(this.monsterPanel.slots[this.monsterPanel.selectedIndex].action.onActivate);
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
            this.monsterPanel.selectedIndex = -1;
            ArrayUtil.runAll(this.monsterPanel.battleButton.action.onActivate);
         } else {
            handled = false;
         }

         if(handled) {
            return true;
         }
      }

      if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
         // Down moves one step and stops at the last button. Each move focuses the button, runs
         // its action and scrolls it into view.
         index = this.selectedIndex + 1;
         if(index < this.buttons.length) {
            this.selectedIndex = index;
         }

         if(this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            Focus.setFocus(this.buttons[this.selectedIndex]);
            ArrayUtil.runAll(this.buttons[this.selectedIndex].action.onActivate);
            this.resultView.scrollToChild(this.buttons[this.selectedIndex]);
         }

         return true;
      } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
         index = this.selectedIndex;
         // Up stops at 0. From -1 it leaves nothing selected, so the guard below skips focusing.
         if(index > 0) {
            this.selectedIndex = index - 1;
         }

         if(this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            Focus.setFocus(this.buttons[this.selectedIndex]);
            ArrayUtil.runAll(this.buttons[this.selectedIndex].action.onActivate);
            this.resultView.scrollToChild(this.buttons[this.selectedIndex]);
         }

         return true;
      } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
         // A opens the replace menu for the selected move; with no selection nothing opens, but
         // the key still counts as handled.
         this.openMonsterPanel();
         return true;
      } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
         // B closes any battle window and sends -1 as both move and slot, unlike sendSelection,
         // whose move numbers start at 1.
         int move = -1;
         byte slot = -1;
         if(this.battle.battleWindow != null) {
            this.battle.battleWindow.close();
            this.battle.battleWindow = null;
         }

         GameClient.gameHandle.sendActionWithData(this.tutorId, (byte)move, slot);
         return true;
      } else {
         return false;
      }
   }

   public final void openMonsterPanel() {
      // Opens only for a valid selection. The chosen slot is captured now, so the callback sends
      // this move even if selectedIndex changes while the menu is open.
      if(this.selectedIndex >= 0 && this.selectedIndex < this.moves.length) {
         MoveSlot slot = this.moves[this.selectedIndex];
         this.monsterPanel = new MoveReplaceMenu(this.unitCard, this.moves[this.selectedIndex].info.moveId, () -> {
            this.sendSelection(slot);
         });
         this.monsterPanel.setStyle("monster-panel");
         this.addWindow(this.monsterPanel);
      }
   }

   private void sendSelection(MoveSlot slot) {
      if(this.monsterPanel != null) {
         // The move is sent as its original moveIds position plus one, so the first listed id is
         // sent as 1.
         byte move = (byte)(slot.index + 1);
         // The target is the menu's slot index at the moment the callback runs, not the index when
         // the menu opened.
         byte target = (byte)this.monsterPanel.selectedIndex;
         if(this.battle.battleWindow != null) {
            this.battle.battleWindow.close();
            this.battle.battleWindow = null;
         }

         GameClient.gameHandle.sendActionWithData(this.tutorId, move, target);
      }
   }
}
