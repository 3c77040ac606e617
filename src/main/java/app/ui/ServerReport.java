/*
 * Builds the storage window from a party bar, a board of box tabs, a scrollable page and a footer.
 * The number of boxes comes from the PC capacity. Carrying a unit takes three steps that share
 * pending, hovered and selection: addSlot picks the unit up and locks its slot. handleClose
 * follows the pointer and flags the landing slot. handleError ends the carry and asks the server
 * to swap.
 */
package app.ui;

import com.badlogic.gdx.utils.IntArray;
import java.util.ArrayList;
import java.util.List;

/**
 * The HUD's storage window for the player's units: the page of the current box (PartyGridDialog),
 * the board of box tabs above it and the party bar beside it. A unit is carried from one slot to
 * another, by a drag or by the A key, and put down on the slot under the pointer, which swaps the
 * two.
 */
public class ServerReport extends WindowWidget {
    /** The page of the box shown, and the scroll pane it is seen through. */
    public PartyGridDialog partyGrid;
    public final ScrollPane resultView;
    /** The board of box tabs, and its cells in display order; each cell's target is a PcBoxButton. */
    public final PcBoxBoard board;
    public CornerStyleBuilder[] boxTabs = new CornerStyleBuilder[0];
    /** The display position of the box shown. */
    public int currentBox;
    /** The box numbers in display order. */
    public final IntArray boxOrder = new IntArray();
    /** The party bar beside the page; the focus moves to it past the page's right edge. */
    public final PartyBar nextButton;
    /** The menu open over the window, or null; the page takes no keys while it is open. */
    public Widget popup;
    /** The filters that a unit must pass to be marked on the page (ActionEffect.isAvailable). */
    public final ActorList filters = new ActorList();
    /** The name search, or null when the window has none. */
    public ConfirmWidget searchBox;
    /** The row of buttons under the page, which the focus reaches below the last row. */
    public final FlexContainer footer = new FlexContainer();
    /** While on, the page only picks units, and those that can't be picked are greyed. */
    public final Button selectModeButton = new ToggleButton();
    /** The box tab that a queued tab selection (ClickRunnable) waits on, or null. */
    public PcBoxButton activeSlot;
    /** The slot whose unit is carried, or null. */
    public MonsterSlot pending;
    /** The slot under the pointer while a unit is carried. */
    public MonsterSlot hovered;
    /** The other units carried along with pending's. */
    public final List<Object> selection = new ArrayList<>();

    public ServerReport() {
        this.setName("pc-window");
        this.nextButton = new PartyBar(GameHud.instance, true);
        // Sixty units go to a box, rounded up, with at least one box. A capacity of 150 gives (150
        // + 59) / 60 = 3 boxes, and a capacity of 0 still gives 1.
        int boxes = Math.max(1, (ConstantsKeys.PC.capacity + 59) / 60);
        for (int i = 0; i < boxes; i++) {
            this.boxOrder.add(i);
        }
        BoxLayouts layouts = new BoxLayouts(boxes);
        PcBoxBoard board = this.board = new PcBoxBoard(layouts, boxes + 1);
        // The page's first refresh reads the tabs, which have no buttons yet.
        this.boxTabs = board.getSlots();
        this.partyGrid = new PartyGridDialog(this, ConstantsKeys.PC, 0);
        // The loop starts at -1, so boxes + 1 buttons are made, one for each board cell. Each
        // button sets itself as the target of the cell its slotIndex names.
        for (int i = -1; i < boxes; i++) {
            PcBoxButton button = new PcBoxButton(board, layouts, board, this.partyGrid, i);
            board.slots[button.slotIndex].setTarget(button);
        }
        this.footer.addChild(this.selectModeButton);
        this.addChild(board);
        this.resultView = new ScrollPane(this.partyGrid);
        this.addChild(this.resultView);
        this.addChild(this.nextButton);
        this.addChild(this.footer);
        // Closed as the server closes it, by the HUD's toggle, which lets the map go on.
        this.addCloseControl(new DialogToggleTask(GameHud.instance, false));
    }

    /** The party bar builds its slots here, as the HUD's own bar does when the HUD starts; the window takes the size of its parts. */
    @Override
    public void init() {
        // The party bar is built and refreshed before pack, so the size that pack reads includes
        // the bar's width.
        super.init();
        this.nextButton.init();
        this.nextButton.update(true);
        this.pack();
    }

    /** The page with the party bar to its right, or the tabs when they are wider. */
    @Override
    public int contentWidth() {
        // For example, a board 300 wide and a page 240 wide beside an 80-wide bar give the padding
        // plus max(300, 320), which is the padding plus 320.
        return this.totalPaddingX() + Math.max(this.board.getPreferredWidth(), this.partyGrid.getPreferredWidth() + this.nextButton.width);
    }

    /** The tabs, the page and the buttons under it. */
    @Override
    public int contentHeight() {
        return this.totalPaddingY() + this.board.getPreferredHeight() + this.partyGrid.getPreferredHeight() + this.footer.getPreferredHeight();
    }

    /** The tabs on top, the page under them with the party bar to its right, the buttons below. */
    @Override
    public void layoutChildren() {
        // Each part is packed before it is placed, because the next part's position is taken from
        // the previous part's x, y, width and height.
        this.board.pack();
        this.board.setPosition(this.getInnerX(), this.getInnerY());
        this.partyGrid.pack();
        this.resultView.setSize(this.partyGrid.width, this.partyGrid.height);
        this.resultView.setPosition(this.board.x, this.board.y + this.board.height);
        this.nextButton.setPosition(this.resultView.x + this.resultView.width, this.resultView.y);
        this.footer.pack();
        this.footer.setPosition(this.board.x, this.resultView.y + this.resultView.height);
        super.layoutChildren();
    }

    /** Opens the game shop, where more boxes are sold. */
    public final void openBoxPurchase() {
        GameHud.instance.togglePartyWindow(true);
    }

    public final PartyGridDialog getPartyGrid() {
        return this.partyGrid;
    }

    public final boolean isActive() {
        return this.pending != null;
    }

    /** Picking several units at once is for the boxes, not while only picking is on. */
    public final boolean allowsMultiSelect() {
        return !this.isSingleSelect();
    }

    public final boolean isSingleSelect() {
        return this.selectModeButton.action.isActive();
    }

    public final List<Object> getSelection() {
        return this.selection;
    }

    /** Picks up the slot's unit, with the other units given. */
    public final void addSlot(final MonsterSlot slot, final List<?> others) {
        // An empty slot starts nothing. A carry already under way keeps its slot and selection.
        if (slot.getMonster() == null) {
            return;
        }
        // The slot stays locked until handleError unlocks it. The given list's elements are copied
        // into selection.
        this.pending = slot;
        this.selection.clear();
        this.selection.addAll(others);
        slot.locked = true;
    }

    /** Marks the slot under the pointer as where the carried unit would land. */
    public final void handleClose(final int x, final int y) {
        // Nothing is flagged while nothing is carried. The carried unit's own slot never counts as
        // a target, so dropping a unit back onto its own slot swaps nothing.
        MonsterSlot over = this.pending == null ? null : this.slotAt(x, y);
        if (over == this.pending) {
            over = null;
        }
        // Flags change only when the slot under the pointer changes, so at most one slot holds
        // DROP_OK at a time.
        if (over != this.hovered) {
            if (this.hovered != null) {
                this.hovered.stateTable.setFlag(MonsterSlot.DROP_OK, false);
            }
            if (over != null) {
                over.stateTable.setFlag(MonsterSlot.DROP_OK, true);
            }
            this.hovered = over;
        }
    }

    /** Puts the carried unit down on the slot at the point, swapping the two; anywhere else it goes back. */
    public final void handleError(final int x, final int y) {
        final MonsterSlot source = this.pending;
        if (source == null) {
            return;
        }
        // The hover step runs once more at the release point, so the target is whatever slot lies
        // under that point.
        this.handleClose(x, y);
        final MonsterSlot target = this.hovered;
        if (target != null) {
            target.stateTable.setFlag(MonsterSlot.DROP_OK, false);
        }
        // All carry state is cleared and the source is unlocked before the swap request is sent.
        this.pending = null;
        this.hovered = null;
        this.selection.clear();
        source.locked = false;
        if (target != null) {
            GameClient.gameHandle.swapSingle(source, target);
        }
    }

    /**
     * Walks up from the widget under the point to the nearest MonsterSlot, so a hit on a slot's
     * child still finds the slot. It returns null when no slot encloses the point.
     */
    private MonsterSlot slotAt(final int x, final int y) {
        Widget at = this.pickWidget(x, y);
        while (at != null && !(at instanceof MonsterSlot)) {
            at = at.parent;
        }
        return (MonsterSlot) at;
    }
}
