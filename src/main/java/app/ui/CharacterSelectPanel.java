/*
 * Shows a centred login window that lists the session's characters as buttons sorted by
 * CharacterOrder, followed by a back button, an optional find-by-name button and a delete button.
 * Keyboard input moves one selectedIndex across all these buttons. getSelectedComponent maps that
 * index to a widget and clamps it, and the A key fires the selected widget's action. Picking a
 * character by name goes through askCharacterName, findCharacter and confirmCharacter, then
 * sendCharacterSelect, which sends the character id only when the typed confirmation word matches.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class CharacterSelectPanel extends Widget {
   /**
    * Holds one button per character, in sorted order; selectedIndex values 0 to length-1 address
    * these slots.
    */
   public final CharacterSelectButton[] characterSlots;
   public final WindowWidget loginPanel;
   public final Layout container;
   public final Button backButton;
   public final Button deleteButton;
   public Button nameButton;
   /**
    * Indexes all buttons in one sequence: the slots come first, then back at slots.length, then
    * the name button if it exists, then delete.
    */
   public int selectedIndex = 0;

   public CharacterSelectPanel(Dialogs dialogs, GameSession session) {
      this.setStyleClass("characterselectgui");
      WindowWidget panel = new WindowWidget();
      this.loginPanel = panel;
      panel.setTitle(Strings4.get(1049));
      panel.setStyleClass("login-panel");
      panel.setFrameStyle(1);
      (this.container = new Layout()).setStyleClass("container");
      // Sized from the same collection that is copied and sorted below, so every slot gets filled.
      this.characterSlots = new CharacterSelectButton[session.getCharacters().size()];
      int slot = 0;
      ArrayList characters = new ArrayList();
      Iterator iterator = session.getCharacters().iterator();

      while(iterator.hasNext()) {
         PendingRequest character = (PendingRequest)iterator.next();
         characters.add(character);
      }

      // Only the copy is sorted, so the session's own collection keeps its order.
      Collections.sort(characters, new CharacterOrder());
      iterator = characters.iterator();

      while(iterator.hasNext()) {
         final PendingRequest character = (PendingRequest)iterator.next();
         this.characterSlots[slot] = new CharacterSelectButton(character);
         this.characterSlots[slot].setAction(new SelectCharacterAction(this, character, dialogs, session));
         ++slot;
      }

      this.backButton = new Button(Strings4.get(1050));
      this.backButton.setAction(new BackAction(dialogs));
      this.nameButton = new Button(Strings4.get(1065));
      this.nameButton.setAction(() -> askCharacterName(session));
      this.deleteButton = new Button(Strings4.get(1159).toUpperCase());
      this.deleteButton.setAction(new DeleteCharacterAction(this, dialogs));
      // This first sequential and parallel pair becomes the root horizontal and vertical groups.
      // The same variables are then reused for a fresh pair that holds the slot row, which is
      // added to the root groups below.
      ProportionalLayout sequential = this.container.createSequentialGroup();
      LayoutRow parallel = this.container.createParallelGroup();
      this.container.setHorizontalGroup(sequential);
      this.container.setVerticalGroup(parallel);
      parallel = this.container.createParallelGroup();
      sequential = this.container.createSequentialGroup();
      CharacterSelectButton[] slots;
      int slotCount = (slots = this.characterSlots).length;

      // Each slot goes into both groups: horizontally in sequence, so the slots sit side by side,
      // and vertically in parallel, so they share one row.
      for(int i = 0; i < slotCount; ++i) {
         CharacterSelectButton slotButton = slots[i];
         sequential.addComponent(slotButton);
         parallel.addComponent(slotButton);
      }

      this.container.getHorizontalGroup().addGroup(sequential);
      this.container.getVerticalGroup().addGroup(parallel);
      // When there are no characters or the server turns off name search, nameButton is null; this
      // also shifts the delete button's index in getSelectedComponent.
      if(characters.isEmpty() || !ServerFlags.nameSearchEnabled) {
         this.nameButton = null;
      }

      this.container.getHorizontalGroup().addGroup(this.container.parallelOf(new Widget[]{this.backButton, this.nameButton, this.deleteButton}));
      this.container.getVerticalGroup().addGroup(this.container.sequenceOf(new Widget[]{this.backButton, this.nameButton, this.deleteButton}));
      panel.setContent(this.container);
      this.setContent(panel);
   }

   /**
    * Sends the character id only when typed equals expected, ignoring case, and the session's
    * scene height is 3. In every other case it returns without sending anything or giving
    * feedback.
    */
   public static void sendCharacterSelect(String expected, PendingRequest character, String typed) {
      if(expected.equalsIgnoreCase(typed)) {
         GameSession session = GameClient.gameHandle;
         int characterId = character.info.id;
         if(session.getSceneHeight() == 3) {
            session.outbox.send(new IntMessage(characterId));
            return;
         }
      }

   }

   /**
    * Opens a confirm dialog whose text input takes at most 16 characters, filtered to the letters
    * a to z in either case; the entered name is passed to findCharacter.
    */
   private void askCharacterName(GameSession session) {
      Callback callback = name -> findCharacter(session, name);
      ConfirmWidget dialog;
      TextInput field = (dialog = new ConfirmWidget(Strings4.get(1066), 16, callback)).input;
      field.maxLength = 16;
      field.setAllowedPattern("[a-zA-Z]");
      field.filterInput = true;
      this.showPopup(dialog, this.getRoot());
   }

   /**
    * Scans session.roster for the first character whose name matches, ignoring case, and asks for
    * confirmation on it. If none matches, an info message is shown instead.
    */
   private void findCharacter(GameSession session, String name) {
      for(PendingRequest character : (Iterable<PendingRequest>)session.roster) {
         if(character.info.name.equalsIgnoreCase(name)) {
            this.confirmCharacter(character);
            return;
         }
      }

      GameClient.gameHandle.showInfo(Strings4.get(6015));
   }

   /**
    * The prompt embeds the character name and the answer word. NameMatchToggle passes what the
    * user typed to sendCharacterSelect, which compares it against that word.
    */
   public final void confirmCharacter(PendingRequest character) {
      String answer = Strings4.get(1068);
      String prompt = Strings4.format(1067, new String[]{character.info.name, answer});
      this.showPopup(new NameMatchToggle(prompt, answer, typed -> sendCharacterSelect(answer, character, typed)), this.getRoot());
   }

   @Override
   public final void scheduleTask(GuiContext event) {
      // Posts a refresh task to the renderer only when deferred focus is enabled; otherwise
      // nothing happens.
      if(RenderFlags.deferredFocus) {
         ClientContext.renderer.post(new RefreshSelectionTask(this));
      }

   }

   /**
    * Clamps selectedIndex as a side effect: negative values become 0, and values past the last
    * button are pulled back to it. With 3 slots and no name button, index 5 becomes 4 and delete
    * is returned; with a name button, the last index is 5.
    */
   public final Button getSelectedComponent() {
      if(this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      int index;
      if((index = this.selectedIndex) < this.characterSlots.length) {
         return this.characterSlots[index];
      } else if(index == this.characterSlots.length) {
         return this.backButton;
      } else if(this.nameButton != null) {
         if(index == this.characterSlots.length + 1) {
            return this.nameButton;
         } else if(index > this.characterSlots.length + 1) {
            this.selectedIndex = this.characterSlots.length + 2;
            return this.deleteButton;
         } else {
            return this.deleteButton;
         }
      } else {
         if(index > this.characterSlots.length + 1) {
            this.selectedIndex = this.characterSlots.length + 1;
         }

         return this.deleteButton;
      }
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if(super.handleInput(event)) {
         return true;
      } else if(KeyUtil.isKeyType(event.type) && event.isPressed()) {
         int keyCode;
         // Left and right step one button at a time and never wrap, because getSelectedComponent
         // clamps the new index at both ends.
         if(ClientSettings.isKeyPressed(keyCode = event.keyCode, KeyCodes.KEY_LEFT)) {
            --this.selectedIndex;
            EventBus.focus(this.getSelectedComponent());
            return true;
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
            ++this.selectedIndex;
            EventBus.focus(this.getSelectedComponent());
            return true;
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
            int index;
            if((index = this.selectedIndex) < this.characterSlots.length) {
               this.selectedIndex = this.characterSlots.length;
            } else {
               this.selectedIndex = index + 1;
            }

            EventBus.focus(this.getSelectedComponent());
            return true;
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
            int index;
            if((index = this.selectedIndex) <= this.characterSlots.length) {
               this.selectedIndex = 0;
            } else {
               this.selectedIndex = index - 1;
            }

            EventBus.focus(this.getSelectedComponent());
            return true;
         } else if(ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
            ArrayUtil.runAll(this.getSelectedComponent().action.onActivate);
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /** The panel covers the screen, as the screens under the root do; layoutChildren centres its login panel. */
   @Override
   public final void onShow() {
      this.setPosition(0, 0);
      this.setSize(this.getGui().width, this.getGui().height);
   }

   @Override
   public final void layoutChildren() {
      // Packing first gives the panel its current size, which the centring arithmetic needs. For
      // example, with inner y 0, an inner height of 600 and a panel height of 400, the panel is
      // placed at y 100.
      this.loginPanel.pack();
      this.loginPanel.setPosition(PlacementUtil.centerOffset(this.getGui().getInnerWidth(), this.loginPanel.width, 2, this.getGui().getInnerX()), this.getGui().getInnerY() + (this.getGui().getInnerHeight() - this.loginPanel.height) / 2);
   }
}
