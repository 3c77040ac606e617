/*
 * Turns slot pointer events into calls on the owning dialog, choosing between its session and its
 * rectangle drag. The dialog's dragging flag is the shared state: onOpen first finishes any open
 * drag and may then start a new one at a stored anchor, onClose extends the rectangle while the
 * flag is set, and onError ends the drag through finishDrag. When no drag is running, each event
 * goes to the session instead.
 */
package app.ui;

import java.util.Arrays;

/**
 * Routes pointer events from monster slots into the dialog's selection and drag state.
 */
public final class PartyGridDragHandler implements SlotDragListener {
    public final PartyGridDialog owner;

    public PartyGridDragHandler(PartyGridDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onOpen(MonsterSlot slot, KeyEvent event) {
        PartyGridDialog dialog;
        // A drag already in progress is finished at the press point before the new press is
        // handled.
        if ((dialog = this.owner).dragging) {
            dialog.finishDrag(event.x, event.y);
        }

        dialog = this.owner;
        int x = event.x;
        int y = event.y;
        // Without multi-select, when the session is inactive or the button is secondary, the slot
        // is set as the selection with the current selection. Otherwise a rectangle drag starts
        // from the anchor stored below.
        if (!dialog.multiSelect && (!dialog.session.isActive() || event.button == 1)) {
            // The slot is added together with a list copy of the selection, taken before addSlot
            // runs.
            ServerReport session;
            (session = dialog.session).addSlot(slot, Arrays.asList(session.getSelection().toArray()));
            if (dialog.dragging) {
                dialog.selectInRect(x, y);
            } else {
                dialog.session.handleClose(x, y);
            }
        } else {
            // The press point becomes the fixed corner of the rectangle, so the first selectInRect
            // call spans a rectangle of zero size.
            dialog.dragging = true;
            dialog.anchorX = x;
            dialog.anchorY = y;
            dialog.selectInRect(x, y);
        }

    }

    @Override
    public final void onClose(MonsterSlot slot, KeyEvent event) {
        PartyGridDialog dialog = this.owner;
        int x = event.x;
        int y = event.y;
        // During a drag the rectangle selection follows the pointer; otherwise the session moves.
        if (dialog.dragging) {
            dialog.selectInRect(x, y);
        } else {
            ServerReport session;
            (session = dialog.session).handleClose(x, y);
        }

    }

    @Override
    public final void onError(MonsterSlot slot, KeyEvent event) {
        PartyGridDialog dialog = this.owner;
        int x = event.x;
        int y = event.y;
        // Ends a drag at the pointer, or else drops the session's selection there.
        if (dialog.dragging) {
            dialog.finishDrag(x, y);
        } else {
            ServerReport session;
            (session = dialog.session).handleError(x, y);
        }

    }
}
