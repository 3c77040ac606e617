/*
 * Dialog that shows a wrapped message, a length-limited text input, and confirm and cancel
 * buttons. Confirm closes the widget and passes the typed text to the callback, and cancel only
 * closes it. Key events go to the input while it has focus, and the input is reset whenever the
 * widget is scheduled.
 */
package app.ui;

public class ConfirmWidget extends BaseWidget implements Interactive {
   public final Layout panel;
   public final Button confirmButton;
   public final TextInput input;

   private void submitText(Callback callback) {
      // Closing comes first, so the callback runs with the widget already closed, and the text is
      // read after close.
      this.close();
      callback.accept(this.input.text.toString());
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && this.input.hasFocus()) {
         // Typed keys are consumed here while the input has focus, so BaseWidget's handling never
         // sees them.
         this.input.handleInput(event);
         return true;
      } else {
         return super.handleInput(event);
      }
   }

   @Override
   public final void scheduleTask(GuiContext context) {
      super.scheduleTask(context);
      this.input.reset();
   }

   public final void clearInput() {
      this.input.reset();
   }

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
      // Packing first gives fitToScreen the panel's final size.
      this.panel.pack();
      this.fitToScreen();
      this.panel.setAlignment(Alignment.CENTER);
   }

   public ConfirmWidget(String text, int maxLength, Callback callback) {
      super(GameClient.isSandboxOrMobile(), true);
      this.setStyleId("confirm-widget");
      Layout grid = new Layout();
      this.panel = grid;
      grid.setStyleId("confirm-panel");
      TextLabel label = new TextLabel(text);
      TextInput textInput = new TextInput();
      this.input = textInput;
      label.enableWrap();
      textInput.setMaxLength(maxLength);
      Button confirm = new Button(Strings4.get(52));
      this.confirmButton = confirm;
      confirm.setAction(() -> {
         this.submitText(callback);
      });
      Button cancel = new Button(Strings4.get(53));
      cancel.setAction(this::close);
      // Horizontally the confirm and cancel buttons share one column, and vertically confirm sits
      // above cancel.
      grid.setHorizontalGroup(grid.parallel().addComponent(label).addGroup(grid.sequential().addComponents(textInput)).addGroup(grid.parallel().addComponents(confirm, cancel)).addGap());
      grid.setVerticalGroup(grid.sequential().addComponent(label).addGroup(grid.parallel().addComponents(textInput)).addGroup(grid.sequential().addComponent(confirm).addComponent(cancel)));
      this.setContent(grid);
   }
}
