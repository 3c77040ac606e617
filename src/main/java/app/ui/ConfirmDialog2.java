/*
 * Yes/no prompt built from a text widget and up to three buttons, and each button is also given an
 * action that removes the dialog from its parent. Every constructor ends in initLayout, which
 * stores the buttons, gives one panel both a wide and a tall arrangement, and adds the dialog to
 * the EventBus listeners. The up, down, A and B keys focus or activate the buttons, and focus
 * returns to the scope widget on release.
 */
package app.ui;

public final class ConfirmDialog2 extends BaseWidget implements Marker5 {
   public Layout panel;
   public Button yesButton;
   public Button noButton;
   public Widget resultCallback;
   public boolean noFocused = false;

   public ConfirmDialog2(Widget text, Runnable onYes) {
      this(text, onYes, null, 1);
   }

   /**
    * A yesButtonStringId of 2 labels the yes button with string 52, and any other value uses 50;
    * only the value 1 also creates a no button from string 51, so for any other value noButton
    * stays null.
    */
   public ConfirmDialog2(Widget text, Runnable onYesCallback, Widget onNo, int yesButtonStringId) {
      super(false, false);
      this.setName("confirm-widget");
      this.panel = new Layout();
      this.panel.setName("confirm-panel");
      Button yes = new Button(Strings4.get(yesButtonStringId == 2 ? 52 : 50));
      yes.setAction(onYesCallback);
      Button no = null;
      if (yesButtonStringId == 1) {
         no = new Button(Strings4.get(51));
      }

      this.initLayout(text, yes, null, no, onNo);
   }

   public ConfirmDialog2(String text, Runnable onYesCallback, Widget scope) {
      this(text, Strings4.get(50), Strings4.get(51), onYesCallback, scope);
   }

   public ConfirmDialog2(String text, String yesText, String noText, Runnable onYesCallback, Widget scope) {
      super(false, false);
      Button yes = new Button(yesText);
      yes.setAction(onYesCallback);
      this.initLayout(new TextLabel(text), yes, null, new Button(noText), scope);
   }

   public ConfirmDialog2(Widget text, Button yes, Button pt, Button no, Widget scope) {
      super(false, false);
      this.initLayout(text, yes, pt, no, scope);
   }

   private void closeDialog() {
      Widget parent;
      if ((parent = this.parent) != null) {
         parent.removeChild(this);
      }
   }

   /**
    * A null callback leaves the no button untouched; otherwise the dialog must have been built
    * with a no button.
    */
   public final ConfirmDialog2 setNoAction(Runnable onNoCallback) {
      if (onNoCallback == null) {
         return this;
      } else {
         this.noButton.setAction(onNoCallback);
         return this;
      }
   }

   @Override
   public final void layoutChildren() {
      this.panel.arrange();
      this.layoutSelf();
      this.panel.setAlignment(Alignment.CENTER);
   }

   /**
    * Clears the pressed state and hands focus back to the scope widget given at construction, if
    * there is one.
    */
   @Override
   public final void release() {
      super.release();
      EventBus.setPressed(this, false);
      if (this.resultCallback != null) {
         EventBus.focus(this.resultCallback);
      }
   }

   @Override
   public final void scheduleTask(GuiContext scope) {
      super.scheduleTask(scope);
      // Focus is deferred through the renderer's post rather than set directly; noFocused chooses
      // the no button instead of yes.
      ClientContext.renderer.post(() -> EventBus.focus(this.noFocused ? this.noButton : this.yesButton));
   }

   @Override
   public final boolean handleInput(KeyEvent input) {
      if (KeyUtil.isKeyType(input.type) && input.isDown()) {
         // A key press with any modifier bit in mask 9 skips all four shortcuts and falls through
         // to the superclass.
         boolean shift = input.type == KeyUtil.KEY_PRESSED && (input.modifiers & 9) != 0;
         if (!shift) {
            int keyCode = input.keyCode;
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
               EventBus.focus(this.yesButton);
               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
               EventBus.focus(this.noButton);
               return true;
            }

            // A activates yes when it is enabled, otherwise no if that is enabled, and consumes
            // the key in every case.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
               if (this.yesButton.isEnabled()) {
                  ArrayUtil.runAll(this.yesButton.action.onActivate);
               } else if (this.noButton.isEnabled()) {
                  ArrayUtil.runAll(this.noButton.action.onActivate);
               }

               return true;
            }

            // B runs the no button's actions when a no button exists, and the key is consumed even
            // without one.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
               if (this.noButton != null) {
                  ArrayUtil.runAll(this.noButton.action.onActivate);
               }

               return true;
            }
         }
      }

      return super.handleInput(input);
   }

   public final void initLayout(Widget text, Button yes, Button pt, Button no, Widget scope) {
      this.yesButton = yes;
      this.noButton = no;
      Runnable closeDialog = this::closeDialog;
      yes.setAction(closeDialog);
      if (pt != null) {
         pt.setAction(closeDialog);
      }

      if (no != null) {
         no.setAction(closeDialog);
      }

      this.setName("confirm-widget");
      this.panel = new Layout();
      this.panel.setName("confirm-panel");
      Layout widePanel = this.panel;
      ChildGroup wide = new LayoutRow(widePanel).add(text);
      // The wide arrangement places the text beside a sequential group of yes, pt and no, and pt
      // is passed even when it is null.
      widePanel.setWideLayout(wide.append(this.panel.sequentialGroup().addButtons(this.yesButton, pt, this.noButton)).build());
      Layout tallPanel = this.panel;
      ChildGroup tall = new ProportionalLayout(tallPanel).add(text);
      tallPanel.setTallLayout(tall.append(this.panel.parallelGroup().add(this.yesButton).add(pt).add(this.noButton)));
      this.addChild(this.panel, this.childCount());
      EventBus.listeners.add(this);
      this.resultCallback = scope;
      // The super constructor ran with registered set to false, so the dialog is not queued at
      // construction; BaseWidget.setActive queues it on activation when this flag is true.
      this.registered = GameClient.isSandboxOrMobile();
   }
}
