package app.ui;

/**
 * Battle action that puts a unit into a target slot of the shared battle state and reports it.
 * apply releases any occupant of that slot, stores the unit, marks the action done and clears the
 * battle window's busy flag. It then chooses a message by side and game mode and shows it. After
 * that it queues a BattleEventTask, adds a status task when the unit has status flags, and
 * refreshes the unit's panel. isDone stays false until apply has run.
 */
public final class ClaimAction extends Action {

    public ActionTarget position;

    public Unit3 unit;
    public GameMode mode;
    /**
     * Set only by apply; isDone reports it.
     */
    public boolean done = false;

    public ClaimAction(Unit3 unit, ActionTarget target, GameMode mode) {
        this.unit = unit;
        this.position = target;
        this.mode = mode;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    /*
     * Places the claiming unit into the target slot, overwriting any existing occupant.
     * The previous occupant is detached first. Side and mode determine the feedback message.
     */
    @Override
    public final void apply() {
        // A target row equal to the local side id counts as the player's own side.
        boolean isAlly = this.position.row == GameClient.world.getSideId();
        // 11 is the default message index, kept when the opposing slot is empty or its unit has at
        // least 75% HP.
        short targetChara = 11;

        BattleState world = GameClient.world;
        byte row = this.position.row;
        byte col = this.position.column;
        Unit3 source = this.unit;
        Unit3 prev;
        // The old occupant is released before the slot is overwritten.
        if ((prev = world.slots[row][col]) != null) {
            prev.release();
        }
        world.slots[row][col] = source;

        ActionQueue queue;
        (queue = GameClient.clientHolder.battleScreen.window).setBusy(false);
        done = true;
        this.unit.getClass();
        String debugText;
        // Own side in cooperative mode: message 17 names the kind of the row's battler entry at
        // that column, then the unit.
        if (isAlly && this.mode == GameMode.COOPERATIVE_PLAYERS) {
            Unit slotInfo;
            byte infoRow = this.position.row;
            if (infoRow >= 0 && infoRow <= GameClient.world.battlers.length) {
                slotInfo = GameClient.world.battlers[infoRow].select(this.position.column);
            } else {
                slotInfo = null;
            }
            debugText = Strings4.format(
                    (byte) 2,
                    Category2.MESSAGES,
                    15, 17,
                    new String[]{
                            slotInfo.getKind(),
                            this.unit.getName(true)
                    });
        } else if (isAlly) {
            Unit3 unitInPos;
            // The unit in the same column of the inverted row decides which message index is used.
            if ((unitInPos = GameClient.world.getSlot(BattleState.invert(this.position.row), this.position.column)) == null) {
                targetChara = 11;
            } else {
                // The index follows HP against state.starCount: at least 75% gives 11, at least
                // 50% gives 21, at least 25% gives 22, and lower gives 24. Example: starCount 100
                // and HP 60 fails the 75 check and passes the 50 check, giving 21.
                if (unitInPos.getHp() >= unitInPos.state.starCount * 0.75) {
                    targetChara = 11;
                } else if (unitInPos.getHp() >= unitInPos.state.starCount * 0.5) {
                    targetChara = 21;
                } else if (unitInPos.getHp() >= unitInPos.state.starCount * 0.25) {
                    targetChara = 22;
                } else {
                    targetChara = 24;
                }
            }

            debugText = Strings4.format(
                    (byte) 2,
                    Category2.MESSAGES,
                    15, targetChara,
                    new String[]{
                            this.unit.getDisplayName()
                    });
        } else if (this.mode == GameMode.WILD) {
            String targetDesc = "";
            boolean showDragon = false;

            Unit3 pivotPartner = null;
            Unit3 regularPartner = null;
            Unit3[] allyUnits = GameClient.world.slots[this.position.row];

            // The last living non-claimant whose gender is not REGULAR becomes the pivot partner,
            // and the first REGULAR one is kept as a fallback.
            for (Unit3 partner : allyUnits) {
                if (partner != null && !partner.state.isDead() && partner != this.unit) {
                    if (partner.state.stats.gender != UnitRole.REGULAR) {
                        pivotPartner = partner;
                    } else if (regularPartner == null) {
                        regularPartner = partner;
                    }
                }
            }

            if (pivotPartner != null) {
                // Species 1000, 1001, 1002 or 1023 selects text 5037.
                switch (pivotPartner.getSpeciesId()) {
                    case 1001:
                    case 1002:
                    case 1000:
                    case 1023:
                        showDragon = true;
                }

                targetDesc = pivotPartner.getName(true);
            } else if (regularPartner != null) {
                targetDesc = regularPartner.getName(true);
            }

            // Text choice: 5037 for those species, 5036 when a partner name was found, otherwise
            // message 1 naming only the unit.
            if (showDragon) {
                debugText = Strings4.formatText(
                        5037,
                        new String[]{
                                targetDesc,
                                this.unit.getName(true)
                        });
            } else if (!targetDesc.isEmpty()) {
                debugText = Strings4.formatText(
                        5036,
                        new String[]{
                                targetDesc,
                                this.unit.getName(true)
                        });
            } else {
                debugText = Strings4.format(
                        (byte) 2,
                        Category2.MESSAGES,
                        15, 1,
                        new String[]{
                                this.unit.getName(true)
                        });
            }
        } else {
            // Opposing side in any mode other than wild uses message 17, the same form as the
            // cooperative branch.
            Unit slotInfo;
            byte infoRow = this.position.row;
            if (infoRow >= 0 && infoRow <= GameClient.world.battlers.length) {
                slotInfo = GameClient.world.battlers[infoRow].select(this.position.column);
            } else {
                slotInfo = null;
            }
            debugText = Strings4.format(
                    (byte) 2,
                    Category2.MESSAGES,
                    15, 17,
                    new String[]{
                            slotInfo.getKind(),
                            this.unit.getName(true)
                    });
        }
        queue.showMessage(debugText);

        // The event task goes through enqueue, while the status task is added directly to the
        // pending list.
        queue.enqueue(new BattleEventTask(GameClient.world, this.unit, isAlly, this.mode));
        if (this.unit.getStatusFlags() != 0) {
            UnitStatusTask avatar;
            queue.pending.add(avatar = new UnitStatusTask(GameClient.world, null, this.unit));

        }

        BattleUnitPanel panel;
        // A panel is refreshed only if the queue has one for this unit, and it is shown with the
        // unit's current HP.
        if ((panel = queue.findPanel(this.unit)) != null) {
            short hp;
            panel.setUnit(this.unit, false, hp = this.unit.getHp());

            panel.setVisible(true);
        }
    }

    @Override
    public final int getPriority() {
        return 8;
    }

}
