/*
 * Shows a dialog with a message, a read-only text field holding the given resource id, and donate
 * and close buttons. The donate button passes that same id to ClientContext.net.openInBrowser, and
 * close removes the HUD's current popup.
 */
package app.ui;

public final class DonationDialog extends BaseLayer {
   public Layout layout;
   public Button closeButton;
   public Button donateButton;

   public DonationDialog(String resourceId) {
      // The frame's close action and the close button both run close(), so both clear the HUD
      // popup the same way.
      this.setOnClose(this::close);
      this.layout = new Layout();
      this.setStyleClass("donation-link-dialog");
      this.setTitle(Strings4.get(1132));
      Label messageLabel = new Label(Strings4.get(1373));
      TextInput linkInput;
      (linkInput = new TextInput()).setText(resourceId);
      linkInput.setReadOnly(true);
      Button button;
      (button = new Button(Strings4.get(65))).setOnClick(this::close);
      this.closeButton = button;
      (button = new Button(Strings4.get(1133))).setOnClick(() -> {
         // showError runs only when openInBrowser returns true.
         if(ClientContext.net.openInBrowser(resourceId)) {
            GameClient.gameHandle.showError(Strings4.get(1134));
         }

      });
      this.donateButton = button;
      Layout current = this.layout;
      this.layout.setPrimary(current.createPrimaryGroup().add(messageLabel).add(linkInput).addGroup(this.layout.createPrimaryGroup().addAll(this.donateButton, this.closeButton)).build());
      current = this.layout;
      this.layout.setSecondary(current.createSecondaryGroup().add(messageLabel).add(linkInput).addGroup(this.layout.createSecondaryGroup().add(this.donateButton).add(this.closeButton)));
      this.setContent(this.layout);
   }

   public final void close() {
      GameHud hud;
      Widget dialog;
      // Removes whichever widget is the HUD popup, not just this dialog; popup is then null, so a
      // second call does nothing.
      if((dialog = (hud = GameHud.instance).popup) != null) {
         dialog.remove();
         hud.popup = null;
      }

   }
}
