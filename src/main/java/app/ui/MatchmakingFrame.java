/*
 * Builds a window that lets the player choose matchmaking languages. Each language except OTHER
 * gets a row of three cells: a toggle, a scaled flag icon and its native name. The grid holds
 * three languages per line. Toggles start checked from the comma-separated tags saved in
 * UserSettings, or from the client language when no saved tag is valid. Confirming saves the
 * checked tags, sends them in a LanguagePreferencePacket and removes the HUD's matchmaking dialog.
 * Closing the window removes that dialog too.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class MatchmakingFrame extends BaseWidget implements Interactive {

   public ActorList toggles;
   public FlexContainer content;


   public MatchmakingFrame() {
      // The same sandbox-or-mobile flag later decides whether onShow centers the window.
      super(GameClient.isSandboxOrMobile());
      this.setStyleClass("instance-matchmaking-frame");
      this.setTitle(Strings4.get(6733));
      this.setOnClose(MatchmakingFrame::clearPendingDialog);
      FlexContainer main = new FlexContainer();
      this.content = main;
      main.layout.defaults().pad(10.0F);
      FlexContainer grid = new FlexContainer();
      LayoutEngine gridLayout = grid.layout;
      List<Language> saved = Arrays.stream(UserSettings.matchmakingLanguages.split(",")).map(Language::fromLocale).collect(Collectors.toList());
      // This is the same list as saved, not a copy.
      List<Language> selected = saved;
      // tags that name no language, such as the empty default, are dropped
      saved.removeIf(java.util.Objects::isNull);
      // With no stored language, only the client language starts checked.
      if(saved.isEmpty()) {
         // Because selected and saved are one list, this is the only language checked when the
         // frame opens.
         selected.add(Language.fromLocale(ClientSettings.lang));
      }

      this.toggles = new ActorList();
      int column = 0;
      Language[] languages;
      int count = (languages = Language.ALL).length;

      for(int i = 0; i < count; i++) {
         Language language;
         // OTHER is skipped before the column count moves, so it leaves no gap in the grid.
         if((language = languages[i]) != Language.OTHER) {
            ToggleButton toggle;
            (toggle = new ToggleButton()).setValue(language);
            if(selected.contains(language)) {
               toggle.setChecked(true);
            }

            // The toggles are kept in grid order, and onConfirm reads their checked state and
            // values from this list.
            this.toggles.add(toggle);
            SpriteLabel flag = new SpriteLabel(64, 64);
            flag.getSpriteHelper().reset();
            flag.getSpriteHelper().setScale(2.0F);
            flag.getSpriteHelper().setSprite(StatusIconSet.getInstance().getIcon(language.getCode()));
            gridLayout.addCell(toggle).addNext(flag).space().addNext(new TextLabel(language.getNativeName()));
            // The column count goes 1, 2, 3. At 3 it resets to 0 and a new row starts, so each row
            // holds three languages.
            if(++column > 2) {
               column = 0;
               gridLayout.newRow();
            }
         }
      }

      main.layout.addCell(grid).expand();
      Button confirm = new Button(Strings4.get(5525));
      confirm.onClick(this::onConfirm);
      main.layout.addCell(confirm);
      this.setContent(this.content);
   }

   private void onConfirm() {
      // The result keeps the order of Language.ALL, whatever order the boxes were clicked in. With
      // nothing checked, an empty array is sent.
      ArrayList<Language> selected = new ArrayList<>();
      ItemIterator iterator = this.toggles.iterator();

      while(iterator.hasNext()) {
         ToggleButton toggle;
         if((toggle = (ToggleButton)iterator.next()).isChecked()) {
            selected.add((Language)toggle.value);
         }
      }

      String tags;
      // Settings are written only when the joined tags differ from the stored string, so
      // confirming an unchanged choice does not save.
      if(!(tags = selected.stream().map(Language::getTag).collect(Collectors.joining(","))).equals(UserSettings.matchmakingLanguages)) {
         UserSettings.matchmakingLanguages = tags;
         UserSettings.save();
      }

      // The packet is sent even when nothing changed.
      GameClient.gameHandle.outbox.send(new LanguagePreferencePacket(selected.toArray(new Language[0])));
      Widget dialog;
      GameHud hud;
      // This does the same as clearPendingDialog: it removes the HUD's dialog and drops the
      // reference so it is not removed twice.
      if((dialog = (hud = GameHud.instance).matchmaking) != null) {
         dialog.remove();
         hud.matchmaking = null;
      }
   }

   public static void clearPendingDialog() {
      Widget dialog;
      GameHud hud;
      if((dialog = (hud = GameHud.instance).matchmaking) != null) {
         dialog.remove();
         hud.matchmaking = null;
      }
   }

   @Override
   public final void scheduleTask(GuiContext event) {
      super.scheduleTask(event);
      EventBus.refresh(this);
   }

   @Override
   public final void stopTask(GuiContext event) {
      super.stopTask(event);
      // A pinned frame is not refreshed when its task stops, while scheduling always refreshes.
      if(!this.isPinned()) {
         EventBus.refresh(this);
      }

   }

   @Override
   public final void onShow() {
      super.onShow();
      if(GameClient.isSandboxOrMobile()) {
         this.center();
      }

   }
}
