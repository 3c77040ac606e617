/*
 * A window holding one SortedItemList, sized and laid out differently on sandbox or mobile
 * clients. There it fills the client area, with the list vertically centred between flexible gaps
 * and indented 70 on the left. On other clients it is 550 by 320 and centred. update schedules a
 * re-sort on the renderer, and the B key opens or closes the window through the HUD unless a
 * dialog covers it.
 */
package app.ui;

public final class InstanceWindow extends BaseWidget implements Interactive {
   public final SortedItemList refresher;

   public InstanceWindow(GameHud hud) {
      super(GameClient.isSandboxOrMobile());
      this.setStyleClass("instance-window");
      this.setTitle(Strings4.get(7900));
      this.setFrameStyle(1);
      // Closing calls the HUD's toggleAboutWindow, the same call the B key makes.
      this.setOnClose(hud::toggleAboutWindow);
      SortedItemList list = new SortedItemList();
      this.refresher = list;
      // The list is sorted once during construction, before it is placed in the layout.
      list.sortItems();
      Layout layout = new Layout();
      if(GameClient.isSandboxOrMobile()) {
         layout.setVerticalGroup(layout.createSequentialGroup().addFlexibleGap().addComponent(list).addFlexibleGap());
         layout.setHorizontalGroup(layout.createSequentialGroup().addGap(70).addComponent(list));
      } else {
         layout.setVerticalGroup(layout.createSequentialGroup().addComponent(list));
         layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(list));
      }

      this.setContent(layout);
      if(GameClient.isSandboxOrMobile()) {
         this.setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
         this.setMinSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
      } else {
         this.setMinSize(550, 320);
         this.setSize(550, 320);
         // Centres the window using the size set just above; for a 1280 by 720 client, it moves to
         // 365, 200.
         this.moveTo(GameClient.clientHolder.getWidth() / 2 - this.getWidth() / 2, GameClient.clientHolder.getHeight() / 2 - this.getHeight() / 2);
      }
   }

   public final void update() {
      // Sorting is posted to the renderer instead of running in this call.
      ClientContext.renderer.post(this.refresher::sortItems);
   }

   @Override
   public final void onReset() {
      EventBus.focus(this);
   }

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if(KeyUtil.isKeyType(event.type) && event.isPressed()) {
         // While a dialog covers this window, keys skip the B shortcut and go straight to the base
         // handler.
         if(Dialogs.isCovered(this)) {
            return super.handleInput(event);
         }

         if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
            GameHud.instance.toggleAboutWindow();
            return true;
         }
      }

      return super.handleInput(event);
   }
}
