/*
 * Opens a menu as a stack of pages and drives it from keys. Static helpers each create a manager
 * on an anchor widget, open page 0 from a menu definition, place the root node, clamp it into its
 * parent and refresh. Pages are the manager's children: pageIndex and selectedIndex track the
 * focused item, up and down move among Button items of the current page, A moves to the next page,
 * and B removes pages down to page 0, where it dismisses the menu.
 */
package app.ui;

public final class MenuWidget extends MenuManager {
    /**
     * Index within the current page's item container, not within the manager; reset to 0 on each
     * page change.
     */
    public int selectedIndex;
    /**
     * Child index of the active page; children from it upward are removed when going back.
     */
    public int pageIndex;
    public boolean forwardKeys;

    /**
     * Only helper that returns the manager and the only one passing true to openNode; it keeps the
     * root where openNode put it before clamping.
     */
    public static MenuWidget openMenu(OutlinedWidget menuDef, Widget parent) {
        MenuWidget manager = new MenuWidget(parent);
        Widget root = manager.openNode(0, menuDef, parent, true);
        if (root != null) {
            clampToBounds(root);
        }
        manager.refresh();
        return manager;
    }

    public static void showAtAnchor(OutlinedWidget menuDef, Widget parent) {
        MenuWidget manager = new MenuWidget(parent);
        Widget root = manager.openNode(0, menuDef, parent, false);
        if (root != null) {
            // Puts the root's right edge at the parent's x, and its y at parent.getBottom().
            root.setPosition(parent.x - root.width, parent.getBottom());
            clampToBounds(root);
        }

        manager.refresh();
    }

    /**
     * align is a bit set: 2 subtracts root plus owner height, 4 adds owner height, 16 adds owner
     * width, 8 subtracts root width, and 1 adds half the owner's size on each axis where 4 or 8 is
     * not set. Owner at (100,50) sized 40x20 with align 17 gives ty = 50+10 = 60 and tx =
     * 100+40+20 = 160.
     */
    public static void showAligned(int align, OutlinedWidget menuDef, final MonsterSlot owner) {
        MenuWidget manager = new MenuWidget(owner);
        Widget root = manager.openNode(0, menuDef, owner, false);
        if (root != null) {
            int tx = owner.x;
            int ty = owner.y;

            if ((align & 2) != 0) {
                ty -= root.height + owner.height;
            }

            if ((align & 4) != 0) {
                ty += owner.height;
            } else if ((align & 1) != 0) {
                ty += owner.height / 2;
            }

            if ((align & 16) != 0) {
                tx += owner.width;
            }

            if ((align & 8) != 0) {
                tx -= root.width;
            } else if ((align & 1) != 0) {
                tx += owner.width / 2;
            }

            root.setPosition(tx, ty);
            clampToBounds(root);
        }

        manager.refresh();
    }

    public static void showAtPosition(OutlinedWidget menuDef, Widget parent, int x, int y) {
        MenuWidget manager = new MenuWidget(parent);
        Widget root = manager.openNode(0, menuDef, parent, false);
        if (root != null) {
            root.setPosition(x, y);
            clampToBounds(root);
        }

        manager.refresh();
    }

    public static void showBelowAnchor(OutlinedWidget menuDef, Button parent, BasePanel owner) {
        MenuWidget manager = new MenuWidget(parent);
        Widget root = manager.openNode(0, menuDef, parent, false);
        if (root != null) {
            // Centers the root on the owner horizontally and sets its y to owner.y minus its
            // height minus 3: owner x 100, width 60, y 200 with a 40x50 root gives (110, 147).
            int centerX = owner.x + owner.width / 2;
            int rootX = centerX - root.width / 2;
            int rootY = owner.y - root.height - 3;
            root.setPosition(rootX, rootY);
            clampToBounds(root);
        }

        manager.refresh();
    }

    // Shrinks the node to fit its parent (not below its preferred size) and keeps it on screen.
    public static void clampToBounds(Widget root) {
        // Width only shrinks, and only to the larger of the parent's width and the preferred
        // width: parent 300, preferred 350, width 400 gives 350. Needs a non-null parent.
        int maxW = Math.max(root.parent.width, root.getPrefWidth());
        int maxH = Math.max(root.parent.height, root.getPrefHeight());

        int w = Math.min(maxW, root.width);
        int h = Math.min(maxH, root.height);
        root.setSize(w, h);

        // Reads root.width after setSize; a root wider than its parent lands at x 0 because the
        // max with 0 comes last (parent 300, width 350, x 20: min gives -50, max gives 0).
        int x = Math.min(root.parent.width - root.width, root.x);
        int y = Math.min(root.parent.height - root.height, root.y);
        x = Math.max(0, x);
        y = Math.max(0, y);
        root.setPosition(x, y);
    }

    public MenuWidget(Widget parent) {
        super(parent);
        this.selectedIndex = 0;
        this.pageIndex = 0;
        this.forwardKeys = true;
        setTheme("menumanager");
    }

    @Override
    public final void onShow() {
        super.onShow();
        // onShow clears the Dialogs flag that show() sets after a successful super.show(); the
        // value left is from whichever runs last.
        Dialogs.instance.discordRichPresence = false;
    }

    @Override
    public boolean dispatchBaseEvent(KeyEvent event) {
        // When forwarding, the base sees every event first. For key events its result is ignored
        // and the navigation below still runs.
        boolean baseResult = false;
        if (this.forwardKeys) {
            baseResult = super.dispatchBaseEvent(event);
        }

        // Only key-down events navigate, and each matched key returns true even when nothing
        // changes.
        if (KeyUtil.isKeyType(event.type) && event.isDown()) {
            int key = event.keyCode;
            if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_UP)) {
                selectPrevious();
                return true;
            }

            if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_DOWN)) {
                selectNext();
                return true;
            }

            if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_A)) {
                Widget container = getItemAt(this.pageIndex);
                if (container == null) {
                    return true;
                } else if (container.childCount() <= this.selectedIndex) {
                    return true;
                } else {
                    Widget target = container.childAt(this.selectedIndex);
                    if (!(target instanceof Button)) {
                        return true;
                    } else {
                        Button button = (Button)target;
                        // A ToggleBox action keeps the current page and item; any other Button
                        // moves to item 0 of the next page, which must already exist as a child.
                        if (!(button.action instanceof ToggleBox)) {
                            ++this.pageIndex;
                            this.selectedIndex = 0;
                        }

                        if (childCount() <= this.pageIndex) {
                            return true;
                        } else {
                            container = getItemAt(this.pageIndex);
                            if (container == null) {
                                return true;
                            } else {
                                if (container.childCount() > this.selectedIndex) {
                                    EventBus.focus(container.childAt(this.selectedIndex));
                                }

                                if (childAt(this.pageIndex) instanceof ScrollPane) {
                                    ((ScrollPane)childAt(this.pageIndex)).scrollTo(0, 60, 100);
                                }

                                return true;
                            }
                        }
                    }
                }
            }

            if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
                if (this.pageIndex == 0) {
                    if (this.onDismiss != null) {
                        this.onDismiss.run();
                    } else {
                        dismiss();
                    }

                    return true;
                }

                // Removes the current page and any above it: with pages 0 to 2 and pageIndex 2,
                // one child is removed and pageIndex becomes 1.
                while(childCount() > this.pageIndex) {
                    removeChildAt(childCount() - 1);
                }

                --this.pageIndex;
                this.selectedIndex = 0;
                Widget container = getItemAt(this.pageIndex);
                if (container == null) {
                    return true;
                }

                if (container.childCount() > this.selectedIndex) {
                    EventBus.focus(container.childAt(this.selectedIndex));
                }

                return true;
            }
        }

        // Key events are consumed even when unmatched or key-up; other events return the forwarded
        // result or, with forwarding off, call the base once here.
        return KeyUtil.isKeyType(event.type) ? true : (this.forwardKeys ? baseResult : super.dispatchBaseEvent(event));
    }

    // Returns the item list of a page; scroll views are unwrapped to their inner container.
    public final Widget getItemAt(int page) {
        Widget container;
        if (childCount() <= page) {
            return null;
        } else {
            container = childAt(page);
            // A ScrollPane page must hold a viewport at child 0 whose first child is the item
            // list; null comes back when the page index is out of range or either level is empty.
            if (container instanceof ScrollPane) {
                if (container.childCount() < 1) {
                    return null;
                }

                ScrollPane viewport = (ScrollPane)container;
                container = viewport.childAt(0);
                if (container.childCount() < 1) {
                    return null;
                }

                container = container.childAt(0);
            }

            return container;
        }
    }

    @Override
    public boolean show() {
        boolean shown = super.show();
        if (shown) {
            Dialogs.instance.discordRichPresence = true;
        }

        return shown;
    }

    /**
     * Advances one item and recurses past non-Button children; at the last item nothing changes,
     * and if no Button follows the index stays on the last child without focus.
     */
    public final void selectNext() {
        Widget container = getItemAt(this.pageIndex);
        if (container == null) {
            return;
        }

        if (container.childCount() > this.selectedIndex + 1) {
            ++this.selectedIndex;
            Widget target = container.childAt(this.selectedIndex);
            if (target instanceof Button) {
                EventBus.focus(target);
            } else {
                selectNext();
            }

            // Scroll offset is index times this item's height, assuming equal rows: index 3 with
            // 30-high rows scrolls to 90.
            if (childAt(this.pageIndex) instanceof ScrollPane) {
                ((ScrollPane)childAt(this.pageIndex)).scrollTo(this.selectedIndex * target.height, 60, 100);
            }
        }
    }

    /**
     * Mirrors selectNext backwards and stops at 0; if no Button lies before, the index ends on 0
     * without focus.
     */
    public final void selectPrevious() {
        if (this.selectedIndex == 0) {
            return;
        }

        Widget container = getItemAt(this.pageIndex);
        if (container == null) {
            return;
        }

        --this.selectedIndex;
        Widget target = container.childAt(this.selectedIndex);
        if (target instanceof Button) {
            EventBus.focus(target);
        } else {
            selectPrevious();
        }

        if (childAt(this.pageIndex) instanceof ScrollPane) {
            ((ScrollPane)childAt(this.pageIndex)).scrollTo(this.selectedIndex * target.height, 60, 100);
        }
    }
}
