/*
 * Base screen for a battle that owns a render queue, a camera, effect lists and an optional modal
 * dialog for one BattleState and its action queue. Construction runs init, which creates the
 * renderer, points window at the owner and calls the subclass's setupView. updateTooltip gathers
 * time limit, trainer teams and extra slots into one tooltip text, echoing each part as a battle
 * system message. dispose releases the dialog, renderer, per-side battlers and every occupied
 * slot.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BattleScreen implements Disposable {
    public Scene action;

    public BattleState battle;
    public ScreenState screenState = ScreenState.STATE_START;

    public ConcurrentHashMap cacheMap = new ConcurrentHashMap();

    public ActionQueue actor;

    public ViewportCamera camera;

    public BattleMode mode = BattleMode.DEFAULT;

    public Renderer eventQueue;

    public boolean initialized = false;

    public ActionTarget viewer = null;

    public EffectList effects = new EffectList();

    public LayoutParams pendingEffects = new LayoutParams();

    public ModalDialog dialog = null;

    public ActionQueue window;

    /**
     * init runs from this constructor, so a subclass's setupView executes before that subclass's
     * own field initializers have run.
     */
    public BattleScreen(ActionQueue owner, BattleState battle) {
        this.battle = battle;
        this.actor = owner;
        init();
    }

    // schedules each unfinished unit's turn once, staggered by the duration of the previous turns
    public static void scheduleUnitTurns(final Unit3[] units) {
        int startDelay = 0;

        SparseShortSet seenIds = new SparseShortSet();

        for (byte idx = 0; idx < units.length; ++idx) {
            final Unit3 battler;

            if ((battler = units[idx]) == null || battler.state.isDead())
                continue;

            // skip units that are already scheduled
            if (seenIds.contains((short) battler.getId()))
                continue;

            seenIds.removeValue((short) battler.getId());

            // The lambda captures this iteration's battler, so each delayed task acts on its own
            // unit.
            TaskScheduler.instance.scheduleDelayed(() -> {
                battler.takeTurn();
            }, startDelay);

            // Example: durations 400 then 600 give start delays 0, 550 and 1300 for the first
            // three live units.
            startDelay += TurnTiming.durationOf(battler.getId()) + 150;
        }
    }

    public void init() {
        eventQueue = new Renderer(1000, new RenderSettings().size);
        // The screen's GUI, which the battle's events act on, is the one it was given.
        window = actor;

        setupView();
    }

    public abstract void update();

    public abstract void refreshView();

    public abstract void setupView();

    public final void updateTooltip() {
        if (battle == null)
            return;

        StringBuilder builder = new StringBuilder();

        // The tooltip gets the value on its own indented line, while the system message gets the
        // bare number.
        if (battle.timeLimitMinutes > 0) {
            final String battleTimeLimit = "\n  " + battle.timeLimitMinutes;

            builder.append(Strings4.getString(5015, battleTimeLimit));

            GameClient.gameHandle.sendSystemMessage(Strings4.getString(5015,
                            battle.timeLimitMinutes + ""),
                    MessageType.BATTLE);
        }

        // Lists teams when there is at least one and either the count is not four, or all are
        // defeated. Two teams are always listed; four only once isAllDefeated is true.
        if (battle.trainerTeams.length != 0 &&
                (battle.trainerTeams.length != 4 || battle.isAllDefeated())) {
            String names = "";

            for (final Key id : battle.trainerTeams) {
                if (names.length() > 0)
                    names = StringUtil.concat(names, ", ");

                names = Strings.builder(names).append(Strings4.lookup(id.textId)).toString();
            }

            // A newline is inserted only between sections, never before the first.
            if (builder.length() > 0)
                builder.append("\n");

            builder.append(Strings4.getString(5014, "\n  " + names));

            GameClient
                    .gameHandle
                    .sendSystemMessage(Strings4.getString(5014, names),
                            MessageType.BATTLE);
        }

        final ConditionKind[] extra;

        if ((extra = battle.extraSlots).length > 0) {
            String slots = "";

            for (ConditionKind slot : extra) {
                if (slots.length() > 0)
                    slots = StringUtil.concat(slots, ", ");

                slots = Strings.builder(slots).append(Strings4.lookup(slot.baseId)).toString();
            }

            if (builder.length() > 0)
                builder.append("\n");

            final String slotLevel = "\n  " + slots;

            builder.append(Strings4.getString(5011, slotLevel));
            GameClient.gameHandle.sendSystemMessage(Strings4.getString(5011, slots), MessageType.BATTLE);
        }

        final TileMap lm;

        // The turn-state notice goes only to the system messages and never into the tooltip.
        if ((lm = battle.turnState) != null && lm.enabled)
            GameClient.gameHandle.sendSystemMessage(Strings4.lookup(5509), MessageType.BATTLE);

        // With nothing gathered, an existing button keeps its previous tooltip text unchanged.
        if (builder.length() > 0) {
            final ActionQueue actor = this.actor;
            final String text = builder.toString();

            // the tooltip button is created lazily, larger on sandbox/mobile
            if (actor.tooltipButton == null) {
                if (GameClient.isSandboxOrMobile())
                    actor.tooltipButton = new ButtonActor("", 56, 56);
                else
                    actor.tooltipButton = new ButtonActor("", 16, 16);

                actor.tooltipButton.setName("tooltip-button2");
                actor.tooltipButton.setPadding(0);
                // The button is added to the root widget once; later calls only replace its text
                // and invalidate it.
                actor.addWidget(actor.tooltipButton, actor.getRootWidget());
            }

            final ButtonActor button = actor.tooltipButton;
            button.setTooltip(text);
            button.invalidate();
        }
    }

    /**
     * Empty default hooks; subclasses override just the events they need.
     */
    public void onFocusChanged(boolean hasFocus, boolean trapFocus) {
    }

    public void onEffectApplied(final byte unitId, final float amount, final byte reason) {
    }

    public void onTurnStart() {
    }

    public void onTurnEnd() {
    }

    public void onMessage(GameMessage message) {
    }

    public void onUnitMoved(byte unitId, short playerId) {
    }

    public void onUnitAttacked(final byte unitId, final short target) {
    }

    /**
     * battle must be non-null here, unlike updateTooltip, which returns early on null.
     */
    @Override
    public void dispose() {
        if (dialog != null)
            dialog.dispose();

        eventQueue.dispose();

        for (byte side = 0; side < battle.getSideCount(); ++side) {
            battle.getBattler(side).dispose();

            for (byte index = 0; index < battle.slots[side].length; index++) {
                // Empty slots are skipped so release runs only on occupied ones.
                if (battle.getSlot(side, index) == null)
                    continue;

                battle.getSlot(side, index).release();
            }
        }
    }
}
