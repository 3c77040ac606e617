package app.ui;

public abstract class ComboBoxPane extends Widget {
    
    public static final PathOptions focusKey = PathOptions.of( "comboboxKeyboardFocus" );
    
    public final Button popupPane;
    public final ComboPopup popupLayout;
    
    public ComboBoxPane() {
        this.popupPane = new Button( getContext(), 16 );
        // Every subclass must be a ListView, or this cast throws ClassCastException during
        // construction.
        final ListView comboBox = (ListView) this;
        this.popupLayout = new ComboPopup( comboBox , comboBox );
        this.popupPane.setOnClick( new ComboButtonListener( comboBox ) );
        addChild( this.popupPane );
        setFocusable(true);
        refresh();
    }
  
    public abstract boolean hasPopupOpen();
    
    /**
     * Sum of the value view's and the popup button's {@code prefWidth()}.
     */
    @Override
    public final int getMinWidth() {
        final int popupHeight = ((ListView) this).valueView.prefWidth();
        return popupPane.prefWidth() + popupHeight;
    }

    /**
     * The larger {@code prefHeight()} of the value view and the popup button.
     */
    @Override
    public final int getPreferredHeight() {
        return Math.max(((ListView) this).valueView.prefHeight(),popupPane.prefHeight());
    }

    /**
     * At least the base value, and at least the value view's and the
     * popup button's values added together.
     */
    @Override
    public final int getMinHeight() {
        int minHeight=super.getMinHeight();
        int minListWidth=((ListView) this).valueView.getMinHeight();

        minHeight = Math.max(minHeight, minListWidth + popupPane.getMinHeight());
        return minHeight;
    }

    /**
     * At least the base value, and at least the larger value of the value view
     * and the popup button plus the vertical padding.
     */
    @Override
    public final int getPreferredWidth() {
        int prefWidth = ((ListView) this).valueView.getPreferredWidth();
        int popupWidth = popupPane.getPreferredWidth();
        // Padding is added once, after taking the larger width. For example, a value view of 80, a
        // button of 20 and padding of 6 give 86.
        prefWidth= Math.max(prefWidth, popupWidth) + totalPaddingY();
        prefWidth = Math.max(super.getPreferredWidth(), prefWidth);
        return prefWidth;
    }

    public final void layoutPopup() {
        final int popupPrefWidth = popupLayout.getPreferredWidth();
        final int popupWidth = Widget.combineSizes( popupPrefWidth, popupLayout.prefHeight(), popupLayout.maxHeight);
        final int popupMaxY = popupLayout.host.getInnerBottom();
        
        // Calculate the popup position
        if (getBottom() + popupPrefWidth > popupMaxY) {
            // It would run past the bottom of the host
            if (y - popupWidth >= popupLayout.host.getInnerTop()) {
                // Room above: open upwards
                popupLayout.setPosition(x, y - popupWidth);
            } else {
                // Otherwise end it at the bottom of the host
                popupLayout.setPosition(x, popupMaxY - popupPrefWidth);
            }
        } else {
            // Open below the combo box
            popupLayout.setPosition(x, getBottom());
        }
        // For example, with popupWidth 200, a host content bottom of 500 and a popup top at 380,
        // the height is clipped to 120.
        int popupHeight = Math.min(popupWidth, popupMaxY - popupLayout.y);
        
        // Never taller than the space left below its top
        popupLayout.setSize(width, popupHeight);
    }

    @Override
    public final void layoutChildren() {
        // Despite its name, this holds the content top and is the y coordinate for both children.
        int width = getInnerY();
        int height = getInnerHeight();
        int lh = getInnerX();

        // Popup button sits at the right edge at its own width; the value view fills the rest.
        int pph = popupPane.prefWidth();

        // The button must be placed first, because the value view's width is read from
        // popupPane.x. For example, content right 200, pph 24 and left 4 give the button x 176 and
        // the view a width of 172.
        popupPane.setPosition(getInnerRight() - pph, width);
        popupPane.setSize(pph, height);

        ((ListView) this).valueView.setPosition(lh, width);
        ((ListView) this).valueView.setSize(Math.max(0, popupPane.x - lh), height);
    }
    
    public final void updatePopupLayout() {
        // validate runs whether or not the popup is open. layoutPopup reads popupLayout.host, so
        // it only runs when host is set.
        validate();
        final boolean shown = popupLayout.host != null;
        if(shown) {
            // If already open then keep it up to date
            layoutPopup();
        }
    }
    
    @Override
    public final void onFocusGained(GuiContext gui) {
        // Gaining the focus sets the focus flag on the whole value view subtree. onFocusLost clears
        // it again.
        propagateFocusFlag(((ListView) this).valueView, focusKey, true);
    }

    @Override
    public final void onFocusLost() {
        propagateFocusFlag(((ListView) this).valueView, focusKey, false);
    }

    /** Sets the flag on the node and all of its descendants. */
    public static void propagateFocusFlag(final Widget node , final PathOptions flag, final boolean on) {
        // Recursion goes as deep as the node tree. A null node throws here.
        node.stateTable.setFlag(flag, on);
        
        final int count=node.getChildCount();
        for(int i=0;i<count;i++) {
            propagateFocusFlag(node.getChild(i),flag,on);
        }
    }
}
