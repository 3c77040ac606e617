/*
 * Lets the player pick a seed item and sends the choice to the server for the given slot. The
 * constructor lays out a seed slot, a hidden amount slot, a separator, two labels and the confirm
 * and cancel buttons. Activating the seed slot runs onSeedSelected, which opens a menu of matching
 * bag items. onConfirm sends two shorts, and onCancel, which is also the close handler, sends
 * action 0; both clear onClose before closing, so each path sends one message. handleInput maps
 * the A, B and direction keys onto these controls.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import org.slf4j.Logger;

public final class SeedPlantDialog2 extends BaseLayer implements Interactive {
  public final byte slot;

  public SeedPlantDialog2(byte slot) {
    this.slot = slot;
    // Closing the dialog by any other route goes through onCancel, so a plain close also sends the
    // cancel action.
    setOnClose(this::onCancel);
    setName("seed-plant-dialog");
    setTitle(Strings4.getString(8582));
    this.layout = new Layout();
    this.confirmButton = new Button(Strings4.getString(8574));
    this.cancelButton = new Button(Strings4.getString(53));
    this.confirmButton.setOnClick(this::onConfirm);
    this.cancelButton.setOnClick(this::onCancel);
    (this.seedSlot = new ShopItemSlot(this)).setActivateAction(this::onSeedSelected);
    (this.amountField = new ShopItemSlot(this)).setSize(12, 10);
    this.separator = new Label("\n\n");
    this.label1 = new Label("");
    this.label2 = new Label("");
    // At first only the seed slot and the two buttons are shown; the amount slot, separator and
    // labels start hidden.
    this.amountField.setShown(false);
    this.separator.setShown(false);
    this.label1.setShown(false);
    this.label2.setShown(false);
    final ChildGroup seedColumn =
        this.layout
            .sequentialGroup()
            .addGap(15)
            .addGroup(this.layout.parallelGroup().addWidget(this.seedSlot))
            .addGap(15);
    // The horizontal layout is built in stages: the padded seed column goes to LayoutUtil.addRow
    // with the amount slot and separator, and that result goes to it again with the two labels,
    // each time with 15 as the last argument.
    final ChildGroup amountColumn =
        LayoutUtil.addRow(this.layout.parallelGroup(), new Widget[] { this.amountField, this.separator }, seedColumn, 15);
    this.layout.setHorizontalGroup(
        LayoutUtil.addRow(this.layout.parallelGroup(), new Widget[] { this.label1, this.label2 }, amountColumn, 15)
            .addGroup(this.layout.sequentialGroup().addWidgets(this.confirmButton, this.cancelButton))
            .addGlue());
    // Vertically each widget group sits between two glue entries, and the two buttons share one
    // parallel group.
    this.layout.setVerticalGroup(
        this.layout
            .parallelGroup()
            .addGroup(this.layout.sequentialGroup().addGlue().addWidget(this.seedSlot).addGlue())
            .addGroup(this.layout.sequentialGroup().addGlue().addWidgets(this.amountField, this.separator).addGlue())
            .addGroup(this.layout.sequentialGroup().addGlue().addWidgets(this.label1, this.label2).addGlue())
            .addGroup(this.layout.parallelGroup().addWidget(this.confirmButton).addWidget(this.cancelButton)));
    this.setContent(this.layout);
  }

  private void onSeedSelected() {
    // The menu opens only while the seed slot has focus; otherwise activation does nothing.
    if (this.seedSlot.isFocused()) {
      final OutlinedWidget menu = new OutlinedWidget();
      final GameSession session = GameClient.gameHandle;
      final InventoryType inventory = InventoryType.INVENTORY;
      final Table bag = session.itemBags[1];
      final ArrayList<ItemEntry2> seeds = new ArrayList<>();
      final SparseShortSet seen = new SparseShortSet();
      final ItemEntry2[] entries = bag.getEntries();
      // Seed items, one entry per item id.
      for (final ItemEntry2 entry : entries) {
        // Only item ids from 5485 to 5491 inclusive are taken, e.g. 5490 qualifies and 5492 does
        // not.
        if (!seen.contains(entry.def.priority) && (entry.type.itemId >= 5485 && entry.type.itemId <= 5491)) {
          seeds.add(entry);
          seen.removeValue(entry.def.priority);
        }
      }
      // Matching entries are ordered by ItemEntry2's natural ordering before the buttons are
      // built.
      Collections.sort(seeds);
      for (final ItemEntry2 entry : seeds) {
        // Each button reads as the bag count, "x " and the description, e.g. "3x " followed by the
        // description when the bag holds three; its icon comes from the item icon registry, and
        // SeedPickAction receives this dialog and the entry.
        menu.entries.add(
            new SpriteMenuButton(
                new StringBuilder()
                    .append(bag.countOf(entry.def.priority))
                    .append("x ")
                    .append(entry.getDescription())
                    .toString(),
                ItemIconRegistry.instance.findItemByRef(entry.type, false),
                3,
                3,
                24,
                24,
                new SeedPickAction(this, entry),
                true));
      }
      final Button anchor = this.confirmButton;
      // With no matching seeds the menu gets a single no-op entry with text 6007, so it never
      // opens empty.
      if (menu.entries.size() < 1) {
        menu.addItem(Strings4.getString(6007), new NoOpTask());
      }
      // The menu is placed below the confirm button held in anchor, and the seed slot is passed
      // along with it.
      MenuWidget.showBelowAnchor(menu, anchor, this.seedSlot);
    }
  }

  public final void onConfirm() {
    // Unless the amount slot holds an item id of at least 1, confirming behaves exactly like
    // cancelling.
    if (this.amountField.itemId < 1) {
      this.onCancel();
      return;
    }
    final GameSession gameHandle = GameClient.gameHandle;
    final byte slot = this.slot;
    short[] values = new short[10];
    int size = 0;
    final short selectedId = this.seedSlot.itemId;
    // values starts with room for 10, so neither growth branch runs for the two shorts stored
    // here.
    if (size + 1 > values.length) {
      final short[] old = values;
      values = new short[Math.max(old.length << 1, size + 1)];
      System.arraycopy(old, 0, values, 0, old.length);
    }
    values[size++] = selectedId;
    final short selectedCount = this.seedSlot.quantity;
    if (size + 1 > values.length) {
      final short[] old = values;
      values = new short[Math.max(old.length << 1, size + 1)];
      System.arraycopy(old, 0, values, 0, old.length);
    }
    values[size++] = selectedCount;
    // trimmed ends up with exactly two entries: the seed slot's item id and then its quantity.
    final short[] trimmed = new short[size];
    if (size != 0) {
      if (size <= 0) {
        throw new ArrayIndexOutOfBoundsException(0);
      }
      System.arraycopy(values, 0, trimmed, 0, size);
    }
    final Logger logger = Matcher2.MR;
    // Two shorts become four bytes in little-endian order, e.g. id 5485 (0x156D) and quantity 3
    // give 6D 15 03 00.
    final byte[] payload = new byte[trimmed.length * 2];
    final ShortBuffer asShortBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
    for (final short value : trimmed) {
      asShortBuffer.put(value);
    }
    gameHandle.sendActionWithData(slot, payload);
    // Cleared first: closing runs onClose, which would send the cancel action as well.
    this.onClose = null;
    this.close();
  }

  public final void onCancel() {
    GameClient.gameHandle.sendAction(this.slot, (byte) 0);
    // Without this, close would run onCancel again and send action 0 a second time.
    this.onClose = null;
    this.close();
  }

  @Override
  public final void onReset() {
    // On reset, focus goes back to the seed slot.
    EventBus.focus(this.seedSlot);
  }

  @Override
  public final void layoutChildren() {
    // Once the children are laid out, the dialog is packed to its contents and centred.
    super.layoutChildren();
    this.pack();
    this.setAlignment(Alignment.CENTER);
  }

  @Override
  public final boolean handleInput(final KeyEvent event) {
    // Only key-down events of key type are handled here; everything else falls through to the
    // superclass.
    if (KeyUtil.isKeyType(event.type) && event.isDown()) {
      // A on the seed slot runs its activate action, which opens the seed menu; the event is
      // consumed even when no action is set.
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.seedSlot.isFocused()) {
        final Runnable action;
        if ((action = this.seedSlot.activateAction) != null) {
          action.run();
        }
        return true;
      }
      // A on the confirm button runs the confirm button's activate handlers.
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.confirmButton.isFocused()) {
        ArrayUtil.runAll(this.confirmButton.action.onActivate);
        return true;
      }
      // B on any control, or A on the cancel button, runs the cancel button's handlers.
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) || (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A) && this.cancelButton.isFocused())) {
        ArrayUtil.runAll(this.cancelButton.action.onActivate);
        return true;
      }
      // The hidden amount slot is skipped when moving focus.
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
        this.focusPrevious();
        if (this.amountField.isFocused()) {
          this.focusPrevious();
        }
        return true;
      }
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN) || ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
        this.focusNext();
        if (this.amountField.isFocused()) {
          this.focusNext();
        }
        return true;
      }
    }
    return super.handleInput(event);
  }

  public ShopItemSlot seedSlot;
  public Layout layout;
  public Button confirmButton;
  public Button cancelButton;
  public ShopItemSlot amountField;
  public Label separator;
  public Label label1;
  public Label label2;
}
