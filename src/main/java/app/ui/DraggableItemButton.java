/*
 * Inventory button that shows an item's icon and, outside sandbox or mobile mode, lets the item be
 * dragged onto a drop target. A press starts a drag: the button stops drawing itself, onDrag draws
 * the icon at the pointer, toolbar slots are highlighted or faded, and the drop layout records
 * this button as its drag source. The release passes the event to InventoryItemList.handleDrop and
 * ends the drag. In sandbox or mobile mode the button only reacts to clicks, which send the item
 * to the info panel instead of opening a context menu.
 */
package app.ui;

public final class DraggableItemButton extends Button implements StateHolder
{
   public ItemEntry2 item;
   public boolean dragging;
   /**
    * State-table flag set on the press that starts a drag and cleared on the release that ends it.
    */
   public static final PathOptions DRAG_ACTIVE_KEY;
   /**
    * When this is null, a drag still starts and ends, but nothing is highlighted, no toolbar slot
    * changes and no drop is handled.
    */
   public DropTarget dropTarget;
   /** The item's icon: drawn on the button, and at the pointer while the button is dragged. */
   public final ItemDrawList iconStyle = new ItemDrawList(this);
   
   static {
      DRAG_ACTIVE_KEY = PathOptions.of("dragActive");
      PathOptions.of("dropOk");
      PathOptions.of("dropBlocked");
   }
   
   /**
    * The icon is 48 by 48 at offset (7, 10) in sandbox or mobile mode, and 24 by 24 at offset (7,
    * 5) otherwise.
    */
   public DraggableItemButton(final InventoryItemInfoPanel container, final ItemEntry2 item, final InventoryTabbedFrame inventoryTabbedPane) {
      super("", "");
      this.setStyleClass("tm-button");
      this.getStyle().setImages(ItemIconRegistry.getInstance().getItemByRef(item.getTypeInfo()));
      if (GameClient.isSandboxOrMobile()) {
         this.getStyle().setSize(48, 48);
         this.getStyle().setOffset(7, 10);
      }
      else {
         this.getStyle().setSize(24, 24);
         this.getStyle().setOffset(7, 5);
      }
      item.getSlot();
      this.item = item;
      // The handler uses the current item, including one later set by setState.
      this.setOnClick(() -> this.showItemMenu(container, this.item, inventoryTabbedPane));
   }
   
   /**
    * In sandbox or mobile mode the item goes straight to the info panel. Otherwise the tabbed
    * frame's context menu opens 25 units right of and below the button, so a button at (100, 40)
    * puts the menu at (125, 65).
    */
   private void showItemMenu(final InventoryItemInfoPanel container, final ItemEntry2 item, final InventoryTabbedFrame inventoryTabbedPane) {
      if (GameClient.isSandboxOrMobile()) {
         container.setItem(item);
         return;
      }
      final int posX = this.x;
      final int posY = this.y;
      MenuWidget.showAtPosition(inventoryTabbedPane.buildContextMenu(item), this, posX + 25, posY + 25);
   }
   
   @Override
   public final boolean isDraggable() {
      return !GameClient.isSandboxOrMobile();
   }
   
   /**
    * Width is clamped only outside sandbox mode, and only when layout made the button wider than
    * maxWidth.
    */
   @Override
   public final void layoutChildren() {
      super.layoutChildren();
      if (GameClient.isNotSandbox() && this.width > this.maxWidth) {
         this.clampWidth(this.maxWidth, this.minWidth);
      }
   }
   
   /**
    * Drag handling applies only outside sandbox or mobile mode; any event it does not consume
    * falls through to the Button handler.
    */
   @Override
   public final boolean handleInput(final KeyEvent event) {
      if (GameClient.isSandboxOrMobile()) {
         return super.handleInput(event);
      }
      // Non-press events skip all drag handling unless a drag is in progress.
      if (!event.isPress() && !this.dragging) {
         return super.handleInput(event);
      }
      // During a drag every event is consumed. A release ends the drag and, when there is a drop
      // target, performs the drop; any other event only refreshes the target's highlight.
      if (this.dragging) {
         if (event.isUp()) {
            if (this.dropTarget != null) {
               InventoryItemList.handleDrop(this.dropTarget.layout, this, event);
            }
            // Cleared even without a drop target, so any release ends the drag.
            this.dragging = false;
            this.stateTable.setFlag(DraggableItemButton.DRAG_ACTIVE_KEY, false);
         }
         else if (this.dropTarget != null) {
            this.dropTarget.layout.updateHighlight(event);
         }
         return true;
      }
      if (event.isPress()) {
         this.dragging = true;
         this.stateTable.setFlag(DraggableItemButton.DRAG_ACTIVE_KEY, true);
         if (this.dropTarget != null) {
            final InventoryItemList layout = this.dropTarget.layout;
            final Toolbar toolbar = GameHud.instance.toolbar;
            // unusable items fade the toolbar buttons instead of highlighting them
            if (this.getState() == null || this.getState().type.getUseType(false) != UseType.NOT_USABLE) {
               boolean b = true;
               final ToolbarSlot[] buttons;
               for (int length = (buttons = toolbar.buttons).length, i = 0; i < length; ++i) {
                  buttons[i].stateTable.setFlag(BasePanel.STATE_HIGHLIGHTED, b);
               }
            }
            else {
               final ColorValue seed = InventoryItemList.seed;
               final ToolbarSlot[] buttons2;
               for (int length2 = (buttons2 = toolbar.buttons).length, j = 0; j < length2; ++j) {
                  final ToolbarSlot toolbarButton = buttons2[j];
                  // A fader is created only once per slot, starting from white, and is reused on
                  // later drags.
                  if (toolbarButton.fader == null) {
                     final ColorValue white = ColorValue.WHITE;
                     toolbarButton.fader = new ColorFader(new ElapsedTimer(toolbarButton), white);
                  }
                  toolbarButton.fader.fadeTo(seed, 100);
               }
            }
            // The layout keeps this button as its drag source, set before the first highlight
            // update of the drag.
            layout.dragSource = this;
            layout.updateHighlight(event);
         }
      }
      else {
         final int keyCode = event.keyCode;
         if (KeyUtil.isMouseCode(keyCode) && event.modifiers == 0 && keyCode == 4) {
            ClickSounds.play(false);
            return true;
         }
      }
      return super.handleInput(event);
   }
   
   /**
    * While dragging, the button body is not drawn; onDrag draws the icon at the pointer instead.
    */
   @Override
   public final void render(final GuiContext c) {
      if (!this.dragging) {
         super.render(c);
      }
   }
   
   @Override
   public final void onDrag(final GuiContext c, final int i, final int j, final int n) {
      if (!GameClient.isSandboxOrMobile()) {
         this.iconStyle.drawCentered(i, j);
      }
   }
   
   @Override
   public final ItemEntry2 getState() {
      return this.item;
   }
   
   /**
    * Swapping the item also reloads the icon images for the new item's type.
    */
   @Override
   public final void setState(final ItemEntry2 item) {
      final short maxStack = item.type.maxStack;
      this.item = item;
      this.iconStyle.setImages(ItemIconRegistry.instance.findItemByRef(item.type, false));
   }

   public final ItemDrawList getStyle() {
      return this.iconStyle;
   }

   /**
    * The icon list is updated after the base onRender has run.
    */
   @Override
   public final void onRender(final GuiContext c) {
      super.onRender(c);
      this.iconStyle.update();
   }
}
