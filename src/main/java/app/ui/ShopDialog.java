/*
 * Builds a shop window whose first tab lists the shop's own items and, when buying is allowed, a
 * second tab listing eligible items from the player's bag for the current screen. Clicking an item
 * button calls selectItem, which resets the quantity spinner and calls refreshDetails to rewrite
 * the name, description, requirement, price, stock and balance labels and the confirm button's
 * caption and enabled state. The spinner is clamped to maxAffordable, which divides the matching
 * player balance by the unit price or counts required trade items. selectedItem, selectedIndex,
 * focusArea and the tab index are shared state read by refreshDetails, maxAffordable,
 * currentButton and the keyboard handler. The constructor builds the shop list first and calls
 * loadExchangeItems before the second tab is added, so that tab's buttons exist before it can be
 * shown.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ShopDialog extends BaseWidget implements Interactive {


   public final Layout   leftPanel;
   public final Layout   rightPanel;
   public final Layout   marketArea;
   public final Hand     modeToggle;
   public final ScrollPane    sellList;
   public final ScrollPane    buyList;
   public final Button   confirmButton;
   /**
    * Spinner range starts at 1..999 with value 1; selectItem later replaces the upper bound with
    * the selected item's stack limit.
    */
   public final RangedIntValue     quantityModel;
   public final ValueAdjusterState quantitySpinner;
   public final Button   maxButton;
   public final Label    totalLabel;
   public final Label    itemLabel;
   public final Label    itemDescLabel;
   public final Label    requirementsLabel;
   public final Label    priceLabel;
   public final Label    stockLabel;
   public final GameHud owner;

   public final ShopSlot player;

   /**
    * Built in the constructor in sorted order, so a button's array index matches the selectedIndex
    * that keyboard navigation uses on tab 0.
    */
   public Button[] shopButtons;
   /**
    * Filled by loadExchangeItems, and only when buying is allowed; currentButton uses it while the
    * second tab is shown.
    */
   public Button[] inventoryButtons;
   /**
    * Fixed order of decrement, increment, max and confirm; selectedIndex indexes this array while
    * focusArea is 1.
    */
   public Button[] actionButtons;
   public ItemEntry    selectedItem;

   /**
    * Cleared by removeChild when this widget is removed, so no reference to a detached widget is
    * kept.
    */
   public PreviewWidget focusedWidget;
   public final int width;
   public final int height;
   public final boolean allowCancel;
   public final boolean allowDetailView;

   public final ScrollPane    detailScroll;

   /**
    * Position in whichever array currentButton picks; -1 means no button. currentButton pulls it
    * down to the last valid index when it runs past the end.
    */
   public int selectedIndex        = -1;
   public int focusArea            = 0; // 0 = item list, 1 = action (sell/buy) button

   public ShopDialog( GameHud owner,  int width, int height, boolean allowBuying, boolean allowCancel, boolean allowDetailView ) {
     // The sandbox-or-mobile flag decides styles, layout and sizing throughout the constructor and
     // layoutChildren.
     super(GameClient.isSandboxOrMobile());
      this.player = GameClient.gameHandle.getEncounterState();
      this.owner            = owner;
      this.width            = width;
      this.height           = height;
      this.allowCancel      = allowCancel;
      this.allowDetailView  = allowDetailView;

      // Closing goes through the same owner callback that the B key uses in handleInput.
      setOnClose( owner::closeLootWindow );
      setBackground(new ColorFader(this,new ColorValue((byte) -1,(byte) -1,(byte) -1,(byte) -1)));

      if (GameClient.isSandboxOrMobile()) {
         if (GameClient.clientHolder.getMobileLayout() != null)
            GameClient.clientHolder.getMobileLayout().configure(false, height);
         setStyle("itemshop-mobile");
      } else
         setStyle("itemshop");

      // A positive slot selects a string-table title; otherwise the title is string 0 with " MART"
      // appended.
      if (player.getSlot() > 0) {
         setTitle(Strings4.getString(player.getSlot()));
      }
      else
         setTitle(Strings4.getString(0) + " MART");

      setPriority(1);
      setFocusable(true);

      leftPanel = new Layout();
      leftPanel.setStyle("itemshop-dialoglayout-left");

      addChild(leftPanel);

      modeToggle    = new Hand();
      modeToggle.setEnabled(false);
      sellList      = new ScrollPane();
      sellList.setColumns(2);
      buyList       = new ScrollPane();
      buyList.setColumns(2);
      totalLabel    = new Label( "$ " + Strings4.getString(1137) );


      final Layout  leftLayout   = new Layout();
      ChildGroup vLeftLeftLayout = leftLayout.vertical();
      ChildGroup hLeftLeftLayout = leftLayout.horizontal();
      itemLabel         = new Label( "" );
      itemDescLabel     = new Label( "" );
      requirementsLabel = new Label( "" );
      // The caption uses the encounter's count as a string id when it is positive and falls back
      // to id 56 otherwise; updateConfirmText and refreshDetails apply the same rule.
      confirmButton     = new Button( Strings4.getString(player.getCount() > 0 ? player.getCount() : 56) );
      confirmButton.setEnabled(false);
      priceLabel        = new Label( Strings4.getFormatted(1925, "0") );
      stockLabel        = new Label();
      detailScroll      = new ScrollPane();
      detailScroll.setColumns(2);

      detailScroll.setContent(itemDescLabel);

      confirmButton.setOnAction( new PurchaseAction(this) );

      quantityModel = new RangedIntValue( 1, 999, 1);
      quantitySpinner         = new ValueAdjusterState(quantityModel);
      // Every spinner change runs clampQuantity, which can only lower the value and then refreshes
      // the labels.
      quantitySpinner.setChangeHandler( this::clampQuantity );

      maxButton               = new Button( Strings4.getString(8117) );
      // Sets the quantity to the item's stack limit bounded by [0, maxAffordable()]; for example,
      // a stack limit of 99 with 12 affordable gives 12.
      maxButton.setOnAction(() -> {
          if( selectedItem != null ) {
              quantitySpinner.setValue( MathUtils.clamp(selectedItem.maxStack(), 0, maxAffordable()));
          }
      });

      ItemEntry[] shopItems = player.getItems();
      // Priority sorting dereferences gearTemplate.region, so it is used only when every item has
      // a gear template with a region of at least 1.
      boolean hasItemGfx = true;
      for( ItemEntry ce : shopItems ) {
          if( ce.getGearTemplate() == null || ce.getGearTemplate().getRegion() < 1 ) {
              hasItemGfx = false;
              break;
          }
      }
      if( hasItemGfx ) {
         Arrays.sort(shopItems, sortByPriority );

         // After the priority sort, each item's count is rewritten to its sorted position;
         // refreshDetails copies count into selectedIndex, so list position and count must stay
         // equal.
         for( int i = 0; i < shopItems.length; ++ i ) {
             shopItems[i].setCount(i);
         }
      }
      else {
         // The fallback comparator orders items by their existing count values.
         Arrays.sort(shopItems, sortByName );
      }

      int count = 0;
      shopButtons = new MarketButton[shopItems.length];
      for( final ItemEntry item : shopItems ) {
          // Item-exchange shops leave out items that have no trade entries.
          if( player.getOwner() == Currency.ITEM_EXCHANGE && item.getEntries().isEmpty() )
              continue;

          Button button = new MarketButton( item, false );
          button.setOnAction(() -> selectItem( item ));
          shopButtons[count++] = button;
      }

      // The same button array feeds both axis groups, so both axes lay out the identical widgets.
      vLeftLeftLayout.setChildren( shopButtons );
      hLeftLeftLayout.setChildren( shopButtons );

      leftLayout.setVerticalGroup(vLeftLeftLayout);
      leftLayout.setHorizontalGroup(hLeftLeftLayout);
      sellList.setContent(leftLayout);
      rightPanel = new Layout();
      // The desktop layout adds a 300 gap beside the tab control, and the mobile layout adds none.
      if (GameClient.isSandboxOrMobile())
         rightPanel.setHorizontalGroup(rightPanel.horizontal().and(rightPanel.vertical().setChildren(modeToggle)));
      else
        rightPanel.setHorizontalGroup(rightPanel.horizontal().and(rightPanel.vertical().withGap(300).setChildren(modeToggle)));
      rightPanel.setVerticalGroup(rightPanel.vertical().and(rightPanel.horizontal().setChildren(modeToggle)));

      addChild(rightPanel);

      Layout leftRightLayout = new Layout();

      marketArea = new Layout();
      marketArea.setStyle("label-area-market");
      leftRightLayout.addChild( marketArea );

      // On mobile the requirements label sits directly in the content layout next to the market
      // area; on desktop it is the third cell inside the market area.
      if (GameClient.isSandboxOrMobile()) {
        marketArea.setHorizontalGroup( marketArea.horizontal().and( marketArea.cell(itemLabel).expand(), marketArea.cell(detailScroll).expand()));
         marketArea.setVerticalGroup( marketArea.vertical().and( marketArea.refOf(itemLabel), marketArea.refOf(detailScroll)) );
         leftRightLayout.addChild(requirementsLabel);
      }
      else {
        marketArea.setHorizontalGroup( marketArea.horizontal().and( marketArea.cell(itemLabel), marketArea.cell(detailScroll), marketArea.cell(requirementsLabel)));
         marketArea.setVerticalGroup( marketArea.vertical().and( marketArea.refOf(itemLabel), marketArea.refOf(detailScroll)).expand().and( marketArea.refOf(requirementsLabel)) );
      }

    Layout nodeLayout = new Layout();
      nodeLayout.setHorizontalGroup(nodeLayout.horizontal().and(nodeLayout.vertical().withGap(10).setChildren(sellList)));
      nodeLayout.setVerticalGroup(nodeLayout.vertical().and(nodeLayout.horizontal().setChildren(sellList)));

 Layout     itemInputLayout    = new Layout();
      itemInputLayout.setHorizontalGroup(itemInputLayout.horizontal().and(itemInputLayout.vertical().withGap(10).setChildren(buyList)));
      itemInputLayout.setVerticalGroup(itemInputLayout.vertical().and(itemInputLayout.horizontal().setChildren(buyList)));

      confirmButton.setMinSize( 90, 25 );
      confirmButton.setSize( 90, 25 );
      maxButton.setMinSize( 90, 25 );
      maxButton.setSize( 90, 25 );

      leftRightLayout.addChild( quantitySpinner );
      leftRightLayout.addChild( maxButton );
      leftRightLayout.addChild( confirmButton );
      leftRightLayout.addChild( priceLabel );
      leftRightLayout.addChild( stockLabel );
      // This order must match the left/right stepping in handleInput, which starts at the last
      // entry, the confirm button.
      actionButtons = new Button[]{ quantitySpinner.decButton, quantitySpinner.incButton, maxButton, confirmButton };

      // The balance label is added only on mobile or when the shop does not use money.
      if( GameClient.isSandboxOrMobile() || player.getOwner() != Currency.MONEY )
          leftRightLayout.addChild( totalLabel );

      setContent( leftRightLayout );
      // Switching to this tab runs updateConfirmText, which clears the selection and disables
      // confirm.
      modeToggle.addTab(nodeLayout, Strings4.getString(player.getCount() > 0 ? player .getCount() : 56)).setAction(this::updateConfirmText);

      if( allowBuying) {
         // Fills buyList and inventoryButtons, so it must run before the tab that shows them is
         // added.
         loadExchangeItems();
        modeToggle.addTab(itemInputLayout, Strings4.getString(62)).setAction(this::updateConfirmText);
      }


      setMinSize( 600, 140 );
      setSize( 600, 140 );

      // Fills the labels in their no-selection state, including the balance line.
      refreshDetails();

      if (GameClient.isSandboxOrMobile()) {
        // Removing and re-adding the spinner moves it to the end of this dialog's child list.
        removeChild(quantitySpinner);
        addChild(quantitySpinner);
      }
   }

   /**
    * On the shop tab, a value above maxAffordable is lowered to it; for example, 20 with 7
    * affordable becomes 7. On the other tab the value is left alone. The spinner is written only
    * when the value went down, and labels are refreshed afterward so the price follows the
    * quantity.
    */
   private void clampQuantity() {
      if( selectedItem == null )
         return;
      int quantity = quantitySpinner.value;
      if (modeToggle.getIndex() == 0) {
        if (quantity > maxAffordable())
           quantity = maxAffordable();
      }
      if (quantity < quantitySpinner.value) {
        quantitySpinner.setValue(quantity);
      }
      if( selectedItem == null )
          return;

      refreshDetails();
   }

   public static final Comparator sortByPriority = (Comparator<ItemEntry>) ShopDialog::compareByPriority;

   /**
    * Looks up each item's move by gear region; if either lookup fails, the items are ordered by
    * localized name. Otherwise they are ordered by the resolved type's sort order, with ties
    * broken by name. Callers must ensure both items have a gear template.
    */
   public static int compareByPriority( ItemEntry i1, ItemEntry i2 ) {
      Comparator<RangeKind>  priority = Comparator.comparingInt( RangeKind::getSortOrder );
      Comparator<ItemEntry>   name     = Comparator.comparing( ShopDialog::getName );

      MoveInfo t1 = MoveRegistry.getInstance().getMove(i1.gearTemplate.region);
      MoveInfo t2 = MoveRegistry.getInstance().getMove(i2.gearTemplate.region);

      if (t1 == null || t2 == null)
         return name.compare(i1, i2);

      RangeKind ev1 = t1.resolveType(null, null);
      RangeKind ev2 = t2.resolveType(null, null);

      if (ev1 != ev2)
         return priority.compare(ev1, ev2);

      return name.compare(i1, i2);
   }

   /**
    * Orders entries by ascending count value.
    */
   public static final Comparator sortByName     = Comparator.comparing(ItemEntry::getCount);

   public static String getName( final ItemEntry item ) {
      return Strings4.getString(item.gearTemplate.nameId);
   }

   /**
    * Scans the current screen's bag and skips key items, cosmetics and TMs. Money shops also drop
    * entries whose price or default power is below 1. Item-exchange shops keep only entries whose
    * definition priority is in the shop's item map and whose shop entry has pending trades. Other
    * currencies pass the filter but get no buttons, because only money and item exchange build
    * entries below.
    */
   public final void loadExchangeItems() {
      final Table table             = GameClient.gameHandle.getItemBag(GameClient.gameHandle.currentScreen);
      final List<ItemEntry2>   eligibleItems = new ArrayList<>();

   for( final ItemEntry2 entry : table.getEntries() ) {
          final Item2 type = entry.type;

          if( type.pocket != ItemCategory.KEY_ITEMS && type.pocket != ItemCategory.COSMETICS && !type.isTm() ) {
              if( player.owner == Currency.MONEY ) {
                  if( type.price < 1 || type.getDefaultPower() < 1 ) {
                      continue;
                  }
              }
            else if( player.owner == Currency.ITEM_EXCHANGE && player.items.contains( entry.def.priority ) ) {
               ItemEntry dstInfo = player.items.contains(entry.def.priority) ? (ItemEntry) player.items.get(entry.def.priority) : player.createShopItem(entry.def.priority, player.owner, (short) 0, (short) 0);

               if (dstInfo.pending.isEmpty())
                  continue;
            }

             eligibleItems.add( entry );
          }
      }

      // Uses the natural ordering of the bag entries, so the index handed out below follows that
      // order.
      Collections.sort( eligibleItems );
      final List<ItemEntry> shopItems     = new ArrayList<>();
      int            index     = 0;

      if( player.owner == Currency.MONEY ) {
          for( ItemEntry2 entry : eligibleItems ) {
             // index numbers each new entry by its sorted position, matching the button's array
             // index.
             shopItems.add( new ShapeEntity( entry, player.owner, index++ ) );
          }
      }
      else if( player.owner == Currency.ITEM_EXCHANGE) {
         for( ItemEntry2 entry : eligibleItems ) {
             if (player.items.contains(entry.def.priority)) {
                 ItemEntry dstInfo = player.items.contains(entry.def.priority) ? (ItemEntry) player.items.get(entry.def.priority) : player.createShopItem(entry.def.priority, player.owner, (short) 0, (short) 0);

                 if (dstInfo.pending.isEmpty() == false) {
                    ItemEntry item = new ShapeEntity(entry, player.owner, index++);

                    // Each pending trade is copied into a new Trade, so the displayed item gets
                    // its own list rather than the shop entry's.
                    for (Trade ie : dstInfo.pending)
                       item.pending.add(new Trade(ie.itemId, ie.quantity));

                    shopItems.add(item);
                 }
             }
          }
      }

    inventoryButtons = new MarketButton[shopItems.size()];
      int count = 0;
      for( final ItemEntry item : shopItems ) {
        Button button = new MarketButton( item, true );
            button.setOnAction(() -> selectItem(item));
            // Bag buttons respond only when detail viewing is allowed.
            button.setEnabled(allowDetailView);
            inventoryButtons[ count++ ] = button;
      }

    Layout resultLayout = new Layout();

      ChildGroup vLayoutList = new ProportionalLayout( resultLayout );
      ChildGroup hLayoutList = new LayoutRow( resultLayout );
      vLayoutList.setChildren( inventoryButtons );
      hLayoutList.setChildren( inventoryButtons );

      resultLayout.setVerticalGroup(vLayoutList);
      resultLayout.setHorizontalGroup(hLayoutList);
      buyList.setContent(resultLayout);
   }

   /**
    * selectItem(null) clears the selection and refreshes the labels, and then the caption and
    * disabled state are set here for the active tab.
    */
   public final void updateConfirmText() {
      selectItem(null);

      if (modeToggle.getIndex() == 0) {
        confirmButton.setCaption(Strings4.getString(player.count > 0 ? player.count : 56));
        confirmButton.setEnabled(false);
      } else {
        confirmButton.setCaption(Strings4.getString(62));
        confirmButton.setEnabled(false);
      }
   }

   @Override
   public final boolean removeChild( Widget node ) {
      if( node == focusedWidget )
         focusedWidget = null;

      return super.removeChild( node );
   }

   /**
    * Does nothing when currentButton returns null; otherwise it focuses the button, moves the
    * pointer to it, and asks both lists to scroll to it.
    */
   public final void refreshSelection() {
     Button current = currentButton();

      if(current == null)
         return;

      EventBus.focus(current);
      Pointer.moveTo(current);
      sellList.scrollToChild(current);
      buyList.scrollToChild(current);
   }

   /**
    * Each selection restarts the quantity at 1 and caps it at the item's stack limit, or 99 when
    * the selection is cleared, before the labels are redrawn.
    */
   public final void selectItem( final ItemEntry item ) {
      selectedItem = item;

      quantitySpinner.setValue( 1);
      quantityModel.max = item == null ? (short) 99 : item.maxStack();
      refreshDetails();
   }

   public final void refreshDetails() {
    if (player == null)
         return;

      // The balance comes from the shop's currency; once an item is selected, that item's own
      // currency is used for the rest of the method.
      Currency cur    = player.owner;

      // A positive thirdVarp is the string id used to format the balance; without one, the panel
      // is hidden and the label is emptied.
      if( cur.thirdVarp > 0 ) {
         leftPanel.setActive(true);
         int balance;
         if (GameClient.gameHandle != null && GameClient.gameHandle.playerState != null) {
            // Money maps to playerState.defense, coins to speed and BP to shield; any other
            // currency, or a missing player state, shows 0.
            switch (cur) {
               case MONEY:
                  balance = GameClient.gameHandle.playerState.defense;
                  break;
               case COINS:
                  balance = GameClient.gameHandle.playerState.speed;
                  break;
               case BP:
                  balance = GameClient.gameHandle.playerState.shield;
                  break;
               default:
                  balance = 0;
                  break;
            }
         } else
            balance = 0;
         totalLabel.setText( Strings4.getFormatted(cur.thirdVarp, NumberFormat.getInstance().format(balance)) );
      }
    else {
         leftPanel.setActive(false);
         totalLabel.setText( "" );
      }

      if( selectedItem == null ) {
         selectedIndex = -1;

         itemLabel.setText( "" );
         itemDescLabel.setText( "" );
         requirementsLabel.setText( "" );
         // With no selection, the price line shows the currency's format filled with "0", or
         // nothing when firstVarp is below 1.
         priceLabel.setText( cur.firstVarp < 1 ? "" : Strings4.getFormatted(cur.firstVarp, "0") );
         stockLabel.setText( "" );

         confirmButton.setEnabled(false);
      }
    else {
         cur    = selectedItem.owner;

         // On the shop tab, confirm is disabled when one unit already costs more than the balance
         // for that currency; for example, a unit price of 500 against a money balance of 300.
         if (modeToggle.getIndex() == 0 && ((cur == Currency.MONEY && selectedItem.effectiveLevel() > GameClient.gameHandle.playerState.defense) || (cur == Currency.BP && selectedItem.effectiveLevel() > GameClient.gameHandle.playerState.shield) || (cur == Currency.COINS && selectedItem.effectiveLevel() > GameClient.gameHandle.playerState.speed)))
            confirmButton.setEnabled(false);
        else
            confirmButton.setEnabled(allowCancel);

         // The selection index follows the item's count only while the item list holds focus, so
         // it does not overwrite the action-button index.
         if( focusArea == 0 )
            selectedIndex = selectedItem.count;

         itemLabel.setText( selectedItem.divisor + "x " + selectedItem.describe() );
         itemDescLabel.setText( selectedItem.describeDetail() );
         // Price is unit price times quantity, formatted with locale grouping; for example, 250 ×
         // 3 shows as 750.
         priceLabel.setText( cur.firstVarp < 1 ? "" : Strings4.getFormatted(cur.firstVarp, NumberFormat.getInstance().format( selectedItem.effectiveLevel() * quantitySpinner.value )) );

         // On the bag tab, money shops show the unit price and stack limit, and exchange shops
         // show only the first pending trade, hiding the label when there is none.
         if( modeToggle.getIndex() == 1 ) {
             if( player.owner == Currency.MONEY ) {
                requirementsLabel.setText( Strings4.getFormatted(1930, NumberFormat.getInstance().format( selectedItem.effectiveLevel() )) );
                stockLabel.setText( Strings4.getFormatted(1929, NumberFormat.getInstance().format( selectedItem.maxStack() )) );
            }
            else if( player.owner == Currency.ITEM_EXCHANGE ) {
               List<Trade> entries = selectedItem.pending;

                if( entries.size() < 1 ) {
                   requirementsLabel.setActive(false);
                }
                else {
                   requirementsLabel.setActive(true);
                    Trade rew = entries.get( 0 );

                   requirementsLabel.setText( Strings4.getFormattedArgs(1937, Short.toString(rew.quantity), Strings4.getString(rew.item.nameId) ) );
                }
            }
         }
       else {
            // On the shop tab, each required trade becomes one "N x name" line under a heading
            // string; items without trades show the unit price through the currency's secondVarp
            // format.
            if( !selectedItem.entries.isEmpty() ) {
              StringBuilder sb = new StringBuilder( Strings4.getString(1948) );

                for( Trade rew : selectedItem.entries ) {
                   sb.append( '\n' ).append(NumberFormat.getInstance().format( rew.quantity )).append( 'x' ).append(' ');
                   sb.append(Strings4.getString(rew.item.nameId));
                }
               sb.append( '\n' );

               requirementsLabel.setText(sb.toString() );
            }
            else
               requirementsLabel.setText( Strings4.getFormatted(cur.secondVarp, NumberFormat.getInstance().format( selectedItem.effectiveLevel() )) );

            // Items with a gear template count matching sprite ids in the bag. Items with an item
            // template count handlers in the secret-base list whose source value equals the sprite
            // id. Any other item hides the stock line.
            if( selectedItem.gearTemplate != null ) {
               int total = GameClient.gameHandle.getItemBag(GameClient.gameHandle.currentScreen).countOf( selectedItem.getSpriteId());

                stockLabel.setText(Strings4.getFormatted(1929, NumberFormat.getInstance().format(total)));
                stockLabel.setActive(true);
            }
            else if( selectedItem.itemTemplate != null ) {
               ListenerRegistry table = GameClient.gameHandle.getPokemonList(RecordKind.GBA_SECRET_BASE);
               short stock     = 0;
                short sid       = selectedItem.getSpriteId();

                // The handler map is locked while it is iterated.
                synchronized (table.handlers) {
                   for ( NamedEntry ci : (Collection<NamedEntry>) table.handlers.values() ) {
                        if( ci != null && ci.source.value == sid )
                            ++stock;
                    }
                }

                stockLabel.setText( Strings4.getFormatted(1929, NumberFormat.getInstance().format( stock )) );
                stockLabel.setActive(true);
            }
          else {
                stockLabel.setActive(false);
            }
         }
      }

      // Runs after the enable logic above, so the 3006 case enables confirm even when the
      // affordability check disabled it.
      if (modeToggle.getIndex() == 0) {
         if( selectedItem != null && selectedItem.owner == Currency.ITEM_EXCHANGE ) {
           confirmButton.setCaption(Strings4.getString(1931));
         }
         else if (selectedItem != null && selectedItem.skillTemplate == null && selectedItem.itemTemplate == null && (selectedItem.gearTemplate == null || selectedItem.gearTemplate.equipment != null)) {
           confirmButton.setCaption(Strings4.getString(3006));
           confirmButton.setEnabled(true);
         }
         else
            confirmButton.setCaption( Strings4.getString(player.count > 0 ? player.count : 56) );
      } else
        confirmButton.setCaption(Strings4.getString(62));
   }

   @Override
   public final void layoutChildren() {
      if ( GameClient.isSandboxOrMobile() ) {
       // The mobile layout fills the client area and runs the parent layout before anchoring
       // controls by offsets from the screen corners.
       setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
         setPosition(0, 0);
         super.layoutChildren();
         quantitySpinner.refresh();
         quantitySpinner.anchorTo(Alignment.BOTTOMRIGHT, -200, -30);
         maxButton.setSize(150, 65);
         maxButton.anchorTo(Alignment.BOTTOMRIGHT, -480, -30);
         confirmButton.anchorTo(Alignment.BOTTOMRIGHT, -30, -30);

         rightPanel.setSize(480, GameClient.clientHolder.getHeight() - 200);
         rightPanel.alignTo(Alignment.TOPRIGHT);
         leftPanel.setSize(340, 50);
         leftPanel.anchorTo(Alignment.TOPLEFT, 2, 2);

         marketArea.setSize(GameClient.clientHolder.getWidth(), 200);
         marketArea.alignTo(Alignment.BOTTOM);
         // The detail pane's width is measured up to the requirements label's current x, which is
         // the position from before the label is re-anchored below.
         detailScroll.setSize(requirementsLabel.x - detailScroll.x, detailScroll.height);
         if (selectedItem != null && selectedItem.owner == Currency.ITEM_EXCHANGE)
            requirementsLabel.anchorTo(Alignment.TOPLEFT, 395, 620);
         else {
            requirementsLabel.anchorTo(Alignment.BOTTOMLEFT, 655, -180);
            priceLabel.anchorTo(Alignment.BOTTOMLEFT, 655, -150);
            stockLabel.anchorTo(Alignment.BOTTOMLEFT, 655, -120);
         }

         totalLabel.setPosition(leftPanel.x + 20, leftPanel.y + 25);
      } else {
         // The desktop size is fixed at 510 × 390, and controls are placed relative to the
         // dialog's x and y before the parent layout runs. The left panel is positioned afterward
         // so the parent layout does not override it.
         setSize(510, 390);
         rightPanel.setSize(170, 270);
         quantitySpinner.setSize(135, 25);
         quantitySpinner.setPosition(x + 15 + 5, y + 322);
         confirmButton.setSize(135, 25);
         confirmButton.setPosition(x + 155 + 5, y + 350);
         marketArea.setSize(290, 240);
         marketArea.setPosition(x + 10, y + 57);
         priceLabel.setPosition(x + 164, y + 310);
         totalLabel.setPosition(x + 164, y + 333);
         stockLabel.setPosition(x + 15 + 5, y + 310);
         maxButton.setSize(135, 25);
         maxButton.setPosition(x + 15 + 5, y + 350);


         super.layoutChildren();
         leftPanel.setPadding(5, 5, 5, 5);
         leftPanel.setPosition(x + 10, y + 293);
         leftPanel.setSize(290, 91);
      }
   }

   @Override
   public final void onReset() {
      // Selects the first button of the active list and brings it into focus and view.
      selectedIndex = 0;
      refreshSelection();
   }

   @Override
   public final boolean handleInput( KeyEvent evt ) {
    if( KeyUtil.isKeyType( evt.type ) ) {
         if( evt.isDown() ) {
            int key = evt.keyCode;

            // In the item list, up stops at index 0 and down grows freely because currentButton
            // clamps it. Left and right switch tabs and jump to the first item. A moves focus to
            // the confirm action button if a list button is current, and B closes the dialog.
            if( focusArea == 0 ) {
               if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_UP ) ) {
                  if( selectedIndex > 0 ) {
                     --selectedIndex;
                     refreshSelection();
                  }
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_DOWN ) ) {
                  ++selectedIndex;
                  refreshSelection();
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_LEFT ) ) {
                  if( modeToggle.getIndex() == 1 )
                    modeToggle.shift(-1);

                  selectedIndex = 0;
                  refreshSelection();
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_RIGHT ) ) {
                  if( modeToggle.getIndex() == 0 )
                    modeToggle.shift(1);

                  selectedIndex = 0;
                  refreshSelection();
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_A ) ) {
                  if(currentButton() != null) {
                     focusArea = 1;
                     selectedIndex = actionButtons.length - 1;
                     EventBus.focus(actionButtons[selectedIndex]);
                  }
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_B ) ) {
                  owner.closeLootWindow();
                  return true;
               }
            }

            // In the action row, left and right step within the four action buttons without
            // wrapping, and A moves the pointer to the current one. B returns to the list with no
            // selection, both lists scrolled to the top, and the dialog focused.
            if( focusArea == 1 ) {
               if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_LEFT ) ) {
                  if( selectedIndex < 1 )
                     return true;

                  EventBus.focus(actionButtons[--selectedIndex]);
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_RIGHT ) ) {
                  if( selectedIndex >= actionButtons.length-1 )
                     return true;

                  EventBus.focus(actionButtons[++selectedIndex]);
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_A ) ) {
                  if(currentButton() != null)
                    Pointer.moveTo(currentButton());
                  return true;
               }
                else if( ClientSettings.isKeyPressed( key, KeyCodes.KEY_B ) ) {
                  focusArea = 0;
                  selectedIndex = -1;
                  sellList.setScroll(0);
                  buyList.setScroll(0);
                  selectItem(null);
                  confirmButton.reset();
                  EventBus.focus(this);
                  return true;
               }
            }
         }
      }

      // Unhandled keys and key-up events go to the parent handler.
      return super.handleInput( evt );
   }

   /**
    * Requires a selected item. A price below 1 returns 0, which avoids dividing by zero, except
    * for item exchange, which has no unit price. The bag tab allows up to 999. On the shop tab the
    * result is the currency balance divided by the unit price; for example, 1000 / 300 = 3.
    * Currencies not listed give 0, and all results are capped at 999.
    */
   public final int maxAffordable() {
      if( selectedItem.owner != Currency.ITEM_EXCHANGE && selectedItem.effectiveLevel() < 1 )
         return 0;

      if( modeToggle.getIndex() != 0 )
         return 999;

      int max = 0;

      switch( selectedItem.owner ) {
         case MONEY:
            max = GameClient.gameHandle.playerState.defense / selectedItem.effectiveLevel();
          break;
         case COINS:
            max = GameClient.gameHandle.playerState.speed/ selectedItem.effectiveLevel();
            break;
         case ITEM_EXCHANGE:
            // Item exchange takes the smallest number of full trades the bag covers; for example,
            // 7 of an item needing 2 gives 3, and 10 needing 5 gives 2, so the result is 2. With
            // no trades the sentinel stays at its maximum and the result is 0.
            int boxNull = Integer.MAX_VALUE;

            for( Trade reward : selectedItem.entries ) {
               Table table = GameClient.gameHandle.getItemBag(GameClient.gameHandle.currentScreen);
               boxNull     = Math.min( table.countOf( reward.itemId) / reward.quantity, boxNull );
            }

            max = boxNull == Integer.MAX_VALUE ? 0 : boxNull;
          break;
          case BP:
              max = GameClient.gameHandle.playerState.shield / selectedItem.effectiveLevel();
            break;
      }

      return max > 999 ? 999 : max;
   }

   /**
    * Picks the shop or bag buttons on list focus, or the action buttons otherwise. An index past
    * the end is written back as the last index, and a negative index, which includes any empty
    * array, returns null.
    */
   public final Button currentButton() {
      Button[] buttons = focusArea == 0
              ? (modeToggle.getIndex() == 0 ? shopButtons : inventoryButtons)
              : actionButtons;

      if( selectedIndex >= buttons.length )
         selectedIndex = buttons.length - 1;
      if( selectedIndex < 0 )
         return null;

      return buttons[selectedIndex];
   }
}
