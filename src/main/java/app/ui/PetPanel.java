/*
 * Builds six MonsterInfoPanel buttons from a team and up to six slot numbers, plus a return
 * button. Every way out goes through close with a byte: a button's slot, or -1 from the return
 * button, B or an empty button. selected is the shared cursor: onShow focuses it, handleKey moves
 * it with the arrows and runs its button on A, and layoutChildren sizes and places the panel one
 * way for sandbox or mobile and another for desktop.
 */
package app.ui;

/**
 * Asks the player to pick one of up to six creatures of a team (the party or the daycare) for a
 * server request, and answers with the picked slot, or -1.
 */
public final class PetPanel extends MenuWindow
{
   public Layout panel;
   public MonsterInfoPanel[] buttons;
   public TextButton returnButton;
   public int selected;
   public int columns = 3;

   /**
    * Six buttons laid out in rows of three. selected indexes buttons, and columns drives arrow
    * navigation.
    */
   public PetPanel(byte type, EventType screenOwner, Team registry, short[] slots) {
      super(type, screenOwner);
      this.setName("messagebox");
      this.panel = new Layout();
      this.panel.setName("npc-interaction-panel");
      this.panel.setOpaque(true);
      this.buttons = new MonsterInfoPanel[6];

      // The loop always makes six buttons whatever slots holds; entries past the sixth are
      // ignored.
      for(byte index = 0; index < this.buttons.length; ++index) {
         String text = "";
         int width;
         // Sandbox or mobile gets larger buttons, 300 by 80, against 225 by 54 on desktop, where
         // layoutChildren later sets a preferred size of 200 by 48.
         if(GameClient.isSandboxOrMobile()) {
            width = 300;
         } else {
            width = 225;
         }

         int height;
         if(GameClient.isSandboxOrMobile()) {
            height = 80;
         } else {
            height = 54;
         }

         this.buttons[index] = new MonsterInfoPanel(text, width, height);
         this.buttons[index].setName("/battle-button-ui");
         UnitCard card;
         // When slots has fewer than six values, the remaining buttons stay empty with slot -1,
         // and clicking one acts like the return button.
         if(index >= slots.length) {
            card = null;
         } else {
            // getBySlot may give null, and that case is then treated like a missing slot.
            card = registry.getBySlot(slots[index]);
         }

         if(card == null) {
            // Both branches call setEntity, so a null card reaches it too.
            this.buttons[index].setEntity(card);
         } else {
            this.buttons[index].setEntity(card);
            MonsterInfoPanel button = this.buttons[index];
            byte risk;
            // A hidden card shows risk -1.
            if(card.isHidden()) {
               risk = -1;
            } else {
               risk = card.getRiskLevel();
            }

            button.setStatusIcon(risk);
            // Daycare cards show zeroed health and no level label.
            if(registry.getOwner() == ConstantsKeys.DAYCARE) {
               this.buttons[index].updateHealth(0, 0);
               this.buttons[index].clearLevelLabel();
            }
         }

         byte slot;
         if(index >= slots.length) {
            slot = -1;
         } else {
            // The slot is narrowed to a byte, so values above 127 wrap; for example, 200 becomes
            // -56.
            slot = (byte)slots[index];
         }

         this.buttons[index].setAlignment(Alignment.RIGHT);
         // Each lambda captures its own iteration's slot.
         this.buttons[index].setOnClick(() -> {
            this.close(slot);
         });
      }

      String returnText = Strings4.get(53).toUpperCase();
      int returnWidth;
      if(GameClient.isSandboxOrMobile()) {
         returnWidth = 133;
      } else {
         returnWidth = 96;
      }

      int returnHeight;
      if(GameClient.isSandboxOrMobile()) {
         returnHeight = 129;
      } else {
         returnHeight = 30;
      }

      this.returnButton = new TextButton(returnText, returnWidth, returnHeight);
      this.returnButton.setName("battle-button-return");
      // Return always answers -1, the same as B and an empty button.
      this.returnButton.setOnClick(() -> {
         this.close((byte)-1);
      });
      // Two rows of three buttons
      Layout grid = this.panel;
      // In the vertical group each row is a parallel group, so the three buttons of a row share
      // one vertical band.
      ChildGroup vertical = grid.sequentialGroup();
      ChildGroup[] rows = new ChildGroup[2];
      ChildGroup row = this.panel.parallelGroup();
      Widget[] cells = new Widget[3];
      cells[0] = this.buttons[0];
      cells[1] = this.buttons[1];
      cells[2] = this.buttons[2];
      rows[0] = row.addWidgets(cells);
      row = this.panel.parallelGroup();
      cells = new Widget[3];
      cells[0] = this.buttons[3];
      cells[1] = this.buttons[4];
      cells[2] = this.buttons[5];
      rows[1] = row.addWidgets(cells);
      grid.setVerticalGroup(vertical.addGroups(rows));
      // Three columns of two buttons
      grid = this.panel;
      vertical = grid.sequentialGroup();
      ChildGroup[] columnRefs = new ChildGroup[3];
      ChildGroup column = this.panel.parallelGroup();
      cells = new Widget[2];
      cells[0] = this.buttons[0];
      cells[1] = this.buttons[3];
      columnRefs[0] = column.addWidgets(cells);
      column = this.panel.parallelGroup();
      cells = new Widget[2];
      cells[0] = this.buttons[1];
      cells[1] = this.buttons[4];
      columnRefs[1] = column.addWidgets(cells);
      row = this.panel.parallelGroup();
      cells = new Widget[2];
      cells[0] = this.buttons[2];
      cells[1] = this.buttons[5];
      // The group held in row here is the third column, buttons 2 and 5.
      columnRefs[2] = row.addWidgets(cells);
      // The second layout groups buttons 0/3, 1/4 and 2/5, matching the grid above.
      grid.setHorizontalGroup(vertical.addGroups(columnRefs));
      // Only the panel and the return button are attached; the six buttons sit in the panel's
      // groups, not directly on the window.
      this.attachChild(this.panel);
      this.attachChild(this.returnButton);
   }

   @Override
   public final void onShow(GuiContext context) {
      // Focus is posted to the renderer so it applies after the screen is shown.
      ClientContext.renderer.post(() -> {
         // selected keeps its value between shows, so showing the same window again focuses the
         // last selected button.
         Focus.setFocus(this.buttons[this.selected]);
      });
   }

   /**
    * Resizing does nothing here; placement is done in layoutChildren.
    */
   @Override
   public final void onResize(int x, int y) {
   }

   @Override
   public final boolean handleKey(int key) {
      int current;
      int step;
      if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_RIGHT)) {
         current = this.selected;
         // Right stops at the last column: from 2, (2+1) % 3 == 0, so it stays. Left stops at the
         // first: from 3, (3+1) % 3 == 1.
         if((current + 1) % this.columns != 0) {
            this.selected = current + 1;
         }
      } else if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_LEFT)) {
         current = this.selected;
         if((current + 1) % this.columns != 1) {
            this.selected = current - 1;
         }
      } else if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_UP)) {
         current = this.selected;
         step = this.columns;
         // Up and down move by columns. For example, 1 goes down to 4, and 4 stays because 7 is
         // not below 6.
         if(current - step >= 0) {
            this.selected = current - step;
         }
      } else if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_DOWN)) {
         current = this.selected;
         step = this.columns;
         if(current + step < this.buttons.length) {
            this.selected = current + step;
         }
      }

      // The focus is set after every key, even one that moved nothing.
      current = this.selected;
      if(current >= 0 && current < this.buttons.length) {
         Focus.setFocus(this.buttons[current]);
      }

      // A runs the selected button's handler only while this screen has focus and the button is
      // enabled. Every key is consumed either way.
      if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_A) && this.hasFocus()) {
         Button button = this.buttons[this.selected];
         if(button.enabled) {
            ArrayUtil.runAll(button.action.onActivate);
         }

         return true;
      } else {
         // B closes with -1 even when this screen lacks the focus, unlike A.
         if(ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
            this.close((byte)-1);
         }

         return true;
      }
   }

   @Override
   public final void sendMessage(ThemeInfo message) {
      // Any message resizes the panel to the client width and a fixed height of 240; the message
      // itself is not read.
      this.panel.setSize(GameClient.clientHolder.getWidth(), 240);
   }

   @Override
   public final boolean allowsBack() {
      // Back isn't allowed; leaving goes through B or the return button, both of which select -1.
      return false;
   }

   @Override
   public final void layoutChildren() {
      Widget target;
      int x;
      int y;
      if(GameClient.isSandboxOrMobile()) {
         // The panel is invalidated before its width and height are read for centring; for
         // example, a 1280 by 720 client and a 600 by 300 panel give (340, 210).
         this.panel.invalidate();
         // On sandbox or mobile the panel is centered, and the return button is centered
         // horizontally at the panel's bottom.
         this.panel.setPosition(GameClient.clientHolder.getWidth() / 2 - this.panel.width / 2,
               GameClient.clientHolder.getHeight() / 2 - this.panel.height / 2);
         this.returnButton.invalidate();
         target = this.returnButton;
         x = GameClient.clientHolder.getWidth() / 2 - this.returnButton.width / 2;
         // The return button's y is the panel's inner bottom, with no gap.
         y = this.panel.getInnerBottom();
      } else {
         // On desktop the panel is 800x115 and centered horizontally. For example, height 900
         // gives offset (900-500)/4 = 100 and a panel y of 450.
         int offset = (GameClient.clientHolder.getHeight() - 500) / 4;
         // With a client width of 1280, the panel spans x 240 to 1040.
         this.panel.setSize(800, 115);
         this.panel.setPosition(GameClient.clientHolder.getWidth() / 2 - 400, offset + 350);
         MonsterInfoPanel[] all = this.buttons;
         int length = all.length;

         for(int index = 0; index < length; ++index) {
            all[index].setPreferredSize(200, 48);
         }

         this.returnButton.invalidate();
         this.returnButton.setPreferredSize(128, 24);
         // With an inner right of 1000, an inner bottom of 500 and a 128 by 24 button, the button
         // goes to (872, 476).
         target = this.returnButton;
         // The return button is offset up and left from the panel's default position by its own
         // size.
         x = this.panel.getInnerRight() - this.returnButton.width;
         y = this.panel.getInnerBottom() - this.returnButton.height;
      }

      target.setPosition(x, y);
      // The window itself is invalidated last, after both children are placed.
      this.invalidate();
   }

   @Override
   public final boolean drawsBackground() {
      // The window draws no background of its own; the panel was set opaque.
      return false;
   }
}
