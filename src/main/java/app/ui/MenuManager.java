/*
 * Keeps a stack of popup nodes as children, where the child index equals the nesting level, so
 * opening a node at a level first drops every deeper child. Nodes are made once per anchor and
 * cached until dismiss. dispatchEvent watches hover changes: it either restarts the delay timer
 * built by scheduleTask or closes levels deeper than the hovered item.
 */
package app.ui;

import java.util.IdentityHashMap;

public class MenuManager extends PopupBase {

  public final boolean nested;

  /**
   * Keyed by anchor identity rather than equals, so each anchor object maps to one node until
   * dismiss clears the cache.
   */
  public final IdentityHashMap nodeCache;
  public final TargetUpdateTask router;
  public final FocusTracker focusTracker;

  /**
   * True only when the owner handled the current event, which makes getFocused report the owner's
   * focus.
   */
  public boolean overrideActive;

  public Widget lastHovered;

  public DelayedTask delayTimer;

  public MenuManager(Widget pOwner) {
    super(pOwner);
    nested = false;
    nodeCache = new IdentityHashMap<>();
    router = new TargetUpdateTask(this);
    focusTracker = new FocusTracker(this);
  }

  @Override
  public final String getName() {
    return "menumanager";
  }

  @Override
  public final void clearChildren() {
    // no-op
  }

  /**
   * Returns the node for anchor at child index level, or null if showing failed. If the node is
   * already attached, only its deeper children are removed and no repositioning is done.
   */
  public final Widget openNode(int level, OutlinedWidget anchor, Widget origin, boolean reposition) {
    Widget node = (Widget) nodeCache.get(anchor);
    if (node == null) {
      node = anchor.create(this, level + 1, origin);
      nodeCache.put(anchor, node);
    }

    if (node.parent == this) {
      int target = level + 1;
      while (childCount() > target)
        removeChildAt(childCount() - 1);
      return node;
    }

    // When not yet attached, the popup is shown and then covers its parent's inner area. If show
    // fails, it tears everything down.
    boolean reuse = parent != null;
    if (!reuse) {
      if (!show()) {
        dismiss();
        return null;
      }
      this.setPosition(parent.getInnerX(), parent.getInnerY());
      this.setSize(parent.getInnerWidth(), parent.getInnerHeight());
    }

    // Trims to level children so the new node lands at index level, replacing any sibling at that
    // depth.
    while (childCount() > level)
      removeChildAt(childCount() - 1);

    insertChild(node, childCount());
    node.onShow();

    if (reposition) {
      int nodeWidth = node.width;
      int posX = origin.getX();
      int posY = origin.y;

      if (level == 0) {
        // Centres above the origin: origin x 100, width 40, node width 60 gives 100 + 20 - 30 =
        // 90.
        posX = origin.x + origin.width / 2 - nodeWidth / 2;
        posY = posY - node.height;
        // On right overflow it aligns to the origin's right edge, and falls back to the inner
        // right edge if that crosses the left.
        if (origin.getX() + nodeWidth > getInnerRight()) {
          posX = origin.x + origin.width - nodeWidth;
          if (posX < getInnerX())
            posX = getInnerRight() - nodeWidth;
        }
      } else {
        // Submenus open at the origin's top left and flip to its left side when they would
        // overflow on the right.
        if (origin.getX() + nodeWidth > getInnerRight()) {
          posX = origin.x - nodeWidth;
          if (posX < getInnerX())
            posX = getInnerRight() - nodeWidth;
        }
      }

      int nodeHeight = node.height;
      if (posY + nodeHeight > getInnerBottom()) {
        // Shifts up to fit the bottom edge, but never above the inner top.
        posY = Math.max(getInnerY(), getInnerBottom() - nodeHeight);
      }

      if (posX < 0) posX = 0;
      if (posY < 0) posY = 0;
      node.setPosition(posX, posY);
    }

    return node;
  }

  @Override
  public boolean dispatchBaseEvent(KeyEvent event) {
    if (nested && owner.handleInput(event))
      return true;

    if (super.dispatchBaseEvent(event))
      return true;

    // Events of type 5 that nothing else took are consumed here. They close the menu only if
    // dismissOnTap is set, using onDismiss when present.
    if (event.type == 5) {
      if (dismissOnTap) {
        if (onDismiss != null)
          onDismiss.run();
        else
          dismiss();
      }
      return true;
    }

    return false;
  }

  @Override
  public final Widget dispatchEvent(KeyEvent event) {
    // Reset on every event so an earlier owner override never leaks into getFocused.
    overrideActive = false;
    Widget hit = super.dispatchEvent(event);

    if (hit == this && nested && owner.acceptsOverlay(event)) {
      Widget ownerHit = owner.dispatchEvent(event);
      if (ownerHit != null) {
        overrideActive = true;
        hit = ownerHit;
      }
    }

    Widget focused = getFocused();
    if (lastHovered != focused) {
      lastHovered = focused;

      if (!nested || hit.parent != owner || !(hit instanceof PopupNode)) {
        // Cancelling before scheduling restarts the timer from the latest hover change.
        if (delayTimer != null) {
          delayTimer.cancel();
          delayTimer.schedule();
        }
      } else if (focused instanceof Runnable && focused.enabled) {
        ((Runnable) focused).run();
      } else if (focused != this) {
        // Stays -1 when no MenuPopupListener ancestor exists, and then no level is closed.
        int level = -1;
        Widget current = focused;
        while (current != null) {
          if (current instanceof MenuPopupListener) {
            level = ((MenuPopupListener) current).depth;
            break;
          }
          current = current.parent;
        }

        if (level != -1) {
          while (childCount() > level)
            removeChildAt(childCount() - 1);
        }
      }
    }

    return hit;
  }

  @Override
  public final Widget getFocused() {
    return overrideActive ? owner.getFocused() : super.getFocused();
  }

  @Override
  public final void scheduleTask(GuiContext rootNode) {
    // Until this runs delayTimer is null, so hover changes skip the restart.
    delayTimer = new DelayedTask(rootNode);
    delayTimer.setDelay(300);
    delayTimer.action = focusTracker;
  }

  @Override
  public final void dismiss() {
    if (delayTimer != null)
      delayTimer.cancel();

    // The context is read first. Event 2 is sent only if that context exists and is not released,
    // after all children and cached nodes are dropped.
    GuiContext app = getGui();
    super.dismiss();
    while (childCount() > 0)
      removeChildAt(childCount() - 1);
    nodeCache.clear();

    if (app != null && !app.released)
      app.sendEvent(2, null);
  }
}
