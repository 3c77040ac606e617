package app.ui;

/**
 * Game shop screen with category tabs, a sort label, a points label and a close button.
 */
public final class GameShopScreen extends BaseWidget implements Interactive {

  /**
   * Cursor moved with the left and right keys.
   */
  public final Hand sortCursor;

  public Hand sortOrder;

  /**
   * Text Label for sorting methods.
   */
  public Label sortBox;

  public Item[][] shopItems = null;

  // GUI nodes
  public final Button closeButton;
  public Widget focusedPanel;
  public ListView tabBar;
  public Label pointsLabel;
  public boolean initialized = false;


  /**
   * Initialize the game shop screen.
   */
  public GameShopScreen(final GameHud hud) {
    super(GameClient.isSandboxOrMobile());

    setController(new ShopController(hud));

    this.closeButton = new Button(Strings4.get(3003));
    this.closeButton.setAction(new OpenDonatePageTask(this));

    final String[] tabs = new String[] { Strings4.get(3024), Strings4.get(3020),
        Strings4.get(3021), Strings4.get(3022), Strings4.get(3023) };

    this.tabBar = new ListView(new ObjectList(tabs));
    // The first tab is selected before the listener is attached, so ShopUpdateTask is not told of
    // this initial selection.
    this.tabBar.select(0);
    this.tabBar.setOnChange(new ShopUpdateTask(this));

    if (GameClient.isSandboxOrMobile()) {
      setTheme("mobile-gameshop");
    } else {
      setTheme("gameshop");
    }

    setTitle(Strings4.get(3000));
    setLayer(1);
    setModal(true);

    /*********
     * Cursor
     *********/
    this.sortCursor = new Hand();
    // The cursor is hidden until shown elsewhere.
    this.sortCursor.setVisible(false);

    /*********
     * Layout
     *********/
    final Layout commonLayout = new Layout();

    commonLayout.setHorizontalGroup(commonLayout.createParallelGroup()
        .addGroup(commonLayout.createSequentialGroup().addGap(10).addWidget(this.sortCursor)));
    commonLayout.setVerticalGroup(commonLayout.createSequentialGroup()
        .addGroup(commonLayout.createParallelGroup().addWidget(this.sortCursor)));

    this.sortBox = new Label(Strings4.get(3016));
    this.sortBox.setTheme("sortby");
    this.pointsLabel = new Label(Strings4.get(55));
    this.pointsLabel.setTheme("points");

    addChild(commonLayout);

    addChild(this.closeButton);
    addChild(this.tabBar);
    addChild(this.sortBox);
    addChild(this.pointsLabel);

    this.focusedPanel = null;

    // final init
    update();

  }  /* end of constructor */


  /**
   * Removes a child node, clearing the focused panel if it is that node.
   * 
   * @param child
   *        node to remove
   * @return result of the parent's removal
   */
  @Override
  public boolean removeChild(final Widget child) {
    final boolean result;

    // The reference is cleared first, so focusedPanel never points at a removed child.
    if (child == this.focusedPanel) {
      this.focusedPanel = null;
    }

    result = super.removeChild(child);

    return result;

  }  /* end of removeComponent(Widget) */


  /**
   * Defines how elements on the shop screen are to be placed.
   */
  @Override
  public void layoutChildren() {
    super.layoutChildren();

    if (GameClient.isSandboxOrMobile()) {

      // On mobile the screen fills the display and widgets are anchored to its edges with no
      // margin.
      maximize();

      this.pointsLabel.adjustSize();
      this.pointsLabel.anchorTo(Alignment.BOTTOMLEFT, 20, 0);

      this.tabBar.setPreferredSize(200, 60);
      this.tabBar.align(Alignment.TOP);
      this.sortBox.adjustSize();
      // This depends on tabBar.x, so align must come first. The label ends 20 px left of the tab
      // bar.
      this.sortBox.setPosition(this.tabBar.x - this.sortBox.width - 20, 15);

      this.closeButton.adjustSize();
      this.closeButton.anchorTo(Alignment.BOTTOMRIGHT, -20, 0);

      this.headerWidget.anchorTo(Alignment.TOPRIGHT, 0, 0);

      margin = 0;

    } else {

      // Centers only on the first layout, so later layouts keep the current position.
      if (!this.initialized) {
        this.initialized = true;
        align(Alignment.CENTER);
      }

      /*****************
       * Text Box layout
       *****************/
      this.sortBox.adjustSize();
      // The label's right edge sits 160 px in, centered in a 30 px band at y+60. Height 20 gives
      // y+65.
      this.sortBox.setPosition(x + width - 160 - this.sortBox.width,
          y + 60 + (30 - this.sortBox.height) / 2);

      this.pointsLabel.adjustSize();
      this.pointsLabel.setPosition(x + 20, y + 60);

      /****************
       * Sort Selector
       ****************/
      this.tabBar.setPreferredSize(120, 30);
      // The right edge sits 20 px in, using the width from the 120x30 preferred size.
      this.tabBar.setPosition(x + width - 20 - this.tabBar.width, y + 58);

      /***************
       * Close button
       ***************/
      this.closeButton.setFixedSize(170, 32);
      this.closeButton.adjustSize();
      // y + 554, and the right edge sits 10 px in.
      this.closeButton.setPosition(x + width - 10 - this.closeButton.width, y + 490 + 40 + 24);
    }

  }  /* end of layoutChildren() */


  /**
   * Posts a refresh task for the shop page.
   */
  public void update() {
    ClientContext.renderer.post(new ShopRefreshTask(this));
  }


  /**
   * Refreshes the user's points total.
   */
  public void refreshPointsLabel() {
    // With 120 points and 30 pending this reads "<3001>: 120 (30) <3002>."; pending is shown only
    // when above 0.
    this.pointsLabel.setText(Strings4.get(3001) + ": " + GameClient.gameHandle.shop.balance
        + ((GameClient.gameHandle.shop.pendingPoints > 0) ? (" (" + GameClient.gameHandle.shop.pendingPoints + ")")
            : (""))
        + " " + Strings4.get(3002) + ".");
  }


  /**
   * Moves focus to the shop.
   */
  @Override
  public void onReset() {
    EventBus.focus(this);
  }


  /**
   * Handles input for the shop screen.
   * 
   * @param evt
   *        event being scanned for input action
   * @return true if input handled; false otherwise
   */
  @Override
  public boolean handleInput(final KeyEvent evt) {
    // dialog handling
    if (KeyUtil.isKeyType(evt.type) && evt.isDown()) {
      // While a dialog blocks this screen, keys go to the default handling.
      if (Dialogs.isBlocking(this)) {
        return super.handleInput(evt);
      }

      final int keyCode = evt.keyCode;

      // move the sort cursor
      if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
        this.sortCursor.move(-1);
        return true;

      } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
        this.sortCursor.move(1);
        return true;

        // close
      } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
        // B closes through the HUD instead of closing this screen directly.
        GameHud.instance.togglePartyWindow(false);
        return true;
      }
    }

    // Key-ups and unhandled keys fall through to the parent.
    return super.handleInput(evt);

  }  /* end of handleInput(KeyEvent) */

}
