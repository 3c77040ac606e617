/*
 * Shows six buttons, one per active team slot, for choosing which unit the item entry is used on.
 * A button is enabled only when its slot holds a unit that is not hidden, can learn the item
 * type's level value as a machine move, and does not already know it. The buttons form a grid of
 * three rows and two columns. The arrow keys move selectedIndex through that grid, A runs the
 * focused button's action, which calls handleUseItem, and B runs the return button, which closes
 * the tabbed frame.
 */
package app.ui;

public final class ItemUseDialog extends FlexContainer implements Interactive {

  public final ItemEntry2 gameState;


  public FlexContainer panel;

  public ButtonActor[] useButtons;
  public TextButton returnButton;

  /**
   * Index into switches of the focused button; setSwitches resets it to 0.
   */
  public int selectedIndex;
  /**
   * Grid width used by arrow navigation; setSwitches sets it to 2 to match the panel's two
   * columns.
   */
  public int columns = 0;
  public Button[] switches = new Button[0];

  public ItemUseDialog(final InventoryTabbedFrame tabbedFrame, final ItemEntry2 gameState) {
    super();
    this.gameState = gameState;

    setTheme("tm-target-inner-panel");

    /***************
     * Button Panels
     ***************/
    this.panel = new FlexContainer();
    this.panel.setTheme("dialoglayout");

    this.useButtons = new ButtonActor[6];

    // Button i shows slot i of the active team; an empty slot leaves the button disabled with the
    // "-" label.
    for (short i = 0; i < this.useButtons.length; i++) {
      this.useButtons[i] = new ButtonActor("-", "");
      this.useButtons[i].setTheme("/item-use-dialog-button");
      this.useButtons[i].setAlignment(Alignment.RIGHT);

      final UnitCard unitCard = GameClient.gameHandle.getActiveTeam().getBySlot(i);

      if (unitCard == null) {
        this.useButtons[i].setEnabled(false);

      } else {
        ItemDrawList iconSprite = this.useButtons[i].getIcon();

        iconSprite.setRegionFrames(CreatureSpriteRegistry.getInstance().iconFor(unitCard.getOwner().getId(),
            unitCard.isBlocked(), unitCard.getRiskLevel()));
        iconSprite.setSize(36, 36);
        iconSprite.setOffset(4, 2);

        if (GameClient.isSandboxOrMobile()) {
          iconSprite.setOffset(-5, -12);
          iconSprite.setScale(2.0F);
        }

        this.useButtons[i].setHeader(unitCard.getName());

        // If the unit already knows the move, the caption is string 1868 and the button is
        // disabled; otherwise the caption is string 78 and the button is enabled.
        if (!unitCard.isHidden() && gameState.getTypeInfo().getLevel() > 0
            && unitCard.getEffectiveStats().hasLearnsetMove(LearnMethod.MACHINE, gameState.getTypeInfo().getLevel())) {
          boolean eligible = unitCard.getOwner().knowsMove(gameState.getTypeInfo().getLevel());

          this.useButtons[i].setCaption(Strings4.get(eligible ? 1868 : 78));
          this.useButtons[i].setEnabled(!eligible);
        } else {
          this.useButtons[i].setCaption(Strings4.get(79));
          this.useButtons[i]
              .setEnabled(false);
        }
      }

      // The action is attached even to disabled buttons, and unitCard is null for empty slots;
      // keyboard activation in handleInput runs it only when the button is enabled.
      this.useButtons[i].setAction(() -> {
        handleUseItem(tabbedFrame, gameState, unitCard);
      });

    }

    if (GameClient.isSandboxOrMobile()) {
      this.returnButton = new TextButton(Strings4.get(53));
    } else {
      // On desktop the return button gets a fixed 96 by 30 size and the outer layout gets extra
      // top padding.
      this.returnButton = new TextButton(Strings4.get(53), 96, 30);
      this.layout.padTop(65.0F);
    }

    this.returnButton.setTheme("battle-button-return");
    this.returnButton.setAction(tabbedFrame::close);

    /*********************
     * Overall Tab Layout
     *********************/
    this.layout.pad(15.0F);
    this.layout.defaults().space(3.0F);

    this.panel.layout.pad(15.0F);
    this.panel.layout.defaults().space(3.0F);
    // The button at row r and column c has index r * 2 + c, which the arrow-key arithmetic in
    // handleInput relies on.
    this.panel.layout.add(this.useButtons[0]).thenAdd(this.useButtons[1]).row();
    this.panel.layout.add(this.useButtons[2]).thenAdd(this.useButtons[3]).row();
    this.panel.layout.add(this.useButtons[4]).thenAdd(this.useButtons[5]).row();

    // The growing empty widgets above and below centre the button panel vertically.
    this.layout.add(new Widget()).grow().row();
    this.layout.add(this.panel).row();
    this.layout.add(new Widget()).grow().row();
    this.layout.add(this.returnButton).expand().center().bottom();

    this.setSwitches(this.useButtons, 2);
  }

  /**
   * Acts only while the frame has a menu popup, which it removes first. It looks for the first of
   * the four move slots holding a value below 1. For example, moves {12, 0, 5, 0} give slot 1, and
   * the item is used into that slot. If all four are filled, a learn panel is opened instead, with
   * the frame title taken from a message whose newlines become spaces.
   */
  public static void handleUseItem(final InventoryTabbedFrame tabbedFrame, final ItemEntry2 gameState,
      final UnitCard unitCard) {
    if (tabbedFrame.menuPopup != null) {
      tabbedFrame.removeChild(tabbedFrame.menuPopup);
      tabbedFrame.menuPopup = null;

      byte minSlot = -1;

      for (byte i = 0; i < 4; i++) {
        if (unitCard.source.moves[i] < 1) {
          minSlot = i;
          break;
        }
      }

      if (minSlot > -1) {
        tabbedFrame.onItemUsed(gameState.def.priority, gameState.def.id, unitCard.id, (short) 1, minSlot);
      } else {
        tabbedFrame.tradePopup = new LearnPanel(tabbedFrame, gameState, unitCard);
        tabbedFrame.setTitle(Strings4.lookup(Category2.MESSAGES, 157, 39).replace('\n', ' '));
        tabbedFrame.addChild(tabbedFrame.tradePopup, tabbedFrame.getDefaultLayer());
      }
    }
  }

  /***********************
   * Interactive interface
   ***********************/
  @Override
  public void focusCurrentSwitch(final GuiContext event) {
    // The bounds check keeps an empty switches array from being indexed.
    if (this.selectedIndex >= 0 && this.selectedIndex < this.switches.length) {
      EventBus.focus(this.switches[this.selectedIndex]);
    }
  }

  /**
   * Every key-type key-down event is consumed. With columns 2 and index 3, RIGHT stays put because
   * 4 % 2 is 0, LEFT goes to 2, UP goes to 1, and DOWN goes to 5 because 5 is below 6.
   */
  @Override
  public boolean handleInput(final KeyEvent evt) {
    // keyboard navigation between the use buttons
    if (KeyUtil.isKeyType(evt.type) && evt.isDown()) {
      if (ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_A)) {
        if (this.switches[this.selectedIndex].enabled) {
          ArrayUtil.runAll(this.switches[this.selectedIndex].action.onActivate);
        }

      } else {
        if (this.returnButton != null && ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_B)) {
          ArrayUtil.runAll(this.returnButton.action.onActivate);
        }

        if (ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_RIGHT)) {
          if ((this.selectedIndex + 1) % this.columns != 0) {
            this.selectedIndex++;
          }

        } else if (ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_LEFT)) {
          if ((this.selectedIndex + 1) % this.columns != 1) {
            this.selectedIndex--;
          }

        } else if (ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_UP)) {
          if (this.selectedIndex - this.columns >= 0) {
            this.selectedIndex -= this.columns;
          }

        } else if (ClientSettings.isKeyPressed(evt.keyCode, KeyCodes.KEY_DOWN)) {
          if (this.selectedIndex + this.columns < this.switches.length) {
            this.selectedIndex += this.columns;
          }
        }

        // Focus follows the selection after every key other than A.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.switches.length) {
          EventBus.focus(this.switches[this.selectedIndex]);
        }
      }

      return true;
    }

    return super.handleInput(evt);
  }

  public void setSwitches(final Button[] newSwitches, final int forceColumns) {
    this.selectedIndex = 0;

    this.columns = 2;
    this.switches = newSwitches;


    // An empty array leaves nothing focused while selectedIndex stays 0.
    if (this.switches.length == 0) {
      return;
    }
    EventBus.focus(this.switches[0]);
  }

  @Override
  public void layoutChildren() {
    super.layoutChildren();
  }

}
