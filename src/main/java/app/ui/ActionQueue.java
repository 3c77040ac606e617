/*
 * Battle-screen widget that runs queued Actions one at a time and also owns the unit panels and
 * the command menu. update takes the head task, asks isReady with checking set, calls apply once,
 * and removes and disposes the task once isDone holds; messages are anonymous Actions timed
 * against the queue's own clock. The many alias fields and one-line methods lead to a few real
 * methods: showMessage, insertMessage, showDialog, the battle's count lookups and getPanel.
 * Choosing goes submit, showCommands, showMoves or showParty, then choose, which records and sends
 * the choice and clears busy.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The battle's queue of tasks and messages, and the panels of its units. Tasks run one at a time in
 * the order they came: a task starts once it is ready and the queue moves on once it is done. A
 * message is a task that puts its text in the message log and is done after MESSAGE_SECONDS; a
 * prompt runs its callback when its message is done. Callers reach the queue under many names: the
 * fields below that hold this queue, and the methods that stand for one another.
 */
public class ActionQueue extends Widget {
    /**
     * A message is done once the clock has moved at least this far past its apply; shown at 3.2,
     * it is done at the first update that reaches 4.2.
     */
    public static final float MESSAGE_SECONDS = 1.0F;

    public final Dialogs dialogs;
    public BattleState battle;
    public BattleState battleState;
    public BattleState state;
    /**
     * Index 0 is the task running or waiting to run; it leaves the list only once done.
     */
    public final ArrayList<Action> queue = new ArrayList<>();
    /**
     * Every message printed, in order; nothing in this class removes entries.
     */
    public final ArrayList<String> shown = new ArrayList<>();
    public final BattleUnitPanel[][] panels;
    /**
     * The head task whose apply has run; null while the head still waits to be ready.
     */
    public Action current;
    /**
     * The sum of update deltas since construction; message timing reads it, so a queue that is
     * never updated never finishes a message.
     */
    public float time;

    /** The queue as the list that tasks are added to. */
    public final ActionQueue tasks = this, pending = this, actions = this, effects = this, items = this, pendingActions = this, pendingTasks = this, entries = this, followUps = this, messages = this;
    /** The queue as the picker of message variants. */
    public final ActionQueue texts = this, switchCounter = this, context = this, pricing = this, lookup = this, formatter = this, styles = this, resolver = this, registry = this, textTable = this, textIndex = this, textStyles = this, textFormatter = this, textSelector = this, textIds = this, textKeys = this, messageSelector = this, screenUnitIndex = this, indexer = this, textPicker = this, messageLog = this, chat = this, window = this, screen = this, tracker = this, layout = this;

    public ActionQueue(Dialogs dialogs, BattleState battle) {
        this.dialogs = dialogs;
        // The three fields start as the same BattleState but are separate fields, so setting one
        // later leaves the others as they were.
        this.battle = this.battleState = this.state = battle;
        // One row of panels per side and one panel per slot, sized from battle.slots as it is at
        // construction.
        this.panels = new BattleUnitPanel[battle.slots.length][];
        for (byte side = 0; side < this.panels.length; side++) {
            this.panels[side] = new BattleUnitPanel[battle.slots[side].length];
            for (byte slot = 0; slot < this.panels[side].length; slot++) {
                this.panels[side][slot] = new BattleUnitPanel(side, slot, this, battle);
            }
        }
        for (Widget panel : new Widget[] {this.mainPanel, this.altPanel, this.leftPanel, this.rightPanel, this.bottomPanel, this.heading}) {
            this.addChild(panel);
        }
        this.altPanel.addChild(this.returnButton);
        this.createButtons();
        // Registering here makes GameClient.chat refer to the queue constructed most recently.
        GameClient.chat = this;
    }

    /** Runs the queue for dt seconds: starts the first task once it is ready, drops it once done. */
    public void update(float dt) {
        this.time += dt;
        // The loop lets several tasks finish in one update: a task that is done right after apply
        // is removed and the next head is tried in the same call.
        while (!this.queue.isEmpty()) {
            Action task = this.queue.get(0);
            // current records whether the head has been applied, so apply runs once per task even
            // though isDone is polled on every update.
            if (this.current != task) {
                // A waiting task that asks whether the queue is idle asks whether anything runs
                // ahead of it.
                this.checking = true;
                boolean ready = task.isReady();
                this.checking = false;
                if (!ready) {
                    // A head that is not ready holds the whole queue; nothing behind it runs
                    // early.
                    return;
                }
                this.current = task;
                task.apply();
            }
            if (!task.isDone()) {
                return;
            }
            // The task leaves the list before dispose, so dispose sees a queue without it.
            this.queue.remove(0);
            this.current = null;
            task.dispose();
        }
    }

    /** Drops every task, the running one too. */
    public void clear() {
        this.queue.clear();
        this.current = null;
    }

    /** Drops every queued task, as a battle that the server syncs anew starts over. */
    public void flushActions() {
        clear();
    }

    /** The queue runs its tasks again. */
    public void resumeActions() {
        setBusy(false);
    }

    /** The panels let go of the slot's creature; a later task shows the one that replaced it. */
    public void detachTarget(BattleTarget target) {
        for (BattleUnitPanel[] row : this.panels) {
            for (BattleUnitPanel panel : row) {
                if (panel.unit != null && panel.unit.battleTarget == target) {
                    panel.unit = null;
                }
            }
        }
    }

    /** Drops the task from the queue, whether or not it has started. */
    public void release(Action task) {
        // Removes the first occurrence only and leaves current as it is, so if the running head is
        // removed, the next head differs from current and is applied on the next update.
        this.queue.remove(task);
    }

    /** Set while the first task is asked whether it is ready. */
    boolean checking;

    public final boolean isIdle() {
        // Without checking, the head task itself keeps the queue non-empty, and a task that waits
        // for an idle queue could never become ready.
        return this.checking || this.queue.isEmpty();
    }

    public final boolean isReady() {
        return isIdle();
    }

    /** Set while the battle GUI waits for its units' sprites to be placed, or for a choice. */
    public boolean busy;

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final boolean isBusy() {
        return this.busy;
    }

    /** Whether tasks wait or run in the queue. */
    public final boolean isRunning() {
        // A running task counts too, since it stays in the list until it is done.
        return !this.queue.isEmpty();
    }

    /** The units' values changed: the battle GUI lays itself out and draws anew. */
    public void setDirty(boolean dirty) {
        // Only true acts; false leaves an earlier invalidate in place.
        if (dirty) {
            invalidate();
        }
    }

    public void update(boolean dirty) { setDirty(dirty); }
    public void refresh(boolean dirty) { setDirty(dirty); }
    public void refreshSlots(boolean dirty) { setDirty(dirty); }

    /** The panel of the side's slot shows its unit anew, where the battle has one. */
    public void refresh(int side, byte slot) {
        // An out-of-range side or slot gives no panel, and the refresh is skipped.
        BattleUnitPanel panel = getPanel(side, slot);
        if (panel != null) {
            panel.refresh();
        }
    }

    public void add(Action task) {
        // The same task added twice runs twice, since after its first removal it again differs
        // from current when it reaches the head.
        this.queue.add(task);
    }

    /** The battle's panels put their widgets on the queue, which draws them over the battle. */
    public void add(Widget widget) {
        this.addChild(widget);
    }

    public void addAction(Action task) {
        add(task);
    }

    /** A task that shows text, then runs the callback, if any, once the text has been up long enough. */
    final Action message(String text, Runnable callback) {
        return new Action() {
            // -1 marks a message whose apply has not run, so it is never done before it is shown,
            // however far the clock has moved.
            float shownAt = -1F;

            public void apply() {
                // The clock is read at apply, so the second counts from when the message reaches
                // the head, not from when it was queued.
                this.shownAt = ActionQueue.this.time;
                printMessage(text);
            }

            public boolean isDone() {
                if (this.shownAt < 0F || ActionQueue.this.time - this.shownAt < MESSAGE_SECONDS) {
                    return false;
                }
                // The callback runs inside isDone on the update that finds the message done, and
                // only once, because update removes the task after this true.
                if (callback != null) {
                    callback.run();
                }
                return true;
            }
        };
    }

    /** Puts text in the message log at once, and on the heading, the screen's message line. */
    public void printMessage(String text) {
        // shown keeps every message while the heading shows only the latest.
        this.shown.add(text);
        this.heading.setText(text);
    }

    /** Queues text after the tasks already queued. */
    public void showMessage(String text) {
        add(message(text, null));
    }

    public void log(String text) { showMessage(text); }
    public void post(String text) { showMessage(text); }
    public void enqueue(String text) { showMessage(text); }
    public void addMessage(String text) { showMessage(text); }
    public void add(String text) { showMessage(text); }
    public void sendMessage(String text) { showMessage(text); }
    public void queueMessage(String text) { showMessage(text); }
    public void sendText(String text) { showMessage(text); }
    public void postMessage(String text) { showMessage(text); }
    public void send(String text) { showMessage(text); }
    public void push(String text) { showMessage(text); }
    public void pushMessage(String text) { showMessage(text); }
    public void showNotice(String text) { showMessage(text); }

    /** Queues text before the tasks waiting, after the one running. */
    public void insertMessage(String text) {
        // Index 1 when the head has been applied, so the message goes right behind the running
        // task, otherwise index 0, ahead of a head still waiting; with A running and B, C waiting
        // the list becomes A, message, B, C.
        this.queue.add(this.current != null && !this.queue.isEmpty() ? 1 : 0, message(text, null));
    }

    public void addPriority(String text) { insertMessage(text); }

    /** An error in what the server sent: it goes to the log, not to the message log. */
    public void report(String error) {
        Log.LOGGER.error(error);
    }

    /** Applies an effect of a move or item from the source to the target, when the effect acts. */
    public void perform(Unit3 source, Unit3 target, FlaggedEntity effect, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, EntityFlags flags) {
        // Effects that are not an ActionSender2 are ignored; the effect itself does the work and
        // is handed this queue to post to.
        if (effect instanceof ActionSender2) {
            ((ActionSender2) effect).sendAction(source, target, firstFlag, secondFlag, code, thirdFlag, this, flags);
        }
    }

    public void applyEffect(Unit3 source, Unit3 target, FlaggedEntity effect, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, EntityFlags flags) {
        perform(source, target, effect, firstFlag, secondFlag, code, thirdFlag, flags);
    }

    /** Queues text meant for one side; the other side's client leaves it out. */
    public void postTo(int side, String text) {
        // getSideId gives this client's side, so text for another side is dropped, not queued.
        if (side == this.battle.getSideId()) {
            showMessage(text);
        }
    }

    public void sendMessage(int side, String text) { postTo(side, text); }
    public void showBanner(int side, String text) { postTo(side, text); }
    public void post(int side, String text) { postTo(side, text); }

    /** Queues text that runs the callback once it is done; the label is not shown. */
    public void showDialog(String text, String label, Runnable callback) {
        add(message(text, callback));
    }

    public void prompt(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void showConfirm(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void showPrompt(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void askConfirm(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void askYesNo(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void addTask(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void addPrompt(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void addCallbackMessage(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void confirm(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void showNotice(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void showMessage(String text, String label, Runnable callback) { showDialog(text, label, callback); }
    public void addMessages(String text, String label, Runnable callback) { showDialog(text, label, callback); }

    /** The message id for a text about the unit, as the battle picks it for the unit's side. */
    public int countSwitchAction(int id, Unit3 unit) {
        return this.battle.countSwitchAction(id, unit);
    }

    public int resolveId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int resolveMessage(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int costOf(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int indexOf(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int pickVariant(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int styleFor(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int lookupId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int lookup(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int selectId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int resolve(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int getStringId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int selectTextId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int select(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int findKey(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int indexFor(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int keyFor(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int findIndex(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int countItems(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int getPosition(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int register(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int resolveTextId(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int messageIndex(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int resolveCode(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int resolveString(int id, Unit3 unit) { return countSwitchAction(id, unit); }
    public int pick(int id, Unit3 unit) { return countSwitchAction(id, unit); }

    /** The message id for a text about two units. */
    public int resolve(int id, Unit3 unit, Unit3 other) {
        return this.battle.countPairActions(id, unit, other);
    }

    public int keyForPair(int id, Unit3 unit, Unit3 other) { return resolve(id, unit, other); }
    public int pickPairVariant(int id, Unit3 unit, Unit3 other) { return resolve(id, unit, other); }
    public int pairMessageIndex(int id, Unit3 unit, Unit3 other) { return resolve(id, unit, other); }
    public int selectPair(int id, Unit3 unit, Unit3 other) { return resolve(id, unit, other); }

    /** The message id for a text about a side. */
    public int countSideAction(int id, byte side) {
        return this.battle.countSideAction(id, side);
    }

    public int lookup(int id, byte side) { return countSideAction(id, side); }

    /** The panel that shows the unit on the field, or null when none does. */
    public BattleUnitPanel getPanel(int side, int slot) {
        // Both indexes are range-checked, so an out-of-range side or slot gives null instead of an
        // exception.
        BattleUnitPanel[] row = side >= 0 && side < this.panels.length ? this.panels[side] : null;
        return row != null && slot >= 0 && slot < row.length ? row[slot] : null;
    }

    public BattleUnitPanel getPanel(Unit3 unit) {
        // Looks up by the unit's own side and slot fields, whereas forUnit searches the battle's
        // slot grid.
        return unit == null ? null : getPanel(unit.side, unit.slot);
    }

    public BattleUnitPanel panelAt(int side, int slot) { return getPanel(side, slot); }
    public BattleUnitPanel findPanel(Unit3 unit) { return getPanel(unit); }
    public BattleUnitPanel slotOf(Unit3 unit) { return getPanel(unit); }
    public BattleUnitPanel stateOf(Unit3 unit) { return getPanel(unit); }
    public BattleUnitPanel resolve(Unit3 unit) { return getPanel(unit); }
    public BattleUnitPanel viewOf(Unit3 unit) { return getPanel(unit); }

    /** The panel of the slot that holds the unit, or null when no slot holds it. */
    public BattleUnitPanel forUnit(Unit3 unit) {
        // Compares by identity against battle.slots, so it finds the unit only where the grid
        // holds it, whatever the unit's own slot field says.
        for (byte side = 0; side < this.panels.length; side++) {
            for (byte slot = 0; slot < this.panels[side].length; slot++) {
                if (this.battle.slots[side][slot] == unit) {
                    return this.panels[side][slot];
                }
            }
        }
        return null;
    }

    /**
     * Shows one part of a battle's outcome: a text part (kind 0) posts its text with its modules
     * filled in. True when something was shown.
     */
    public boolean apply(Variant part) {
        // Only kind 0 parts are text; a null part or any other kind shows nothing and gives false.
        if (part == null || part.getKind() != 0) {
            return false;
        }
        // The text is queued, so it appears after the tasks already waiting.
        this.showMessage(Strings2.formatText(part.getFlags(), part.getModules()));
        return true;
    }

    /** A part of the loot that the local side is handed. */
    public void addLoot(Variant part) {
        this.apply(part);
    }

    /** The button that shows the battle's notes as its tooltip; made on first use. */
    public ButtonActor tooltipButton;

    public void addWidget(Widget widget, Widget parent) {
        parent.addChild(widget);
    }

    /** The battle GUI is the root that its own widgets are added to. */
    public Widget getRootWidget() {
        return this;
    }

    /** A scene joins the queue as a task that plays it once it is loaded. */
    public void enqueue(Scene scene) {
        // The scene is wrapped in an ActionTask and appended like any other task.
        add(new ActionTask(scene));
    }

    public void push(Scene scene) { enqueue(scene); }
    public void addAction(Scene scene) { enqueue(scene); }

    /** The scene that shows a change on the unit; the unit is drawn anew with it. */
    public Scene animationFor(Unit3 unit) {
        // The unit is refreshed when the scene is made, before the scene is queued or played.
        unit.refresh();
        return new Scene(unit);
    }

    /** The slot's state changed: the creature it has on the field is drawn anew. */
    public void enqueue(BattleTarget target) {
        // Nothing is queued here; the target refreshes at once.
        target.refresh();
    }

    /** A copy of the unit's record as it stands now, for a task that shows it later. */
    public Creature createInfo(Unit3 unit) {
        return (Creature) unit.state.stats.clone();
    }

    /** The board of a match that the battle shows over its panels; made on first use. */
    public ScoreBoard scoreBoard;

    /** Puts the widget over the battle at the layer, the index among the queue's widgets. */
    public void addOverlay(Widget widget, int layer) {
        this.addChild(widget);
        // The widget is appended, then moved from the last index to layer; passing
        // getOverlayLayer's value, read before adding, leaves it on top.
        this.moveChild(this.getChildCount() - 1, layer);
    }

    /** The layer above every widget the battle shows now. */
    public int getOverlayLayer() {
        // Read before adding, this count is the index a new widget gets as the last child.
        return this.getChildCount();
    }

    public void enqueue(Action task) {
        add(task);
    }

    /** The menu the battle shows for a choice, and the layer that holds it on a touch screen. */
    public Widget activeMenu;
    public MenuOverlay overlay;

    /** Takes the touch screen's menu layer off the battle. */
    public void closeOverlay() {
        if (this.overlay != null) {
            this.removeChild(this.overlay);
            // Clearing the field makes a second call do nothing.
            this.overlay = null;
        }
    }

    /** A line of text that the battle shows about the choice it waits for. */
    public String statusText = "";

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    // The battle's menu: the panel of command buttons, the panels shown in its place with the
    // button that goes back, and their heading. A screen with a menu makes its buttons in
    // createButtons, which the constructor calls, and places the panels in layoutComponents.
    public final Layout mainPanel = new Layout(), altPanel = new Layout(), leftPanel = new Layout(), rightPanel = new Layout(), bottomPanel = new Layout();
    public final Label heading = new Label();
    public final Button returnButton = new Button();
    public Button button;
    public Button[] buttonList;
    /** The command buttons on the main panel. */
    public Button[] buttons = new Button[0];

    public void createButtons() {
    }

    /** Shows the buttons on the main panel in place of the ones before. */
    public void setButtons(Button[] buttons, int columns) {
        // The old buttons come off first, so a button given again is removed and added back rather
        // than doubled.
        for (Button old : this.buttons) {
            this.mainPanel.removeChild(old);
        }
        this.buttons = buttons;
        for (Button shown : buttons) {
            this.mainPanel.addChild(shown);
        }
    }

    /** Places the units' panels: the other sides' above, this client's side below them. */
    public void layoutComponents() {
        // x is 380 pixels left of the screen's centre, 260 on a 1280-wide screen; every panel gets
        // that x, with y 355 for the client's own side and 90 for the others.
        int x = GameClient.clientHolder.getScreenWidth() / 2 - 380;
        for (BattleUnitPanel[] row : this.panels) {
            for (BattleUnitPanel panel : row) {
                panel.placeAt(x, panel.ownSide ? 355 : 90, this.width, this.height, false);
            }
        }
    }

    @Override
    public void layoutChildren() {
        // The base layout runs first, so the positions set below are not overwritten by it.
        super.layoutChildren();
        this.layoutComponents();
        // The menu's buttons stand in a row on their panel, under the heading's message line.
        for (Layout menu : new Layout[] {this.leftPanel, this.rightPanel, this.bottomPanel}) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Buttons step 130 apart, 10 in from the panel's x and 50 from its y, so the third
                // sits at x + 270; at 120 wide they leave 10 between them.
                menu.getChild(i).setPosition(menu.x + 10 + i * 130, menu.y + 50);
            }
        }
    }

    /** The screen's own handling of an event; the base passes it on. */
    public boolean handleKey(KeyEvent event) {
        return super.handleInput(event);
    }

    @Override
    public boolean handleInput(KeyEvent event) {
        // Input goes through handleKey, so a subclass changes key handling by overriding handleKey
        // alone.
        return this.handleKey(event);
    }

    /** Moves the screen's timed sequences on, once a frame (event null) or on an event. */
    public void updatePhases(KeyEvent event) {
    }

    @Override
    public void updateWindows(GuiContext context) {
        super.updateWindows(context);
        // Phases move on once per window update, with a null event.
        this.updatePhases(null);
    }

    /** Shows the menu and lets it take input, or hides it; immediate skips any transition. */
    public void onStateChanged(boolean active, boolean immediate) {
        // Only the main panel changes; the command panels keep whatever state they had.
        this.mainPanel.setVisible(active);
        this.mainPanel.setActive(active);
    }

    /** Shows the units' values on the screen's rows again; animate moves the bars there. */
    public void refreshRows(boolean animate) {
    }

    /** Whether every row's bars have reached their values. */
    public boolean allRowsSettled() {
        return true;
    }

    /** The battle is over on screen: its return button takes the player back. */
    public void setComplete(boolean complete) {
        this.returnButton.setEnabled(complete);
    }

    /**
     * The battle waits for a choice for the creature at the place: its panel shows the request and
     * the command menu opens for it.
     */
    public void submit(ActionTarget target) {
        BattleUnitPanel panel = this.getPanel(target.side, target.slot);
        // The panel is refreshed only where the place has one; the menu opens either way.
        if (panel != null) {
            panel.refresh();
        }
        // The GUI is busy with the request until it is chosen, so the screen does not ask again.
        this.setBusy(true);
        // The menu buttons' lambdas read pendingTarget when pressed, so it has to stay set until
        // choose clears it.
        this.pendingTarget = target;
        this.showCommands();
    }

    // The command menu: fight opens the creature's moves, switch its side's party and run leaves
    // the battle, each on a panel of its own with the button that goes back. A choice goes to the
    // server as the slot's pending choice, and the menu closes until the battle asks again.
    public ActionTarget pendingTarget;
    public Button attackButton, switchButton, fleeButton, backButton;
    public Button[] moveButtons = new Button[0];

    public void showCommands() {
        // New buttons are built on every call; showPanel clears the panels' earlier children
        // before adding them.
        this.attackButton = this.menuButton("Fight", this::showMoves);
        this.switchButton = this.menuButton("Switch", this::showParty);
        // Run sends its choice at once with DialogKind.KIND_3, without opening a further panel.
        this.fleeButton = this.menuButton("Run", () -> this.choose(new BattleChoicePacket(this.pendingTarget, DialogKind.KIND_3)));
        this.showPanel(this.leftPanel, new Button[] {this.attackButton, this.switchButton, this.fleeButton});
    }

    /** The creature's four moves; an empty move slot is a disabled button. */
    public void showMoves() {
        // The unit is read from the battle when Fight is pressed, not when the menu opened.
        Unit3 unit = this.battle.getSlot(this.pendingTarget.side, this.pendingTarget.slot);
        this.moveButtons = new Button[4];
        // Always four buttons, one per move slot; a move id of 0 marks an empty slot.
        for (byte i = 0; i < 4; i++) {
            final byte move = i;
            short moveId = unit.state.stats.moves[i];
            // Names are looked up at id code + 110000, as the battle's other move menus do.
            this.moveButtons[i] = this.menuButton(moveId == 0 ? "-" : Strings4.byId(moveId + 110000), () -> this.choose(new BattleChoicePacket(this.pendingTarget, move, (byte) 0)));
            this.moveButtons[i].setEnabled(moveId != 0);
        }
        this.showPanel(this.rightPanel, this.withBack(this.moveButtons));
    }

    /** The side's party; only a creature that can still fight and is not out already can come in. */
    public void showParty() {
        // The party order, and so the member index sent, comes from the battler's slots for the
        // pending side.
        BattleTarget[] party = this.battle.getBattler(this.pendingTarget.side).getSlots();
        Button[] buttons = new Button[party.length];
        for (byte i = 0; i < party.length; i++) {
            final byte member = i;
            BattleTarget target = party[i];
            // A slot whose presence is not 1 shows - and stays disabled.
            buttons[i] = this.menuButton(target.presence == 1 ? target.getName() : "-", () -> this.choose(new BattleChoicePacket(this.pendingTarget, DialogKind.VALUE_ONLY, member)));
            buttons[i].setEnabled(target.presence == 1 && !target.state.isDead() && target.unit == null);
        }
        this.showPanel(this.bottomPanel, this.withBack(buttons));
    }

    private Button[] withBack(Button[] buttons) {
        // The back button returns to the top commands, not to the panel shown before.
        this.backButton = this.menuButton(Strings4.get(53), this::showCommands);
        // copyOf pads with one null entry, which the back button fills, so it is always last.
        Button[] all = java.util.Arrays.copyOf(buttons, buttons.length + 1);
        all[buttons.length] = this.backButton;
        return all;
    }

    private Button menuButton(String text, Runnable action) {
        Button button = new Button(text);
        button.addListener(action);
        return button;
    }

    /** Shows the buttons in a row on the panel, the only one of the menu's panels that shows. */
    private void showPanel(Layout panel, Button[] buttons) {
        // Clearing all three panels drops the buttons of earlier menus before the new ones go in.
        for (Layout menu : new Layout[] {this.leftPanel, this.rightPanel, this.bottomPanel}) {
            menu.clearChildren();
            menu.setVisible(menu == panel);
        }
        for (Button button : buttons) {
            // Each button is 120 by 40, which the 130-pixel step in layoutChildren spaces 10
            // apart.
            button.setSize(120, 40);
            panel.addChild(button);
        }
        this.activeMenu = panel;
        // invalidate makes the next layout place the new buttons.
        this.invalidate();
    }

    /** The choice is the slot's pending one and goes to the server; the menu closes. */
    public void choose(BattleChoicePacket choice) {
        // Indexed by the origin's slot number alone, so a later choice for that slot replaces the
        // earlier entry.
        this.battle.pendingChoices[choice.origin.slot] = choice;
        // The choice is queued on the outbox rather than written at once.
        GameClient.gameHandle.outbox.enqueue(choice);
        // Showing an empty left panel clears every menu panel's buttons; hiding it then leaves no
        // menu panel showing.
        this.showPanel(this.leftPanel, new Button[0]);
        this.leftPanel.setVisible(false);
        this.activeMenu = null;
        this.pendingTarget = null;
        // Clearing busy lets the screen ask for the next choice.
        this.setBusy(false);
    }

    // The round's end (BattleRoundTask) and a chosen unit (SelectionTask): the commands besides
    // fight, switch and run, the menu panels shown before the one showing, the place a choice aims
    // at and the units chosen. A closed bar ignores the round's end; a rewinding one steps back.
    public final Button itemButton = new Button(), shiftButton = new Button(), rotateButton = new Button();
    public boolean closed, rewinding;
    public final java.util.ArrayDeque<Layout> history = new java.util.ArrayDeque<>();
    public ActionTarget currentTarget;
    public final ArrayList<Unit3> selections = new ArrayList<>();
    /**
     * The same Layout as mainPanel, not a copy.
     */
    public final Layout actionBar = this.mainPanel;

    public void showRequest(ActionTarget target) { submit(target); }
    public void showButtons(Button[] buttons, int columns) { setButtons(buttons, columns); }
    public void updateLayout() { invalidate(); }

    public void select(Unit3 unit) {
        // Duplicates are kept, so selecting a unit twice lists it twice.
        this.selections.add(unit);
    }

    public void clearSelection() {
        this.selections.clear();
    }

    public void resetSelection() { clearSelection(); }

    /** No widget of the battle keeps the focus's highlight. */
    public void clearHighlights() {
        EventBus.focus(null);
    }

    /** Hides the command menu's panels. */
    public void hideMenus() {
        for (Layout menu : new Layout[] {this.leftPanel, this.rightPanel, this.bottomPanel}) {
            menu.setVisible(false);
        }
        this.activeMenu = null;
    }

    /** Shows the entries again, each in the given state. */
    public void refresh(Widget[] entries, int state) {
        for (Widget entry : entries) {
            entry.refresh();
        }
    }
}
