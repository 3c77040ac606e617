/*
 * Base for popup containers that attach directly to the owner's GuiContext instead of to a widget
 * parent. show adds the popup to the GUI and focuses it, and dismiss removes it and gives focus
 * back to the owner. Input the base container doesn't take is swallowed. A type 5 event outside
 * the popup and Escape are routed to onDismiss when it is set, or to dismiss otherwise, subject to
 * the dismissOnTap and dismissOnBack flags.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

public abstract class PopupBase extends Container
{
    public final Widget owner;
    public boolean dismissOnTap;
    public boolean dismissOnBack;
    /**
     * When set, this replaces dismiss for outside taps and back. The runnable must remove the
     * popup itself if the popup should close.
     */
    public Runnable onDismiss;

    public PopupBase(final Widget owner) {
        this.dismissOnTap = true;
        this.dismissOnBack = true;
        // The owner supplies the GuiContext for show and receives focus after dismiss, so a null
        // owner is rejected at once.
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.owner = owner;
    }

    @Override
    public String getTypeName() {
        return "popupwindow";
    }

    public boolean show() {
        final GuiContext ui = this.owner.getGui();
        if (ui == null) {
            return false;
        }
        this.setVisible(true);
        this.setEnabled(true);
        ui.addChild(this);
        this.requestFocus();
        this.adjustSize();
        // Success means addChild gave the popup a parent through setParent.
        return this.parent != null;
    }

    public void dismiss() {
        final GuiContext ui = this.getGui();
        if (ui == null) {
            return;
        }
        ui.removeChild(this);
        this.owner.requestFocus();
    }

    @Override
    public final int getMaxWidth() {
        // Without a parent, 32767 is the cap, so in practice only the superclass limit applies.
        return Math.min((this.parent != null) ? this.parent.getInnerWidth() : 32767, super.getMaxWidth());
    }

    @Override
    public final int getMaxHeight() {
        return Math.min((this.parent != null) ? this.parent.getInnerHeight() : 32767, super.getMaxHeight());
    }

    @Override
    public final boolean handleInput(final KeyEvent event) {
        if (this.dispatchBaseEvent(event)) {
            return true;
        }
        // a type 5 event outside the popup area closes it
        if (event.type == 5 && !this.isInside(event.x, event.y)) {
            if (this.dismissOnTap) {
                if (this.onDismiss != null) {
                    this.onDismiss.run();
                }
                else {
                    this.dismiss();
                }
            }
            // Outside events are consumed even when dismissOnTap is false, so widgets behind the
            // popup never receive them.
            return true;
        }
        if (event.isKeyEvent() && event.keyCode == Keys.ESCAPE) {
            this.onBackPressed();
            return true;
        }
        // Every other event is also consumed, so input never passes through the popup.
        return true;
    }

    public boolean dispatchBaseEvent(final KeyEvent event) {
        return super.handleInput(event);
    }

    public final boolean consumesEvent(final KeyEvent event) {
        return true;
    }

    public void onBackPressed() {
        if (this.dismissOnBack) {
            if (this.onDismiss != null) {
                this.onDismiss.run();
            }
            else {
                this.dismiss();
            }
        }
    }

    @Override
    public final void setParent(final Widget n) {
        // Only an GuiContext is accepted, and it is stored as parent. Anything else throws.
        if (n instanceof GuiContext) {
            this.parent = n;
            return;
        }
        throw new IllegalArgumentException("PopupWindow can't be used as child widget");
    }
}
