/*
 * Shows one page of creature storage as a grid of 60 slot panels in rows of 10, and lets the user
 * pick slots by keyboard or by dragging. initSlots builds the panels and layout groups, and
 * refreshSlots fills them from the team of partyKind and marks the filter and level-cap flags. It
 * also tints the page's box tab when an active filter matches nothing. handleInput moves
 * selectedIndex with the arrow keys and passes focus to neighbouring widgets at the grid edges.
 * The methods share the drag state (dragging, anchorX, anchorY) and the multiSelect switch.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Grid of creature slots for one page of a party or box, with keyboard
 * navigation and drag selection.
 */
public class PartyGridDialog extends Layout
{
    /**
     * State flag set on a slot in refreshSlots when its creature passes every session filter and
     * the name match.
     */
    public static final PathOptions FILTERED= PathOptions.of("filtered");
    /**
     * State flag set on a slot in refreshSlots when the creature's statusFlags exceed the player's
     * level cap.
     */
    public static final PathOptions OBEY= PathOptions.of("obey");

    /**
     * Colour handed to the ColorFader that marks the box tab when an active filter leaves this
     * page with no matches.
     */
    public static final ColorValue TRANSLUCENT_TINT= new ColorValue(0x5FFFFFFF);

    /**
     * Created with 60 entries by initSlots; entry i is given storage slot partyIndex*60+i.
     */
    public      SlotPanel[]    slots;
    public final ServerReport session;
    /**
     * Page number; it sets the storage offset and also locates the page's box tab through
     * session.boxOrder.
     */
    public      int            partyIndex;
    /**
     * Index into slots; the arrow-key handling keeps it between 0 and slots.length-1.
     */
    public      int            selectedIndex = 0;
    public final ConstantsKeys                 partyKind;

    /**
     * Creates the grid for the given screen, dealing with the storage of the
     * given kind, and one particular page index into it.
     */
    public PartyGridDialog(
        ServerReport session,
        final ConstantsKeys kind,
        int index)
    {
        // Theme is set before any child panels are created.
        setTheme("dialoglayout");
        // session, partyKind and partyIndex must be set before initSlots, because each SlotPanel
        // is built from them.
        this.session = session;
        this.partyKind = kind;
        this.partyIndex = index;
        initSlots();
        // Fills the new panels once with no name filter.
        refreshSlots(null);
    }

    /**
     * Raw Consumer called by select with the chosen slot's creature, which is null for an empty
     * slot.
     */
    public Consumer onSelect;


    /**
     * True while a rectangle selection runs; it is started by mouse event type 6 or by
     * setMultiSelect and ended by finishDrag.
     */
    public boolean dragging;
    /**
     * Fixed corner of the drag rectangle; the opposite corner is the current pointer or slot
     * position.
     */
    public int anchorX;
    public int anchorY;

    /**
     * Marks every slot that overlaps the rectangle between the anchor and (mx, my) and clears all
     * others. Lowering the minimum by the slot's own width and height counts slots whose top-left
     * lies just left of or above it. Example: with anchor x 100, mx 50 and width 40, a slot at x
     * 70 passes because 70 >= 10 and 70 <= 100. It does nothing unless a drag is active.
     */
    public final void selectInRect(int mx, int my)
    {
        if (!dragging) return;
        for(SlotPanel y: slots){
            if ((y.x >=
                    Math.min(anchorX, mx)-y.width) &&
                y.x <= Math.max(anchorX, mx) &&
                (y.y >=
                    Math.min(anchorY, my)-y.height) &&
                y.y <= Math.max(anchorY, my)){
                y.action
                    .setSelected( true);
            }
            else {
                y.action
                    .setSelected( false);
            }
        }

    }//selectInRect


    /**
     * Uses the same overlap test as selectInRect, but only non-empty overlapping slots get their
     * inventory shown. Everything else, including empty slots inside the rectangle, is deselected,
     * and then the drag ends.
     */
    public final void finishDrag(int mx, int my)
    {
        if (!dragging) return;
        for(SlotPanel y: slots){
            if ((y.x >=
                    Math.min(anchorX, mx)-y.width) &&
                y.x <= Math.max(anchorX, mx) &&
                (y.y >=
                    Math.min(anchorY, my)-y.height) &&
                y.y <= Math.max(anchorY, my) &&
                y.getMonster() != null){
                y.setInventoryVisible(true);
            }
            else {
                y.action
                    .setSelected( false);
            }
        }
        dragging = false;
    }//finishDrag

    /**
     * Adds nothing to the parent layout pass.
     */
    @Override
    public final void layoutChildren() {
        super.layoutChildren();
    }//layout

    /**
     * Theme messages are ignored by this grid.
     */
    @Override
    public void sendMessage(ThemeInfo styleInfo) {}



    /**
     * i must be a valid slot index. The listener is told first, an active multi-select stretches
     * the drag rectangle to the slot's corner, and then the slot takes focus.
     */
    public void select(int i)
    {
        this.selectedIndex = i;

        if (onSelect != null)
            onSelect.accept(slots[i].getMonster());

        if (multiSelect) selectInRect(slots[i].x, slots[i].y);
        slots[i].requestFocus();
    }//select

    /**
     * Reads through getSlots() at selectedIndex, so a subclass that overrides getSlots changes
     * which array is used.
     */
    public final SlotPanel getCurrentSlot()
    {
        return getSlots()[this.selectedIndex];
    }//getCurrentSlot

    /**
     * Row width shared by the Right-key wrap test and the Up/Down step; it matches the rows of 10
     * built in initSlots.
     */
    public int getColumns() { return 10; }

    public final ConstantsKeys getPartyKind() { return partyKind; }

    public boolean multiSelect;

    /**
     * Both transition checks read the old multiSelect before it is overwritten. Turning it on
     * starts a drag anchored at the current slot and selects that slot. Turning it off finishes
     * the drag at the same slot. The MULTISELECT_ACTIVE flag changes only when that slot has
     * focus.
     */
    public final void setMultiSelect(boolean enabled)
    {
        Widget slot = getCurrentSlot();
        if (!multiSelect && enabled) {
            dragging = true;
            anchorX = slot.x;
            anchorY = slot.y;
            selectInRect(anchorX, anchorY);
        }
        if (multiSelect && !enabled) {
            finishDrag(slot.x, slot.y);
        }
        multiSelect = enabled;
        if (slot.hasFocus()){
            slot.stateTable
                .setFlag(MonsterSlot.MULTISELECT_ACTIVE, enabled);
           }
    }//setMultiSelect

    @Override
    public boolean handleInput(KeyEvent event)
    {

        // Key presses are handled first; each handled key returns true, and unhandled ones fall
        // through to the mouse check and the parent.
        if (KeyUtil.isKeyType(event.type)) {
            if (event.isPressed()){
                // B with no popup hides the inventory of every selected slot; with none selected
                // it focuses the current box tab instead.
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B) && session
                        .popup == null){
                    SlotPanel[] selected= selectedSlots();
                    if (selected.length > 0) {
                        Arrays.stream(selected).forEach(x -> x.setInventoryVisible(false));
                    }
                    else {
                        EventBus.focus((Widget) session.boxTabs[session.currentBox].target);
                    }

                    return true;
                }

                // In multi-select, A ends the selection and opens Dialogs at the current slot with
                // all selected slots. Otherwise A turns multi-select on, but only if the session
                // allows it and no popup is open.
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A))
                {
                    if (multiSelect){
                        if (session.popup != null) return true;
                        setMultiSelect(false);
                        SlotPanel slot = getCurrentSlot()
                                ;
                        Dialogs.instance
                            .show(
                                false,
                                slot.x,
                                slot.y,
                                slot,
                                selectedSlots(),
                                this)
                            ;

                        return true;
                    }
                    else {
                        if (session
                            .allowsMultiSelect()) {
                            if (session.popup != null) return true;
                            setMultiSelect(!multiSelect);
                            return true;
                        }
                    }

                }

                // Left stops at index 0 rather than wrapping, and still reselects slot 0.
                if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
                    selectedIndex--;

                    if (selectedIndex < 0) selectedIndex = 0;
                    select(selectedIndex);

                    return true;
                }
                else if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
                    // Right first clamps to the last slot. If the new index starts a row (9
                    // becomes 10, since 10 % 10 == 0), focus goes to session.nextButton and the
                    // index steps back to 9. From 59 the clamp keeps 59, which reselects the last
                    // slot.
                    selectedIndex++;

                    if (selectedIndex >= slots.length)
                        selectedIndex = slots.length - 1;

                    if (selectedIndex % getColumns() == 0) {
                        PartyBar next =
                            session.nextButton;
                        if (EventBus.focus(next)) {
                            next.focused = true;
                            next.setFocused( true);
                        }
                        selectedIndex--;
                    } else
                        select(selectedIndex);

                    return true;
                }


                // Up and Down move one row of getColumns() slots.
                int COLS = getColumns();
                if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                    // Leaving the top row sets the index to 0 and focuses the box tab. Example:
                    // from 3, 3 - 10 = -7, so the index becomes 0.
                    selectedIndex -= COLS;
                    if (selectedIndex < 0) {
                        selectedIndex = 0;
                        ((PcBoxButton) session.boxTabs[session.currentBox].target)
                            .requestFocus();

                    }
                    else select(selectedIndex);

                    return true;
                }
                else if(ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
                    // Past the last row the step is undone and the footer gets focus. Example:
                    // from 55, 55 + 10 = 65 >= 60, so the index stays 55.
                    selectedIndex += COLS;
                    if (selectedIndex >= slots.length) {
                        selectedIndex -= COLS;
                        session
                            .footer.focusFirst();
                    }
                    else select(selectedIndex);

                    return true;
                }

            }
        }

        // Every mouse event is consumed here. A release during a drag finishes it. Event type 6
        // extends a running drag to the pointer, or else starts one anchored at the pointer,
        // except in BattleBoxScreen.
        if (KeyUtil.isMouseCode(event.type)) {
            if (event.isUp() && dragging) {
                finishDrag(event.x,    event.y);
            }

            else if (event.type == 6) {
                if (dragging)
                    selectInRect(event.x, event.y);
                else if (!(this instanceof BattleBoxScreen)) {
                    dragging = true;
                    anchorX = event.x;
                    anchorY = event.y;
                    selectInRect(anchorX, anchorY);
                }
            }
            return true;
        }


        return super.handleInput(event);
    }//handleInput

    /**
     * Gathers slots that are both selected and hold a creature, in grid order.
     */
    public final SlotPanel[] selectedSlots() {
        ArrayList<MonsterSlot> selected = new ArrayList<>();

        for (MonsterSlot slot : slots) {
            if(slot
                .action.isSelected() &&
                slot.getMonster() != null)
                selected.add(slot);
        }

        return selected.toArray(new SlotPanel[0]);

    }//selectedSlots

    public SlotPanel[] getSlots() { return slots; }

    /**
     * @param rd
     *     names to filter by; a single empty string counts as no names.
     */
    public void refreshSlots(String[] rd) {
        // Without a PARTY team the panels are left as they are.
        if (GameClient.gameHandle
            .getTeamByType(
                ConstantsKeys.PARTY)
            == null){
            return;
        }

        int startIndex=0;

        // A lone empty string is treated as no name list at all.
        if (rd != null && rd.length == 1 && rd[0].isEmpty()) rd = null;

        // PC pages start 60 slots apart; page 2 reads slots 120 to 179, while other kinds start at
        // slot 0.
        if (partyKind == ConstantsKeys.PC) startIndex = 60*partyIndex;
        int matchCount = 0;
        CreatureSpriteRegistry router = CreatureSpriteRegistry.instance;
        for(short i = 0; i< slots.length; i++)
        {
            UnitCard creature = GameClient.gameHandle.getTeamByType(partyKind).getBySlot((short) (startIndex + i));
            if(creature != null)
            {
                // The sprite set is looked up from speed, the fourth flag and the risk level, and
                // the first entry becomes the slot's handler.
                short speed = creature.source.getEffectiveSpeed();
                byte risk = creature.getRiskLevel();
                slots[i]
                    .setEventHandler(router.getSprites(speed,
                        creature.source.isFlagFour(), risk)[0]);
                slots[i]
                    .refreshFromSlot(creature);
                GameClient.markAndroid();
                slots[i].tooltip =
                    NameFormatter.format(creature,
                        false, false, true);
                slots[i].updateTooltip();
                slots[i].tooltipStyle = "tooltip-markup";
                slots[i].tooltipWidth= 300;

                // every filter must accept the creature before its name is matched
                boolean matches = true;
                ItemIterator it = session.filters.iterator();
                while (it.hasNext()) {
                    if (!((ActionEffect) it.next()).isAvailable(
                        creature.source,
                        creature.effectiveStats)) {
                        matches = false;
                        break;
                    }
                }
                // A creature matches only if it passes every filter, a name list or filter is
                // active, and it matches a name. With no filters and no names, matchCount stays 0.
                matches = matches &&
                        (rd != null || session.filters.size != 0) && creature
                            .matchesAnyName(rd);
                if (matches)
                    matchCount++;
                slots[i].stateTable
                    .setFlag(
                        FILTERED, matches);


                slots[i].stateTable
                    .setFlag(
                        OBEY, creature.source.statusFlags > GameClient.gameHandle.bagState.getLevelCap(GameClient.gameHandle.playerState.badges));



            }
            else {

                // An empty slot loses its fader, handler, contents and tooltip.
                slots[i].fader
                    = null;
                slots[i].setEventHandler(null);
                slots[i].refreshFromSlot(null);
                slots[i].tooltip = null;
                slots[i].updateTooltip();

            }
            // Every slot, filled or empty, is deselected on each refresh.
            slots[i]
                .action
                .setSelected( false);
        }// for slots

        // The box tab for this page sits at the position of partyIndex in session.boxOrder.
        PcBoxButton button= ((PcBoxButton)
            session.boxTabs[session.boxOrder.indexOf(partyIndex)]
            .target);

        // While a filter or search text is active, the tab is tinted when nothing on the page
        // matched and untinted otherwise. With neither active, any leftover tint is removed.
        if ((session
            .filters.size != 0 ||
            (session.searchBox != null &&
            !session.searchBox.input.text.toString().isEmpty()))
            && button != null)
        {
            if (matchCount == 0) {
                ColorFader fader = new ColorFader(
                    new ElapsedTimer(button),
                    TRANSLUCENT_TINT);
                button.fader = fader;
            }

            else if (button.fader != null) {
                button.fader
                    = null;
            }
        }
        else if (button != null && button.fader != null)
            button.fader = null;
    }// refreshSlots(String[])


    /**
     * All 60 panels share one drag handler, and each one's focus callback selects its own index.
     * rowSlots collects every 10 consecutive panels, which are added once as a row to the vertical
     * set and once as a group to the horizontal set. count is then reset so the same buffer fills
     * the next row.
     */
    public void initSlots() {
        slots = new SlotPanel[60];
        PartyGridDragHandler inputRouter = new PartyGridDragHandler(this);


        ChildGroup rows= new ProportionalLayout(this);
        ChildGroup columns= new LayoutRow(this);
        MonsterSlot[] rowSlots= new MonsterSlot[10];
        int count= 0;

        for(short i = 0; i < slots.length; i++){
            slots[i]
                =
                new SlotPanel(
                    session,
                    this,
                    GameClient.gameHandle
                                .getTeamByType(partyKind),
                    (short)(partyIndex*60+i));

            slots[i].listener = inputRouter;
            // Copied into a final local so the lambda can capture the loop index.
            final short finalI = i;
            slots[i].focusCallback = () -> select(finalI);


            rowSlots[count++] = slots[i];

            if (count % 10 == 0){
                count = 0;

                rows.addGroup(new LayoutRow(this).addWidgets(rowSlots));
                columns.addGroup( new ProportionalLayout(this).addWidgets(rowSlots));
            }

        }


        // The horizontal and vertical groups wrap the groups built per row above.
        setHorizontalGroup(new ProportionalLayout(this).addGroup(columns));

        setVerticalGroup(
            new LayoutRow(this)
                .addGroup(rows));
    }//initSlots


}//class PartyGridDialog
