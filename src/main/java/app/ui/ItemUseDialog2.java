/*
 * Shows a quantity picker for using a bag item, optionally on a target unit, and sends the use
 * command to the game handle. The constructor reads the bag entry and asks maxCount how many uses
 * could still have an effect. It then either uses one item at once or builds a window whose value
 * adjuster is capped by that count, and each adjuster change re-renders the preview text from
 * buildDescription. Keyboard input moves focus over a 3 by 3 button grid indexed [column][row].
 * useItem and the B key both end in close, which disposes the HUD's game-over window if one is
 * open and notifies the host.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ItemUseDialog2 extends BaseWidget implements Marker5 {
    /**
     * Bag entry at the slot given to the constructor; it stays null when that slot is empty, and
     * the dialog then closes at once.
     */
    public final ItemEntry2 seed;
    public final UnitCard target;
    public final ValueAdjusterState valueAdjuster;
    public final SlotCallback host;
    /**
     * Sent with every use command, and in the SKILL branch of maxCount it picks which of the
     * target's move slots is examined.
     */
    public byte slotIndex;
    public Item2 itemDef;
    /**
     * Label that holds the preview text from buildDescription and is rewritten on each adjuster
     * change.
     */
    public Label adjuster;
    public Layout layout;
    public Button cancelButton;
    public Button closeButton;
    public Button confirmButton;
    /**
     * Focus grid indexed [column][row]; the cancel and close buttons fill rows 1 and 2 of every
     * column, so moving left or right on those rows keeps focus on the same button.
     */
    public Button[][] buttons;
    public int row;
    public int column;
    /**
     * Set to true only after the adjustable window has been added; the immediate-use and
     * early-close paths leave it false.
     */
    public boolean built;

    /**
     * Pattern "#0.0" always prints one decimal and at least one integer digit, so 0.39 becomes
     * "0.4".
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("#0.0");

    /**
     * slot indexes the current item bag, pokemon may be null for items used without a target, and
     * slotIdx is passed through to the use command.
     */
    public ItemUseDialog2(SlotCallback callback, int slot, UnitCard pokemon, byte slotIdx) {
        super(false, false);
        this.built = false;
        this.host = callback;
        ItemEntry2 seedRef;
        this.seed = seedRef = GameClient.gameHandle.getCurrentItemBag().getEntry(slot);
        this.target = pokemon;
        this.slotIndex = slotIdx;
        // The window's own close action goes through close, so the host callback runs however the
        // dialog is dismissed.
        setOnClose(this::close);
        // This widget is filled only when there is a target, and only the target branch of the
        // layout places it.
        ItemSlotWidget s = new ItemSlotWidget();
        if (pokemon != null) {
            s.refreshFromSlot(pokemon);
            s.setSelectable(false);
            s.setLabel(NameFormatter.format(pokemon));
        }
        ItemSlotWidget2 h = new ItemSlotWidget2();
        ValueAdjusterState va = new ValueAdjusterState();
        this.valueAdjuster = va;
        // valueAdjuster is assigned before this early return because a final field must be set on
        // every path out of the constructor.
        if (seedRef == null) {
            close();
            Dialogs.instance.showMessage(Strings4.get(6003));
            return;
        }
        this.itemDef = seedRef.getTypeInfo();
        // maxCount reads seed and, in most of its branches, the target unit, so it can only run
        // after both are assigned.
        int total = this.maxCount();
        if (total < 1) {
            close();
            Dialogs.instance.showMessage(Strings4.get(6005));
            return;
        }
        short dmg = seedRef.getDamage();
        // Gated when the item has a positive spriteId, which maxCount treats as flat experience
        // per use, and the badge-derived level cap is not 100.
        boolean gated = this.itemDef.getSpriteId() > 0
                && GameClient.gameHandle.getBagState().getLevelCap(GameClient.gameHandle.getPlayerState().badges) != 100;
        // A picker is shown unless one use is enough or getDamage is 1; for example, total 1 with
        // an ungated item skips the window and uses a single item at once.
        if (total != 1 && dmg != 1 || gated) {
            if (GameClient.isSandboxOrMobile()) {
                applyStyle("multi-use-item");
                va.setStyleName("mobile-valueadjuster-50");
            } else {
                applyStyle("seed-plant-dialog");
                setTitle(seedRef.getName());
            }
            h.setItem(seedRef);
            // Adjuster maximum is the smaller of getDamage and the useful count; for example, 5
            // and 3 give 3.
            va.setMaximum(Math.min(dmg, total));
            this.adjuster = new Label(this.buildDescription());
            va.setChangeHandler(() -> this.adjuster.setText(this.buildDescription()));
            this.layout = new Layout();
            Button cancel = new Button(Strings4.get(1410));
            this.cancelButton = cancel;
            // The button stored as cancelButton performs the use with flag false and then closes
            // through useItem.
            cancel.setOnClick(() -> this.useItem(false));
            Button exit = new Button(Strings4.get(53));
            this.closeButton = exit;
            exit.setOnClick(this::close);
            Button confirm = new Button(Strings4.get(8118));
            this.confirmButton = confirm;
            // Sets the adjuster straight to the full useful count from maxCount.
            confirm.setOnClick(() -> va.setValue(this.maxCount()));
            (this.buttons = new Button[3][3])[0] = new Button[]{va.decButton, this.cancelButton, this.closeButton};
            this.buttons[1] = new Button[]{va.incButton, this.cancelButton, this.closeButton};
            this.buttons[2] = new Button[]{this.confirmButton, this.cancelButton, this.closeButton};
            // Initial focus is buttons[1][1], the cancelButton.
            this.row = 1;
            this.column = 1;
            if (pokemon != null) {
                Label subtitle = new Label(Strings4.formatArgs(8045, new String[]{seedRef.getName(), pokemon.getName()}));
                // Each addRow call receives the group before it, so the horizontal arrangement is
                // chained row by row with 15-unit spacing, and the cancel and close buttons share
                // the final parallel group.
                ChildGroup header = this.layout.parallelGroup().addGap(15);
                ChildGroup slots = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{s, h}, header, 15);
                ChildGroup title = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{subtitle}, slots, 15);
                ChildGroup amount = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{va, this.confirmButton}, title, 15);
                this.layout.setHorizontalGroup(LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{this.adjuster}, amount, 15)
                        .addGroup(this.layout.parallelGroup().addWidgets(this.cancelButton, this.closeButton)).addGap());
                // The vertical groups repeat the same row order, with the cancel and close buttons
                // stacked at the bottom.
                this.layout.setVerticalGroup(this.layout.sequentialGroup()
                        .addGroup(this.layout.parallelGroup().addGap().addWidget(s).addGap().addWidget(h).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(subtitle).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(va, this.confirmButton).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(this.adjuster).addGap())
                        .addGroup(this.layout.sequentialGroup().addWidget(this.cancelButton).addWidget(this.closeButton)));
            } else {
                // Without a target only the item widget is shown, and the subtitle is formatted
                // from the item name alone.
                Label subtitle = new Label(Strings4.format(8046, seedRef.getName()));
                ChildGroup header = this.layout.parallelGroup().addGap(15);
                ChildGroup slots = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{h}, header, 15);
                ChildGroup title = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{subtitle}, slots, 15);
                ChildGroup amount = LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{this.valueAdjuster, this.confirmButton}, title, 15);
                this.layout.setHorizontalGroup(LayoutUtil.addRow(this.layout.sequentialGroup(), new Widget[]{this.adjuster}, amount, 15)
                        .addGroup(this.layout.parallelGroup().addWidgets(this.cancelButton, this.closeButton)).addGap());
                this.layout.setVerticalGroup(this.layout.sequentialGroup()
                        .addGroup(this.layout.parallelGroup().addGap().addWidget(h).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(subtitle).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(this.valueAdjuster, this.confirmButton).addGap())
                        .addGroup(this.layout.parallelGroup().addGap().addWidgets(this.adjuster).addGap())
                        .addGroup(this.layout.sequentialGroup().addWidget(this.cancelButton).addWidget(this.closeButton)));
            }
            addWindow(this.layout);
            this.built = true;
            // Focus must follow the window being added, because selectedButton reads the grid that
            // was just filled.
            EventBus.focus(this.selectedButton());
        } else {
            // Immediate path: the quantity is 1 and the flag is true; useItem then closes the
            // dialog without any window having been built.
            va.setValue(1);
            this.useItem(true);
        }
    }

    @Override
    public final void onShow() {
        // layout is still null on the immediate-use and early-close paths, so only the base
        // behaviour runs there.
        if (this.layout == null) {
            super.onShow();
        } else {
            EventBus.focus(this.layout);
            if (GameClient.isSandboxOrMobile()) {
                // On sandbox or mobile the window is maximized and packed, then centred, instead
                // of using the base placement.
                this.maximize();
                this.layout.pack();
                this.layout.setAlignment(Alignment.CENTER);
            } else {
                super.onShow();
            }
        }
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        if (KeyUtil.isKeyType(event.type) && event.isDown()) {
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_LEFT)) {
                // The neighbour is taken only if both indices are in range; at a grid edge focus
                // stays put, but the key is still reported as handled.
                Button target = this.column - 1 >= 0 && this.column - 1 < this.buttons.length && this.row >= 0 && this.row < this.buttons[this.column - 1].length
                        ? this.buttons[this.column - 1][this.row]
                        : null;
                if (target != null) {
                    this.column = this.column - 1;
                    this.row = this.row;
                    EventBus.focus(this.selectedButton());
                }

                return true;
            }

            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_RIGHT)) {
                Button target = this.column + 1 >= 0 && this.column + 1 < this.buttons.length && this.row >= 0 && this.row < this.buttons[this.column + 1].length
                        ? this.buttons[this.column + 1][this.row]
                        : null;
                if (target != null) {
                    this.column = this.column + 1;
                    this.row = this.row;
                    EventBus.focus(this.selectedButton());
                }

                return true;
            }

            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
                Button target = this.column >= 0 && this.column < this.buttons.length && this.row - 1 >= 0 && this.row - 1 < this.buttons[this.column].length
                        ? this.buttons[this.column][this.row - 1]
                        : null;
                if (target != null) {
                    this.column = this.column;
                    this.row = this.row - 1;
                    EventBus.focus(this.selectedButton());
                }

                return true;
            }

            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
                Button target = this.column >= 0 && this.column < this.buttons.length && this.row + 1 >= 0 && this.row + 1 < this.buttons[this.column].length
                        ? this.buttons[this.column][this.row + 1]
                        : null;
                if (target != null) {
                    this.column = this.column;
                    this.row = this.row + 1;
                    EventBus.focus(this.selectedButton());
                }

                return true;
            }

            // Runs every onActivate action of the focused button, the same actions a click would
            // trigger.
            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_A)) {
                if (this.selectedButton() != null) {
                    ArrayUtil.runAll(this.selectedButton().action.onActivate);
                }

                return true;
            }

            if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
                this.close();
                return true;
            }
        }

        // Events that are not key-downs, or that match no bound key, fall through to the base
        // handler.
        return super.handleInput(event);
    }

    public final void close() {
        GameHud hud = GameHud.instance;
        // Any open game-over window on the HUD is disposed and cleared before the host is told the
        // dialog closed.
        if (hud.gameOverWindow != null) {
            hud.gameOverWindow.dispose();
            hud.gameOverWindow = null;
        }

        if (this.host != null) {
            this.host.onClose();
        }
    }

    /**
     * Returns null instead of throwing when row or column is out of range.
     */
    public final Button selectedButton() {
        return this.column >= 0 && this.column < this.buttons.length && this.row >= 0 && this.row < this.buttons[this.column].length
                ? this.buttons[this.column][this.row]
                : null;
    }

    /**
     * The quantity is the adjuster's value cast to short, and flag is passed through unchanged:
     * true on the immediate path, false from the picker button.
     */
    public final void useItem(boolean flag) {
        if (this.target == null) {
            // Without a target the command carries 0 in place of a unit id.
            GameClient.gameHandle.performCommand(this.seed.def.priority, this.seed.def.id, 0, (short) this.valueAdjuster.value, this.slotIndex, (byte) 0, flag);
        } else {
            GameClient.gameHandle.performCommand(this.seed.def.priority, this.seed.def.id, this.target.id, (short) this.valueAdjuster.value, this.slotIndex, (byte) 0, flag);
        }

        this.close();
    }

    /**
     * Branches are checked in a fixed order (stat effect, levelGain, flat experience, the two
     * upgrade codes, healing, PP, happiness), and the first field that is set decides the count.
     */
    public final int maxCount() {
        Item2 def = this.seed.type;
        int count = 0;
        short code = EffectCodes.decode(def);
        Group eff = def.statusEffect;
        byte condition = def.levelGain;
        int flat = def.spriteId;
        byte atk = def.ppGain;
        if (eff != null) {
            short curRaise = this.target.source.getTotalEvExcept(-1);
            short perItem = def.statusValue;
            short curStatus = this.target.source.getEvFor(eff);
            // 510 bounds the total raise, 252 the raise of a single stat
            if (perItem > 0) {
                // Example: perItem 10, total raise 500 and this stat at 240 give up = ceil(10/10)
                // = 1 and down = ceil(12/10) = 2, so the result is 1.
                int upRemaining = (int) Math.ceil((510 - curRaise) / (double) perItem);
                if (upRemaining > 0) {
                    count = upRemaining;
                }
                int downRemaining = (int) Math.ceil((252 - curStatus) / (double) perItem);
                return count <= downRemaining ? count : downRemaining;
            } else {
                // A negative perItem lowers the stat. For example, a stat of 25 with perItem -10
                // needs ceil(2.5) = 3 uses to reach zero.
                int downRemaining = (int) Math.ceil((double) curStatus / (perItem * -1));
                return downRemaining <= 0 ? count : downRemaining;
            }
        } else if (condition != 0) {
            byte curCondition = this.target.source.statusFlags;
            // Counts steps up to 100, and returns 1 once the value is already at 100 or above; for
            // example, 97 with levelGain 1 gives 3.
            return curCondition >= 100 ? 1 : (int) Math.ceil((double) (100 - curCondition) / condition);
        } else if (flat != 0) {
            // Clamping to 99 keeps level + 1 at 100 or less. Example: cap 50, expForLevel(51) =
            // 125000, experience 120000 and flat 1000 give 5.
            byte level = (byte) MathUtils.clamp(GameClient.gameHandle.bagState.getLevelCap(GameClient.gameHandle.playerState.badges), 0, 99);
            return (int) Math.ceil((double) (this.target.stats.growthRate.expForLevel(level + 1) - this.target.source.experience) / flat);
        } else if (code == 1194) {
            byte max = 8;
            byte cur = GameClient.gameHandle.playerState.bagUpgrades;
            // Upgrade items count the steps left to the fixed maximum, and return 0 once it is
            // reached.
            return cur >= max ? 0 : max - cur;
        } else if (code == 1120) {
            byte max = 20;
            byte cur = GameClient.gameHandle.playerState.boxUpgrades;
            return cur >= max ? 0 : max - cur;
        } else {
            short hp = def.hpRestore;
            if (hp > 0 || def.statusCure != 0) {
                int max = 0;
                // A single use is counted when both hpEv and statusCure are nonzero, even if no
                // healing is needed.
                if (this.target.source.hpEv != 0 && def.statusCure != 0) {
                    max = 1;
                }

                if (hp > 0) {
                    if (def.percentHeal) {
                        // For percent heals the amount becomes a share of the HP stat; for
                        // example, 25 percent of 200 is 50.
                        hp = (short) (this.target.cardView.getStat(Group.HP) * hp / 100);
                    }

                    // Example: HP stat 200, friendship 50 and 20 per use give ceil(150/20) = 8.
                    // The lower bound is the status-cure minimum, and the upper bound is 9999.
                    max = (short) MathUtils.clamp((int) Math.ceil((double) (this.target.cardView.getStat(Group.HP) - this.target.source.friendship) / hp), max, 9999);
                }

                return max;
            } else if (atk > 0) {
                int remaining = 0;
                // MONSTER items use the largest need over all move slots, since one item applies
                // to every move.
                if (def.getUseType(false) == UseType.MONSTER) {
                    short[] moves = this.target.source.moves;

                    for (int slot = 0; slot < moves.length; ++slot) {
                        short moveId = moves[slot];
                        MoveInfo eraRef = MoveRegistry.getInstance().getMove(moveId);
                        short needed = (short) MathUtils.clamp((int) Math.ceil((double) (this.target.source.scaledStat(slot, eraRef.form) - this.target.source.moveUsed[slot]) / atk), remaining, 9999);
                        if (needed > remaining) {
                            remaining = needed;
                        }
                    }
                } else {
                    // Use types other than MONSTER and SKILL count as a single use.
                    if (def.getUseType(false) != UseType.SKILL) {
                        return 1;
                    }

                    final Creature creatureRef = this.target.source;
                    // SKILL items look only at the move in slotIndex.
                    short movesSlot = creatureRef.moves[this.slotIndex];
                    final MoveInfo eraRef = MoveRegistry.getInstance().getMove(movesSlot);
                    byte ppMax = this.target.source.scaledStat(this.slotIndex, eraRef.form);
                    remaining = (short) MathUtils.clamp((int) Math.ceil((double) (ppMax - this.target.source.moveUsed[this.slotIndex]) / atk), remaining, 9999);
                }

                return remaining;
            } else {
                short maxLevelStack = this.itemDef.happinessAmount;
                if (maxLevelStack == 0) {
                    return 0;
                }
                Creature source = this.target.source;
                // When nature equals invertKind the amount counts down from the current value;
                // otherwise it counts up to 255. Example: 200 with amount 10 in the upward case
                // gives ceil(55/10) = 6.
                int levels = (int) Math.ceil((double) (source.nature == this.itemDef.invertKind ? source.happiness : 255 - source.happiness) / maxLevelStack);
                return levels <= 0 ? 0 : levels;
            }
        }
    }

    /**
     * Preview for the adjuster's current quantity, built from the same item fields maxCount tests;
     * each section is appended independently, so one item can add several lines.
     */
    public final String buildDescription() {
        StringBuilder sb = new StringBuilder();
        int uses = this.valueAdjuster.value;
        Item2 itemRef = this.seed.type;
        Group eff;
        if ((eff = this.itemDef.statusEffect) != null) {
            int cur = this.target.source.getEvFor(eff);
            int limit = 510 - this.target.source.getTotalEvExcept(-1);
            int newRaise;
            // Example: statusValue 10, three uses, total raise 500 and this stat at 100 give limit
            // 10 and newRaise 10; room becomes 152, so the shown change is +10.
            if ((newRaise = MathUtils.clamp(this.itemDef.statusValue * uses, -this.target.source.getTotalEvExcept(-1), limit)) > 0) {
                cur = 252 - cur;
            }

            // For a decrease, cur stays the stat's current value. For example, -30 on a stat of 25
            // is clamped to -25, which appends " -25".
            int change = MathUtils.clamp(newRaise, -cur, cur);
            sb.append("\n").append(Strings4.get(1817 + eff.index)).append(change > 0 ? " +" : " ").append(change);
        }

        int totalExp;
        if ((totalExp = this.itemDef.spriteId * uses) != 0) {
            GrowthRate curve;
            byte levelCap;
            // The cap is clamped to 100, but as in maxCount the threshold read is at most level 100's.
            int total = (curve = this.target.stats.growthRate).expForLevel(Math.min(levelCap = (byte) MathUtils.clamp(GameClient.gameHandle.bagState.getLevelCap(GameClient.gameHandle.playerState.badges), 0, 100), 99) + 1) - this.target.source.experience;
            // Example: cap 50, level 48, experience 100000 and expForLevel(51) = 125000 give total
            // 25000, so 30 uses of 1000 are cut to a heal of 25000.
            int heal = MathUtils.clamp(totalExp, 0, total);
            int healedTotal = this.target.source.experience + heal;
            byte potentialLevel = 100;

            // Walks down from level 100 to the highest level whose threshold the new experience
            // reaches, and falls back to 1 below that.
            while (potentialLevel > 0 && curve.expForLevel(potentialLevel) > healedTotal) {
                --potentialLevel;
            }

            if (potentialLevel <= 0) {
                potentialLevel = 1;
            }

            byte level = this.target.source.statusFlags;
            // The gain is limited by the cap. In the example the walk stops at 51 and the gain is
            // clamp(3, 0, 2) = 2.
            int newLevel = MathUtils.clamp(potentialLevel - level, 0, levelCap - level);
            sb.append("\n").append(Strings4.format(101422, NumberFormat.getInstance().format((long) heal)));
            if (newLevel > 0) {
                sb.append("\n").append(Strings4.format(101423, Integer.toString(newLevel)));
            }

            // Extra notice when a real cap below 100 swallows part of the chosen experience, as
            // the 30000 against 25000 in the example does.
            if (levelCap < 100 && total < totalExp) {
                sb.append("\n").append(Strings4.get(101424));
            }
        }

        short mindCourse;
        if ((mindCourse = EffectCodes.decode(this.itemDef)) == 1194) {
            // Each bag upgrade shows 3 per use, and each box upgrade shows 60 per use.
            sb.append("\n").append(Strings4.format(4020, Integer.toString(uses * 3)));
        } else if (mindCourse == 1120) {
            sb.append("\n").append(Strings4.format(4021, Integer.toString(uses * 60)));
        }

        short hp;
        if ((hp = itemRef.hpRestore) > 0 || itemRef.statusCure != 0) {
            if (hp > 0) {
                short maxHp = this.target.cardView.getStat(Group.HP);
                if (itemRef.percentHeal) {
                    hp = (short) (maxHp * hp / 100);
                }

                // Healing is shown as at most the gap between the HP stat and friendship, which is
                // the same gap maxCount divides.
                int healed = MathUtils.clamp(hp * uses, 0, maxHp - this.target.source.friendship);
                // Unlike the other sections, this line is appended without a leading newline.
                sb.append(Strings4.format(1426, "+" + healed));
            }

            if (this.target.source.hpEv != 0 && itemRef.statusCure != 0) {
                sb.append("\n").append(Strings4.get(3523));
            }
        }

        short maxDiff;
        if ((maxDiff = this.itemDef.happinessAmount) != 0) {
            Creature source = this.target.source;
            if (source.nature == this.itemDef.invertKind) {
                // The negated amount turns the section into a decrease, matching the downward
                // count in maxCount.
                maxDiff *= -1;
            }

            int pct = source.happiness;
            if (maxDiff > 0) {
                pct = 255 - pct;
            }

            int change;
            // Negating values below 1 leaves a non-negative magnitude, because the sign is printed
            // separately.
            if ((change = MathUtils.clamp(maxDiff * uses, -pct, pct)) < 1) {
                change *= -1;
            }

            // Example: happiness 200, amount 10 and three uses give room 55 and change 30, shown
            // as "+11.8%" of 255.
            double value = change / 255.0 * 100.0;
            sb.append("\n").append(Strings4.get(1811)).append(maxDiff > 0 ? " +" : " -").append(percentFormat.format(value)).append("%");
        }

        return sb.toString();
    }
}
