/*
 * A shop preview dialog for one item. It builds the avatar editor for the item's equipment part,
 * lists the item's sprites with their labels and the lines of its description, and offers buy and
 * close buttons. Buying opens a confirm dialog showing quantity, name and price, which dispatches
 * the offer when confirmed. Keys are not handled here, and each layout pass packs and centres the
 * dialog.
 */
package app.ui;

import java.text.NumberFormat;

public final class PreviewWidget2 extends AvatarEditor {
   public final SpriteLabel[] sprites;
   public final TextLabel[] labels;

   public PreviewWidget2(ShopOffer offer, Item2 item, byte slot) {
      // The item is looked up twice through ItemRegistry.getOrCreate, once for the equipment part
      // and once for the item id passed to the editor.
      super(ItemRegistry.getInstance().getOrCreate(item.getItemId()).getEquipment().part, ItemRegistry.getInstance().getOrCreate(item.getItemId()).getEquipment().itemId);
      this.setStyleClass("previewwidget");
      this.dialogPanel = new Layout();
      // The colour dialog is hidden, and the given slot is selected on the avatar.
      this.colorDialog.setVisible(false);
      this.avatar.selectSlot(slot);
      RowPanel rows = new RowPanel();
      this.sprites = ComponentFinder.findSprites(item);
      this.labels = ComponentFinder.findLabels(item);

      // Sprite i is paired with label i in one row, so the labels array must be at least as long
      // as the sprites array.
      for(int i = 0; i < this.sprites.length; ++i) {
         rows.addRow(this.sprites[i], this.labels[i]);
      }

      String description;
      // An empty description adds no rows. Otherwise the description is trimmed and split on
      // newlines, and each trimmed line becomes a row.
      if((description = NameFormatter.describe(item)).length() > 0) {
         String[] lines;
         int count = (lines = description.toString().trim().split("\\n")).length;

         for(int i = 0; i < count; ++i) {
            String line = lines[i];
            rows.addRow(new TextLabel(line.trim()));
         }
      }

      this.primaryButton.setAction(() -> showPurchaseConfirm(item, offer));
      this.secondaryButton.setText(Strings4.get(65));
      this.secondaryButton.setAction(this::close);
      this.setContent(this.dialogPanel);
      this.dialogPanel.setHorizontalGroup(this.dialogPanel.createSequentialGroup().addGroups(this.dialogPanel.parallelOf(rows), this.dialogPanel.createParallelGroup().addGap(50), this.dialogPanel.parallelOf(this.labelBox, this.toggleButton), this.dialogPanel.parallelOf(this.shuffleButton), this.dialogPanel.parallelOf(this.modeSelector), this.dialogPanel.sequenceOf(this.primaryButton, this.secondaryButton)));
      // The vertical group starts with a gap of 300, so every column begins below it.
      this.dialogPanel.setVerticalGroup(this.dialogPanel.createParallelGroup().addGroups(new ChildGroup[]{this.dialogPanel.createSequentialGroup().addGap(300).addGroup(this.dialogPanel.createParallelGroup().addGroups(this.dialogPanel.sequenceOf(rows), this.dialogPanel.createSequentialGroup(), this.dialogPanel.sequenceOf(this.labelBox).addFlexibleGap().addComponent(this.toggleButton), this.dialogPanel.sequenceOf(this.shuffleButton), this.dialogPanel.sequenceOf(this.modeSelector), this.dialogPanel.parallelOf(this.primaryButton, this.secondaryButton)))}));
      // On sandbox or mobile clients, every item sprite is drawn at double scale.
      if(GameClient.isSandboxOrMobile()) {
         SpriteLabel[] spriteList;
         int spriteCount = (spriteList = this.sprites).length;

         for(int i = 0; i < spriteCount; ++i) {
            SpriteLabel sprite = spriteList[i];
            sprite.getSpriteHelper().setScale(2.0F);
         }
      }

   }

   private void showPurchaseConfirm(Item2 item, ShopOffer offer) {
      Dialogs dialogs = Dialogs.instance;
      String[] args = new String[3];
      args[0] = "1";
      args[1] = Strings4.get(item.nameId);
      // The price is formatted with the default locale's digit grouping and prefixed with a dollar
      // sign; for example, 1500 shows as $1,500 where commas group digits.
      args[2] = Strings.builder("$").append(NumberFormat.getInstance().format(offer.price * 1)).toString();
      dialogs.show(new ConfirmDialog2(Strings4.format(8039, args), new EventDispatchTask(this, offer), null));
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      // Returns false for every event, so this widget consumes no keys.
      return false;
   }

   @Override
   public final void layoutChildren() {
      // The inner panel is packed before the dialog so that the dialog's pack sees the content's
      // size; the dialog is then centred.
      this.dialogPanel.pack();
      this.pack();
      this.anchorTo(Alignment.CENTER, 0, 0);
   }
}
