/*
 * Shows one slot of a Team as a button: the unit at slotIndex, its status icons, a health bar and,
 * on large layouts, a radial progress ring. It also turns mouse and key input into drag, click and
 * long-press actions. The slot keeps no unit of its own: getMonster looks it up in group by
 * slotIndex on each call, so updateFromGroup must run after the team changes to refresh icons,
 * label and health. layoutChildren then places those children using the same inputs: compact, the
 * owner kind, and whether GameClient reports sandbox or mobile. handleInput drives the dragging
 * flag through the SlotDragListener, while handleClick routes quick moves to the breed, trade,
 * info or party windows of GameHud, and dispose sets removed so later updates stop re-adding the
 * health bar.
 */
package app.ui;

// 몬스터 슬롯. 드래그/클릭 입력과 아이콘 레이아웃 처리

public class MonsterSlot
        extends ButtonActor
        implements Comparable {

    /**
     * Replaced by updateFromGroup, and read by getMonster, getGroupType and layoutChildren for the
     * owner kind.
     */
    public Team group;
    // 슬롯이 속한 그룹

    public Label label;

    /**
     * Six 16x16 children built in the constructor; updateFromGroup picks or clears the frames of
     * each, and layoutChildren moves neighbours along only when one of them has a nonzero scaled
     * size.
     */
    public DelegatingFilter itemSlot;
    public DelegatingFilter levelSlot;
    public DelegatingFilter iconSlot;
    // 아이콘 슬롯들

    public DelegatingFilter segmentSlot;
    public DelegatingFilter statSlot;
    public DelegatingFilter extraSlot;
    // 추가 아이콘 슬롯

    public ProgressBar healthBar;
    /**
     * Created only for owner ordinal 1 on large layouts and set to null by dispose, so each use of
     * it in this class checks for null first.
     */
    public RadialProgress radialProgress;
    // 체력 바. 큰 레이아웃의 일부 그룹에서는 원형 프로그레스 추가

    public SlotDragListener listener;
    // 드래그 이벤트 리스너


    public short slotIndex;
    // 그룹 내 슬롯 위치

    public boolean removed;
    // dispose 이후 true

    public boolean compact;
    // 컴팩트 레이아웃 여부

    public boolean selectable = true;
    // 선택 가능 여부

    public boolean selected2 = false;
    // 선택 상태

    public Runnable clickAction;
    // 클릭 콜백

    public int anchorX;
    public int anchorY;

    public MonsterSlot partner;

    /**
     * Set by a type 6 press when not already dragging, and cleared by the next mouse up or by
     * resetState; while it is true, handleInput passes every mouse event to the listener.
     */
    public boolean dragging;
    // 드래그 중 상태

    public boolean locked;
    // 잠금 슬롯 여부

    public long lastClickTime = 0L;
    // 더블클릭 판정용 마지막 입력 시간


    public static final PathOptions DRAG_ACTIVE = PathOptions.of("dragActive");
    /**
     * Keys for stateTable; this class itself only clears FILTERED, OBEY and BATTLEBOX, in
     * updateFromGroup when the slot is empty.
     */
    public static final PathOptions DROP_OK = PathOptions.of("dropOk");
    public static final PathOptions DROP_BLOCKED = PathOptions.of("dropBlocked");
    public static final PathOptions FILTERED = PathOptions.of("filtered");
    public static final PathOptions OBEY = PathOptions.of("obey");
    public static final PathOptions MULTISELECT = PathOptions.of("multiselect");
    public static final PathOptions MULTISELECT_ACTIVE = PathOptions.of("multiselectActive");
    public static final PathOptions BATTLEBOX = PathOptions.of("battlebox");
    // 드래그/상호작용 상태 플래그


    public MonsterSlot(Team group, short slotIndex, boolean compact) {
        // 크기: compact=58x48, TRADE=70x32, 그 외=46x40
        this(
                group,
                slotIndex,
                compact ? 58 : (group.getOwner() == ConstantsKeys.TRADE ? 70 : 46),
                compact ? 48 : (group.getOwner() == ConstantsKeys.TRADE ? 32 : 40));
        // Assigned after the delegated constructor returns, so compact is still false inside that
        // constructor; it is read later by updateFromGroup and layoutChildren.
        this.compact = compact;
    }

    // 기본 생성자: 사이즈 지정
    public MonsterSlot(Team group, short slotIndex, int width, int height) {
        super(width, height);
        // 패딩 설정
        this.getLayout().setOffset(group.getOwner() == ConstantsKeys.TRADE ? 5 : 4, -4);

        // Large layouts resize by the owner's ordinal, not by a named constant: ordinal 1 becomes
        // 100x100 at scale 2 with a ring, ordinal 2 becomes 76x76 at scale 2, and the others keep
        // the size passed in.
        if (GameClient.isSandboxOrMobile()) {
            // 큰 레이아웃: 그룹 종류(ordinal)에 따라 크기 조정
            int ordinal = group.getOwner().ordinal();
            if (ordinal == 1) {
                this.setSize(100, 100);
                this.getLayout().setScale(2.0f);
                this.getLayout().setOffset(14, 8);
                this.radialProgress = new RadialProgress();
                // 원형 프로그레스
            } else if (ordinal == 2) {
                this.setSize(76, 76);
                this.getLayout().setScale(2.0f);
                this.getLayout().setOffset(2, 2);
            }
        }

        this.setName("monster-slot");
        this.group = group;
        this.slotIndex = slotIndex;

        this.label = new Label(this);
        // 라벨 초기화

        this.healthBar = new ProgressBar(this);
        // 헬스바 초기화

        this.healthBar.setProgress(1.0f);
        // 초기 진행률 100%
        this.healthBar.setName("slot-health-progressbar");

        // All six share the 16x16 cell; the branch below then resizes or scales their sprites for
        // the large layout.
        this.itemSlot = new DelegatingFilter(this, 16, 16);
        this.iconSlot = new DelegatingFilter(this, 16, 16);
        this.statSlot = new DelegatingFilter(this, 16, 16);
        this.extraSlot = new DelegatingFilter(this, 16, 16);
        this.segmentSlot = new DelegatingFilter(this, 16, 16);
        this.levelSlot = new DelegatingFilter(this, 16, 16);
        // DelegatingFilter 초기화. 16x16 셀

        this.segmentSlot.getSpriteHelper().setRegionFrames(SpriteRegistry.getInstance().getBlankTile());
        // 기본 빈 타일

        if (GameClient.isSandboxOrMobile()) {

            // On large layouts the segment marker gets a 17x14 cell and sprite, the level sprite
            // is 15x15, and the four other icons are scaled 1.5x; otherwise only the segment
            // sprite is set, to 13x10.
            this.segmentSlot.setCell(17, 14);
            this.segmentSlot.getSpriteHelper().setSize(17, 14);

            this.levelSlot.getSpriteHelper().setSize(15, 15);

            this.iconSlot.getSpriteHelper().setScale(1.5f);
            this.statSlot.getSpriteHelper().setScale(1.5f);
            this.extraSlot.getSpriteHelper().setScale(1.5f);
            this.itemSlot.getSpriteHelper().setScale(1.5f);
            // 1.5배 스케일

        } else {

            this.segmentSlot.getSpriteHelper().setSize(13, 10);

        }

        this.segmentSlot.setShown(false);
        // 기본 숨김

        this.addChild(this.itemSlot);
        this.addChild(this.segmentSlot);
        this.addChild(this.levelSlot);
        this.addChild(this.iconSlot);
        this.addChild(this.extraSlot);
        this.addChild(this.statSlot);

        // This call works only because group and slotIndex were assigned above; it depends on them
        // being set first.
        UnitCard monster = this.getMonster();
        // 현재 몬스터

        if (group.getOwner().isSupported() && GameClient.isNotSandbox() && monster != null && !monster.isHidden()) {
            this.addChild(this.healthBar);
        }
        // 지원 그룹 + 숨겨지지 않은 몬스터가 있을 때만 체력바 추가

        this.label.setName("label-dark");
        this.addChild(this.label);

        this.inputEnabled = true;
    }

    // 인벤토리 표시/숨김 전환
    public final void setInventoryVisible(boolean value) {
        // The state change goes to action only while the slot holds a unit; for an empty slot the
        // call does nothing.
        if (this.getMonster() != null) {
            this.action.onStateChanged(value);
        }
    }

    // 레이아웃 region frame 설정 (슬롯 배경 텍스처)
    public final void setEventHandler(TextureRegionAsset frame) {
        // Only replaces the background frames on layout; no other state changes.
        this.layout.setRegionFrames(frame);
    }

    // 슬롯 상태 새로고침
    public void refreshFromSlot(UnitCard monster) {
        // Refreshes by re-reading the unit from group at slotIndex, through updateFromGroup with
        // the current team.
        this.updateFromGroup(this.group);
    }

    // 그룹 데이터 기반 슬롯 시각 업데이트
    public void updateFromGroup(Team group) {
        // Stored first so that getMonster below looks slotIndex up in the new team rather than the
        // old one.
        this.group = group;
        // 그룹 참조 갱신

        UnitCard monster = this.getMonster();
        // 현재 몬스터

        if (monster != null) {
            // Clears locked and dragging whenever a unit is found, so a slot refreshed mid-drag
            // stops routing mouse events to the listener, and render animates it again.
            this.resetState();
        }

        // Three cases by owner: TRADE sets only the speed marker, the shiny icon and the type
        // icon; owners with showsStats get level, icons and health; any other owner changes no
        // child and only reaches the onChange callbacks and the empty-slot reset below.
        ConstantsKeys owner = group.owner;
        if (owner == ConstantsKeys.TRADE) {
            if (monster != null) {
                this.segmentSlot.setShown(monster.source.hasBaseSpeed());

                if (monster.source.isShinyFlag()) {
                    this.iconSlot.spriteHelper
                            .setRegions(StatusIconSet.getInstance().shinyTexture(monster.source.isFlagEight()));
                } else {
                    // Frames are cleared rather than left as they are, so an icon from the unit
                    // previously in this slot does not linger.
                    this.iconSlot.spriteHelper.clearFrames();
                }

                // Any nonempty types array shows the single item texture; the number of entries
                // beyond zero does not matter.
                if (monster.source.types.length > 0) {
                    this.statSlot.spriteHelper.setRegions(StatusIconSet.getInstance().itemTexture);
                } else {
                    this.statSlot.spriteHelper.clearFrames();
                }
            }
        } else if (owner.showsStats) {
            if (monster != null) {
                this.segmentSlot.setShown(monster.source.hasBaseSpeed());

                if (monster.source.hpEv != 0) {
                    // hpEv is rounded with Creature.roundPowerOfTwo before it picks the level
                    // texture, and a zero hpEv clears the icon; updateLevelIcon applies the same
                    // rule.
                    this.levelSlot.spriteHelper.setRegions(StatusIconSet.getInstance().levelTexture(Creature.roundPowerOfTwo(monster.source.hpEv)));
                } else {
                    this.levelSlot.spriteHelper.clearFrames();
                }

                // Only the compact layout sets the item, shiny, type and flag icons and the label
                // here; the non-compact stats layout keeps whatever those icons held and updates
                // only the level icon, the speed marker and health.
                if (this.compact) {
                    // The same flag later hides the health bar and puts the ring into the first
                    // colour band.
                    if (monster.source.isAbilityOne()) {
                        // 아이콘과 라벨 모두 숨김
                        this.itemSlot.spriteHelper.clearFrames();
                        this.iconSlot.spriteHelper.clearFrames();
                        this.statSlot.spriteHelper.clearFrames();
                        this.extraSlot.spriteHelper.clearFrames();
                        this.label.setText("");

                        this.segmentSlot.setShown(false);

                    } else {

                        // A non-negative risk level is used directly as an index into icons; a
                        // negative one clears the item icon.
                        if (monster.getRiskLevel() >= 0) {
                            this.itemSlot.spriteHelper.setRegions(new Frame[] {
                                    StatusIconSet.getInstance().icons[monster.getRiskLevel()]});
                        } else {
                            this.itemSlot.spriteHelper.clearFrames();
                        }

                        if (monster.source.isShinyFlag()) {
                            this.iconSlot.spriteHelper.setRegions(StatusIconSet.getInstance().shinyTexture(monster.source.isFlagEight()));
                        } else {
                            this.iconSlot.spriteHelper.clearFrames();
                        }

                        if (monster.source.types.length > 0) {
                            this.statSlot.spriteHelper.setRegions(StatusIconSet.getInstance().itemTexture);
                        } else {
                            this.statSlot.spriteHelper.clearFrames();
                        }

                        // isFlagTwo shows the flag texture in extraSlot, which layoutChildren
                        // places at the top right of the slot.
                        if (monster.source.isFlagTwo()) {
                            this.extraSlot.spriteHelper.setRegions(StatusIconSet.getInstance().flagTexture);
                        } else {
                            this.extraSlot.spriteHelper.clearFrames();
                        }

                        // The raw statusFlags number is shown as the label only on large layouts;
                        // on the fixed layout the label is left as it was.
                        if (GameClient.isSandboxOrMobile()) {
                            // 상태값을 라벨에 표시
                            this.label.setText(String.valueOf(monster.source.statusFlags));
                        }

                        this.segmentSlot.setShown(monster.source.hasBaseSpeed());
                    }
                }

                // Float division: a friendship of 30 over a getDamage of 120 gives 0.25. A zero
                // denominator gives Infinity or NaN instead of throwing.
                float hpProgress = (float) monster.source.friendship / monster.cardView.getDamage(Group.HP);
                // 현재 HP / 최대 HP 비율

                if (this.radialProgress != null) {

                    // Cleared on each update, so the tint set in the zero branch goes away once
                    // the ratio is above zero again.
                    this.layout.colorFilter = null;
                    // 텍스처 오버라이드 초기화

                    // HP 비율에 따른 색상
                    if (hpProgress > 0.5 || monster.source.isAbilityOne()) {
                        this.radialProgress.colorValue.set(785150431);

                    } else if (hpProgress > 0.2) {
                        this.radialProgress.colorValue.set(-207875361);

                    } else if (hpProgress > 0.0f) {
                        this.radialProgress.colorValue.set(-414434081);

                    } else if (hpProgress == 0.0f) {
                        this.radialProgress.colorValue.set(-1688619297);

                        // The ring receives a tiny positive value rather than 0, as the empty-slot
                        // reset below also does.
                        hpProgress = 0.00001f;
                        // 진행률 0에 가깝게

                        this.layout.colorFilter = new ColorValue(-1325400065);

                    }

                    this.radialProgress.progress = hpProgress;
                    this.radialProgress.refresh();
                    // 원형 프로그레스 업데이트

                } else if (monster.source.friendship > 0 && hpProgress < 0.13f) {
                    hpProgress = 0.13f;
                    // 최소 비율 13%
                }

                this.healthBar.setProgress(hpProgress);
                // 헬스바 진행률 업데이트
                this.healthBar.setShown(!monster.source.isAbilityOne());
                // The bar may have been removed by the empty-slot branch, or never added by the
                // constructor. It is re-inserted as the last child unless dispose has run.
                if (GameClient.isNotSandbox() && !monster.source.isAbilityOne() && this.indexOf(this.healthBar) < 0) {
                    // 체력바가 빠져 있으면 다시 추가
                    if (!this.removed) {
                        this.insertChild(this.healthBar, this.getChildCount());
                    }
                }
            } else {
                // 빈 슬롯. 아이콘 클리어
                this.itemSlot.spriteHelper.clearFrames();
                this.extraSlot.spriteHelper.clearFrames();
                this.statSlot.spriteHelper.clearFrames();
                this.iconSlot.spriteHelper.clearFrames();
                this.levelSlot.spriteHelper.clearFrames();
                this.label.setText("");
                this.segmentSlot.setShown(false);
                if (GameClient.isNotSandbox()) {
                    // Removed only outside sandbox; a later update for a filled slot puts it back
                    // through the re-insert step above.
                    this.removeChild(this.healthBar);
                }
            }
        }

        // Runs the onChange callbacks on action for every owner, filled or empty, after the
        // children are updated.
        ArrayUtil.runAll(this.action.onChange);
        // 시각 업데이트 트리거

        if (monster == null) {
            // 빈 슬롯: 상태 플래그 초기화
            TimedStateTable states = this.stateTable;
            states.setFlag(FILTERED, false);
            states.setFlag(OBEY, false);
            states.setFlag(BATTLEBOX, false);

            if (this.radialProgress != null) {
                this.radialProgress.progress = 0.0001f;
                this.radialProgress.refresh();
            }
        }
    }

    // 레벨 아이콘만 업데이트
    public void updateLevelIcon() {
        // Same level rule as the showsStats update, but applied for any owner and touching nothing
        // else; an empty slot or a zero hpEv clears the icon.
        UnitCard monster = this.getMonster();
        if (monster != null) {

            if (monster.source.hpEv != 0) {
                this.levelSlot.spriteHelper.setRegions(StatusIconSet.getInstance().levelTexture(Creature.roundPowerOfTwo(monster.source.hpEv)));
                return;
            }
        }
        this.levelSlot.spriteHelper.clearFrames();
    }

    // 슬롯 인덱스 조회
    public short getSlotIndex() {
        return this.slotIndex;
    }

    // 현재 슬롯의 몬스터 조회
    public UnitCard getMonster() {
        // Looked up on each call rather than cached, so the result follows whatever the team holds
        // at slotIndex now.
        return this.group.getBySlot(this.slotIndex);
    }

    // RadialProgress용 UV 좌표 갱신
    @Override
    public final void sendMessage(ThemeInfo p0) {
        // p0 must be a ThemeEntry, or the cast below throws.
        super.sendMessage(p0);

        if (GameClient.isSandboxOrMobile() && this.radialProgress != null) {
            // If the surface or its frame is absent, the ring keeps its current texture, and
            // render skips drawing while that texture is null.
            ViewportSurface viewRegion = ((ThemeEntry) p0).findSurface("radial-progress");
            if (viewRegion != null) {
                Frame tex = viewRegion.getSurface();
                if (tex != null) {
                    RadialProgress prog = this.radialProgress;
                    prog.texture = tex;
                    // The origin takes the frame's top-left UV, and width and height take its UV
                    // extent: a frame spanning u from 0.25 to 0.5 gives a width of 0.25.
                    float left = prog.originX = tex.u;
                    float top = prog.originY = tex.v;
                    float right = tex.u2;
                    float bottom = tex.v2;
                    prog.width = right - left;
                    // 텍스처 UV 범위 계산
                    prog.height = bottom - top;
                }
            }
        }
    }

    // 이 슬롯이 속한 그룹 타입
    public ConstantsKeys getGroupType() {
        return this.group.owner;
    }

    // 드래그/클릭 입력 처리
    @Override
    public boolean handleInput(KeyEvent input) {
        // Every mouse event ends in this branch with true, whether or not it changes any state.
        if (KeyUtil.isMouseCode(input.type)) {
            // While dragging, an up event ends the drag through onError, and any other mouse event
            // is passed to onClose.
            if (this.dragging) {
                if (input.isUp()) {
                    if (this.listener != null) {
                        this.listener.onError(this, input);
                    }
                    this.dragging = false;
                } else {
                    if (this.listener != null) {
                        this.listener.onClose(this, input);
                    }
                }
                return true;
            } else {
                // Type 6 starts a drag and is not treated as a click; type 4 becomes a click;
                // other mouse types are swallowed without effect.
                if (input.type == 6) {
                    this.dragging = true;
                    if (this.listener != null) {
                        this.listener.onOpen(this, input);
                    }
                    return true;
                }

                if (input.type == 4) {
                    this.handleClick(input);
                }

                return true;
            }
        } else {
            // Events accepted by KeyUtil.isKeyType with a nonzero count go straight to the base handler.
            if (KeyUtil.isKeyType(input.type) && input.modifiers != 0) {
                return super.handleInput(input);
            }

            ServerReport report;
            // The rest applies only when isKeyPressed matches input.keyCode against KEY_A and the
            // HUD has a serverReport; otherwise the event falls through to the base handler.
            if (ClientSettings.isKeyPressed(input.keyCode, KeyCodes.KEY_A)
                    && (report = GameHud.instance.serverReport) != null) {

                // A release with no pending report counts as a double click only if a press was
                // recorded under 500 ms before: a press at 1000 and a release at 1300 give 300, so
                // onDoubleClick runs. lastClickTime is reset either way, and a zero value means no
                // press was recorded.
                if (input.type == KeyUtil.KEY_RELEASED && report.pending == null) {

                    long lastClick = this.lastClickTime;

                    if (lastClick == 0) {
                        return true;
                    }

                    if (System.currentTimeMillis() - lastClick < 500) {
                        this.onDoubleClick();
                    }
                    this.lastClickTime = 0;
                    return true;
                }

                // A press records its time and schedules a LongPressTask half a second later; a
                // press that was already consumed is left to the checks below.
                if (input.isDown()
                        && !(input.type == KeyUtil.KEY_PRESSED && input.consumed)
                        && report.pending == null) {
                    this.lastClickTime = System.currentTimeMillis();
                    LongPressTask task = new LongPressTask(this, report);
                    TimerScheduler.getInstance().schedule(task, 0.5f);
                    return true;
                }

                // Events that are neither down nor a release go to the base handler.
                if (!input.isDown() && input.type != KeyUtil.KEY_RELEASED) {
                    return super.handleInput(input);
                }

                // A release or down event while report.pending is set ends here: lastClickTime is
                // cleared and handleError gets the slot's centre, so a 46x40 slot at (100, 50)
                // gives (123, 70). A consumed press skips this and reaches the base handler.
                if (!(input.type == KeyUtil.KEY_PRESSED && input.consumed)) {
                    this.lastClickTime = 0;
                    int cx = this.getX() + this.getWidth() / 2;
                    int cy = this.getY() + this.getHeight() / 2;
                    report.handleError(cx, cy);
                    return true;
                }
            }

            return super.handleInput(input);
        }
    }

    // 마우스 클릭 처리
    public void handleClick(KeyEvent input) {

        // Button 0 with mask 36 in modifiers does the quick move, and button 0 without it is a
        // plain click. Button 1 passes this slot to openUnitWindow only when the mask is present.
        GameHud hudScreen = GameHud.instance;
        // Each window comes from the HUD instance and may be null; each branch below checks the
        // window it uses before touching it.
        BreedWindow breedWindow = hudScreen.guildWindow;

        TradeWindow tradeWindow = hudScreen.tradeWindow;

        ServerReport serverReport = hudScreen.serverReport;

        InfoPanel infoWindow = hudScreen.infoWindow;

        MapWindow mapWindow = hudScreen.mapWindow;

        ConstantsKeys groupType = this.getGroupType();
        // 현재 그룹 타입

        switch (input.button) {

            case 0:
                if ((input.modifiers & 36) != 0) {

                    // From a PARTY slot with the breed window open, the unit goes to breed slot 0
                    // if it is empty, else to slot 2, each only when canPair allows. Slot 1 is not
                    // filled here, and the click ends even when nothing moved.
                    if (groupType == ConstantsKeys.PARTY && breedWindow != null) {

                        UnitCard monster = this.getMonster();

                        if (breedWindow.slotPanels[0].getMonster() == null) {
                            // 슬롯 0이 비어있음

                            if (breedWindow.canPair((short) 0, true, monster)) {
                                // refreshFromSlot re-reads breed slot 0 from its own team, then
                                // update redraws the whole window.
                                breedWindow.slotPanels[0].refreshFromSlot(monster);
                                breedWindow.update();
                            }

                        } else if (breedWindow.slotPanels[2].getMonster() == null) {
                            // 슬롯 2가 비어있음

                            if (breedWindow.canPair((short) 2, true, monster)) {
                                breedWindow.slotPanels[2].refreshFromSlot(monster);
                                breedWindow.update();
                            }
                        }

                        return;
                    }

                    MonsterSlot found = null;

                    // Target choice: with a serverReport and a showsStats owner, the first empty
                    // panel in its party grid; otherwise, with an info window and showsStats, the
                    // first empty slot in its first row; otherwise PARTY slots go to the trade
                    // offer or the map window, and nothing is swapped.
                    if (!groupType.showsStats
                            || serverReport == null) {

                        if (!groupType.showsStats
                                || infoWindow == null) {

                            if (groupType == ConstantsKeys.PARTY) {

                                if (tradeWindow != null) {

                                    UnitCard monster = this.getMonster();

                                    tradeWindow.offerSlot.refreshFromSlot(monster);

                                    Hand act = tradeWindow.hand;
                                    act.select(3);

                                    EventBus.focus(tradeWindow.offerSlot);

                                } else if (mapWindow != null) {
                                    mapWindow.showFor(this.getMonster());
                                }

                            }

                            return;
                        }


                        MonsterSlot[] row = infoWindow.rows[0];
                        // 첫 행 슬롯

                        int length = row.length;

                        // Scans in row order and stops at the first slot with no unit; a full row
                        // ends the click without a swap.
                        for (int i = 0; i < length; ++i) {
                            MonsterSlot slot = row[i];
                            if (slot.getMonster() == null) {
                                found = slot;
                                break;
                            }
                        }

                        if (found == null) {
                            return;
                        }
                        // 빈 슬롯 없음

                    } else {
                        SlotPanel[] slots = serverReport.getPartyGrid().getSlots();
                        int length = slots.length;

                        for (int i = 0; i < length; ++i) {
                            SlotPanel panel = slots[i];
                            if (panel.getMonster() == null) {
                                // The assignment to a MonsterSlot variable shows that SlotPanel is
                                // a MonsterSlot subtype.
                                found = panel;
                                break;
                            }
                        }

                        if (found == null) {
                            return;
                        }
                        // 빈 슬롯 없음
                    }

                    // This slot and the empty target are both handed to gameHandle.swapSingle;
                    // neither slot is refreshed here.
                    GameClient.gameHandle.swapSingle(this, found);
                    // 빈 슬롯으로 교환 요청

                    return;
                }

                // A plain button-0 event other than type 6 runs clickAction. The exception is a
                // filled TRADE slot on large layouts, which opens the unit window with no source
                // slot instead.
                if (input.type != 6) {

                    if (!GameClient.isSandboxOrMobile()
                            || groupType != ConstantsKeys.TRADE
                            || this.getMonster() == null) {

                        if (this.clickAction != null) {
                            this.clickAction.run();
                            // 설정된 액션 실행
                        }

                        return;
                    }

                    GameHud.instance.openUnitWindow(null, this.getMonster());
                }

                return;

            // Button 1 also works on empty slots, passing a null unit on to openUnitWindow;
            // buttons other than 0 and 1 do nothing.
            case 1:
                if ((input.modifiers & 36) != 0) {
                    hudScreen.openUnitWindow(this, this.getMonster());
                } else {
                    hudScreen.openUnitWindow(null, this.getMonster());
                }

                break;
        }
    }

    // 클릭 액션 등록
    public final void setClickAction(Runnable action) {
        this.clickAction = action;
    }

    // 자식 요소 레이아웃 계산
    @Override
    public void layoutChildren() {
        // Owners with showsMulti skip all custom placement and use only the base layout.
        if (this.group.owner.showsMulti) {
            super.layoutChildren();
            return;
        }

        if (GameClient.isNotSandbox()) {
            this.label.setPosition(this.x + 4, this.y + 36);
            this.healthBar.setSize(40, 8);
            this.healthBar.setPosition(this.x + 2, this.y + 30);

            if (!this.compact) {

                // xOffs is the running x of the next icon: 1 with no item icon, 15 after one, plus
                // 14 after a shiny icon. With both present, statSlot lands at x+30.
                int xOffs = 1;

                int spriteWidth = this.itemSlot.spriteHelper.getScaledWidth();

                if (spriteWidth > 0) {
                    this.itemSlot.setPosition(this.x + 1, this.y + 2);
                    xOffs = 15;
                }

                UnitCard monster = this.getMonster();
                if (monster != null && monster.source.isShinyFlag()) {
                    this.iconSlot.setPosition(this.x + xOffs + 1, this.y + 1);
                    xOffs += 14;
                }

                this.statSlot.setPosition(this.x + xOffs + 1, this.y + 1);
            }

            // The type icon drops 12 below the shiny icon when that icon has height. The segment
            // marker sits below the flag icon, or 2 down when the flag icon is empty.
            if (this.compact) {

                this.iconSlot.setPosition(this.x + 1, this.y + 1);
                this.iconSlot.spriteHelper.setOffset(0, 0);

                int nameCardY = 0;
                if (this.iconSlot.spriteHelper.getScaledHeight() != 0) {
                    nameCardY = 12;
                }

                this.statSlot.setPosition(this.x + 1, this.y + 1 + (nameCardY));
                // Bottom-aligned: the item icon's top is its scaled height above the slot's bottom
                // edge.
                this.itemSlot.setPosition(this.x + 1, this.getBottom() - this.itemSlot.spriteHelper.getScaledHeight());
                this.extraSlot.spriteHelper.setOffset(this.width - 17, 2);

                int extraY = this.extraSlot.spriteHelper.getScaledHeight();
                if (extraY == 0) {
                    extraY = 2;
                }
                this.segmentSlot.spriteHelper.setOffset(this.width - 15, extraY);


            } else if (this.group.owner == ConstantsKeys.TRADE) {

                // TRADE puts the shiny icon at x+50 and stacks the type icon 13 below it only when
                // the shiny icon shows.
                this.iconSlot.setPosition(this.x + 50, this.y + 1);

                int height = 0;
                if (this.iconSlot.spriteHelper.getScaledHeight() > 0) {
                    height = 13;
                }

                this.statSlot.setPosition(this.iconSlot.x, this.iconSlot.y + height);
                this.segmentSlot.setPosition(this.x + 38, this.y + 5);

            } else {

                // Other owners place the segment marker at (x+30, y+18) and the level icon 15
                // above it.
                this.segmentSlot.setPosition(this.x + 30, this.y + 18);
                this.levelSlot.setPosition(this.segmentSlot.x, this.segmentSlot.y - 15);

            }

        } else if (GameClient.isSandboxOrMobile()) {

            // pack sizes the label to its text before its width is used to right-align it 6 pixels
            // from the right edge.
            this.label.pack();
            this.label.setPosition(this.x + this.width - this.label.width - 6,
                    this.getBottom() - this.label.getHeight() - 2);
            // 우하단 정렬

            int progressWidth = this.layout.scale > 1.0f ? 72 : 40;
            // 스케일 여부

            this.healthBar.setSize(progressWidth, 8);
            this.healthBar.setPosition(this.x + 4, this.y + 65);

            this.itemSlot.setPosition(this.x + 2, this.getBottom() - this.itemSlot.spriteHelper.getScaledHeight());
            // 좌하단

            int extraY = 1;
            this.iconSlot.setPosition(this.x + 1, this.y + 1);
            if (this.iconSlot.spriteHelper.getScaledHeight() > 0) {
                // The type icon goes under the shiny icon with a 3-pixel overlap: a shiny icon 24
                // high puts it at y+22, and no shiny icon leaves it at y+1.
                extraY = this.iconSlot.spriteHelper.getScaledHeight() - 3 + extraY;
            }
            this.statSlot.setPosition(this.x + 1, this.y + extraY);

            int spriteTopY = this.y;
            this.extraSlot.setPosition(this.getInnerRight() - this.extraSlot.spriteHelper.getScaledWidth() - 1, spriteTopY);
            // 우상단

            if (this.radialProgress != null) {
                // The ring is pinned at 100x100 on the slot origin, and refresh runs only when
                // something differs; render repeats the same check every frame.
                int newX = this.x;
                int newY = this.y;
                int newW = 100;
                int newH = 100;

                boolean changed =
                        this.radialProgress.x != newX
                                || this.radialProgress.y != newY
                                || this.radialProgress.sizeX != newW
                                || this.radialProgress.sizeY != newH;

                if (changed) {
                    this.radialProgress.x = newX;
                    this.radialProgress.y = newY;
                    this.radialProgress.sizeX = newW;
                    this.radialProgress.sizeY = newH;

                    this.radialProgress.refresh();
                }
            }

            switch (this.group.owner) {

                case TRADE:

                    // Overrides the position given to the shiny icon above; the type icon stacks
                    // 16 below it only when the shiny icon has height.
                    this.iconSlot.setPosition(this.x + 45, this.y + 11);

                    int extraOffset = 0;
                    if (this.iconSlot.spriteHelper.getScaledHeight() > 0) {
                        extraOffset = 16;
                    }

                    this.statSlot.setPosition(this.iconSlot.x, this.iconSlot.y + extraOffset);
                    this.segmentSlot.setPosition(this.x + 16, this.y + 14);
                    break;

                default:

                    if (this.compact) {
                        // Compact slots right-align the segment marker 4 from the inner right
                        // edge, 5 below the flag icon's height.
                        this.segmentSlot.setPosition(this.getInnerRight() - this.segmentSlot.spriteHelper.getScaledWidth() - 4,
                                this.getY() + this.extraSlot.spriteHelper.getScaledHeight() + 5);
                    } else {
                        this.segmentSlot.setPosition(this.x + 33, this.y + 20);
                    }

                    break;
            }

            // In both owner cases the level icon follows the segment marker, 17 to the right and 1
            // up.
            this.levelSlot.setPosition(this.segmentSlot.x + 17, this.segmentSlot.y - 1);
        }

        // Runs after the custom placement in both branches, just as it runs alone for showsMulti
        // owners.
        super.layoutChildren();
        // 부모 레이아웃
    }

    // 그리기 전 원형 프로그레스 위치 갱신 및 텍스처 그리기
    @Override
    public final void render(GuiContext p0) {

        // Keeps the ring over the slot at 100x100 even if the slot moved after the last layout,
        // refreshing only on change. The ring's vertex batch is drawn before super.render draws
        // the slot.
        if (this.radialProgress != null) {
            boolean changed =
                    this.radialProgress.x != this.x
                            || this.radialProgress.y != this.y
                            || this.radialProgress.sizeX != 100
                            || this.radialProgress.sizeY != 100;

            if (changed) {
                this.radialProgress.x = this.x;
                this.radialProgress.y = this.y;
                this.radialProgress.sizeX = 100;
                this.radialProgress.sizeY = 100;

                this.radialProgress.refresh();
            }

            Renderer renderer = GameClient.clientHolder.renderer;
            if (this.radialProgress.texture != null) {
                renderer.drawBatch(
                        this.radialProgress.texture.texture,
                        this.radialProgress.vertices, this.radialProgress.vertices.length);
            }
        }

        // Set from isVisibleSlot on every frame, so a locked slot is not animated; subclasses may
        // override isVisibleSlot.
        this.animated = this.isVisibleSlot();
        super.render(p0);
    }

    public boolean isVisibleSlot() {
        return !this.locked;
    }

    // 드래그 처리
    @Override
    public final void onDrag(GuiContext p0, int x, int y, int pressed) {
        // Only a locked slot whose owner is draggable draws its layout centred on the pointer;
        // otherwise the drag shows nothing here.
        if (this.locked && this.group.owner.draggable) {
            this.layout.drawCentered(x, y);
        }
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    // 선택 여부 조회
    public boolean isSelected() {
        return this.selected2;
    }

    // 더블클릭 오버라이드
    public void onDoubleClick() {
    }

    // 선택 상태 설정
    public final void setSelected(boolean selected) {
        this.selected2 = selected;
    }

    // 슬롯 인덱스 기준 비교
    @Override
    public final int compareTo(Object o2) {
        // Orders by slotIndex, with equal indices comparing as 0; an argument that is not a
        // MonsterSlot throws ClassCastException.
        MonsterSlot other = (MonsterSlot) o2;
        return Integer.compare(this.getSlotIndex(), other.getSlotIndex());
    }

    public final void setListener(SlotDragListener listener) {
        // Optional: handleInput checks it for null before each call.
        this.listener = listener;
    }

    // 슬롯 제거 처리
    public final void dispose() {
        // removed stops updateFromGroup from re-inserting the bar. Dropping radialProgress makes
        // every ring step in theme, update, layout and render do nothing.
        this.removed = true;
        if (this.healthBar.parent != null) {
            this.removeChild(this.healthBar);
        }
        this.radialProgress = null;
    }

    /** Runs when the slot gains the focus. */
    public Runnable focusCallback;

    @Override
    public void requestFocus() {
        // focusCallback fires only on a gain of focus: it is skipped when the slot already had
        // focus or when super did not grant it.
        boolean had = this.hasFocus();
        super.requestFocus();
        if (!had && this.hasFocus() && this.focusCallback != null) {
            this.focusCallback.run();
        }
    }

    /** A slot that shows a unit again is no longer carried. */
    public void resetState() {
        this.locked = false;
        this.dragging = false;
    }
}
