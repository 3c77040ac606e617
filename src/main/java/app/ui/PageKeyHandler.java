/*
 * Keyboard handler for a trade window's market grid. On a key press it moves the selected cell of
 * the market screen chosen by the selector, steps through listing pages, or passes focus to the
 * window's hud. Each matched key returns true, so the event stops here. Unmatched keys, released
 * keys and non-key events go to the FlexContainer handler.
 */
package app.ui;

public final class PageKeyHandler extends FlexContainer {
    public final TradeWindow screen;
    public final TargetType selector;
    public final int pageLimit;

    public PageKeyHandler(final TradeWindow screen, final TargetType selector, final int pageLimit) {
        this.screen = screen;
        this.selector = selector;
        this.pageLimit = pageLimit;
    }

    @Override
    public final boolean handleInput(final KeyEvent event) {
        if (KeyUtil.isKeyType(event.type)) {
            if (event.isPressed()) {
                // Looked up on every press, so it follows whichever screen the selector's code
                // indexes at that moment.
                final MarketScreen view = this.screen.screens[this.selector.code];
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
                    view.selectItem(view.selectedRow, view.selectedColumn - 1);
                    return true;
                }

                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
                    view.selectItem(view.selectedRow, view.selectedColumn + 1);
                    return true;
                }

                int row;
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                    // At the top row, up leaves the grid by focusing the grid panel's parent
                    // instead of selecting row -1.
                    if ((row = view.selectedRow) <= 0) {
                        EventBus.focus(view.gridPanel.parent);
                    } else {
                        view.selectItem(row - 1, view.selectedColumn);
                    }

                    return true;
                }

                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
                    view.selectItem(view.selectedRow + 1, view.selectedColumn);
                    return true;
                }

                short page;
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_NEXT)) {
                    // Integer division sets the last allowed index: with pageLimit 35 it is 3, so
                    // next at page 3 is consumed without changing page.
                    if ((page = view.pageIndex) >= this.pageLimit / 10) {
                        return true;
                    }

                    view.listingView.onPageSelected(page + 1);
                    return true;
                }

                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_PREVIOUS)) {
                    // Previous stops at page 0 but still consumes the key.
                    if ((page = view.pageIndex) <= 0) {
                        return true;
                    }

                    view.listingView.onPageSelected(page - 1);
                    return true;
                }

                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                    this.screen.hud.setActive(true);
                    EventBus.focus(this.screen.hud);
                    return true;
                }
            }
        }

        return super.handleInput(event);
    }
}
