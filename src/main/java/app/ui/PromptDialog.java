/*
 * Builds a timed two-choice request dialog and opens it on the HUD, keeping at most one request
 * open at a time. open is the way in: when the HUD's dialogWindow slot is taken, it answers the
 * server busy for this dialog's packet type and drops the dialog; otherwise it claims the slot and
 * adds the window. initComponents puts the icon and message in one row and the three buttons in
 * another.
 */
package app.ui;

/**
 * A timed request from the server that shows one text beside the icon, with accept and decline
 * (texts 200 and 201, as the battle request has).
 */
public class PromptDialog extends TimedDialog {
   public PromptDialog(GameHud hud, byte type) {
      super(hud, type, 200, 201);
   }

   public final void setText(String text) {
      this.setMessage(text);
   }

   /** The icon and the text on top, the three buttons below them. */
   @Override
   public void initComponents() {
      this.layout.setHorizontalGroup(ConnectorFactory.createPair(this.layout, this.layout)
            .addGroup(ObjectFactory.create(this.layout, this.layout).addWidget(this.iconWidget).addWidget(this.messageWidget))
            .addGroup(ObjectFactory.create(this.layout, this.layout).addWidgets(this.acceptButton, this.declineButton, this.cancelButton)));
      this.layout.setVerticalGroup(ObjectFactory.create(this.layout, this.layout)
            .addGroup(ConnectorFactory.createPair(this.layout, this.layout).addWidget(this.iconWidget).addWidget(this.messageWidget))
            .addGroup(ConnectorFactory.createPair(this.layout, this.layout).addWidgets(this.acceptButton, this.declineButton, this.cancelButton)));
   }

   /**
    * Opens the dialog on the HUD as its request dialog; while another is open, the request is
    * answered busy instead.
    */
   public static void open(GameHud hud, PromptDialog dialog) {
      if (hud.dialogWindow != null) {
         GameClient.gameHandle.sendAction(dialog.packetType, ActionStatus.BUSY.code);
         return;
      }
      // The slot is claimed in the same step as the window is added, so a later request finds it
      // taken.
      hud.addWindow(hud.dialogWindow = dialog);
   }
}
