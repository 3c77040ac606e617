/*
 * Turns server event packets into menu windows and keeps at most one nameplate. dispatch handles
 * dismiss events and forwarded events itself. Otherwise it resolves the owner index against the
 * entity registry and posts createWindow to the renderer, so the window is built later on that
 * queue. Every created window joins pendingQueue, and firstWindow, dismissal and forwarded events
 * all act on its head. Anchored windows with an owner are also kept in windowsByIndex, so
 * placeWindow can move them to that owner's projected screen point. The constructor registers this
 * instance in GameClient.nameplates.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class NameplateGui extends LayoutContainer {
    public static final String[] EMPTY_STRINGS = new String[0];
    /**
     * Scratch vector reused by placeWindow for each projection; it holds nothing between calls.
     */
    public static final Vector3 TMP_VECTOR = new Vector3();
    public Dialogs gui;
    /**
     * Windows and entries in creation order; firstWindow returns the head.
     */
    public ActorList pendingQueue = new ActorList();
    public IntMap windowsByIndex = new IntMap();
    public IntMap msgCardIndex = new IntMap();
    public long lastTime = 0L;
    public Nameplate nameplate;

    public NameplateGui(Dialogs gui) {
        this.gui = gui;
        this.setName("nameplategui");
        GameClient.nameplates = this;
    }

    /**
     * Any current nameplate is removed first, so at most one exists. An index of zero or below
     * only clears it.
     */
    private void setNameplate(short index) {
        Nameplate current = this.nameplate;
        if (current != null) {
            this.removeChild(current);
            this.nameplate = null;
        }

        if (index > 0) {
            Nameplate created = new Nameplate(index);
            this.nameplate = created;
            this.addChild(created, this.childCount());
        }
    }

    private void addEntry(byte entryType, short entryIndex, byte entryFlags, UnitCard card) {
        MoveSelectMenu menu = new MoveSelectMenu(entryType, entryIndex, entryFlags, card);
        this.pendingQueue.add(menu);
        Widget gui = this.gui;
        gui.addChild(menu, gui.childCount());
        this.gui.focus(menu);
    }

    private void createWindow(ServerEventPacket info, int ownerIndex) {
        MenuWindow window;
        // Cases follow EventType ordinals, so reordering that enum changes which window is built.
        switch (info.eventType.ordinal()) {
            case 9:
                window = new PetPanel(info.windowId, info.eventType, GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY), new short[]{0, 1, 2, 3, 4, 5});
                break;
            case 12:
                window = new BattleMenuPanel2(info.windowId, info.eventType, (short) info.intArg);
                break;
            case 21:
                window = new PetPanel(info.windowId, info.eventType, GameClient.gameHandle.getTeamByType(ConstantsKeys.DAYCARE), info.shortArgs);
                break;
            case 23: {
                UnitCard card = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).findById(info.intArg);
                // If the party has no card with that id, the window id is answered with action -1
                // and no window is built.
                if (card == null) {
                    GameClient.gameHandle.sendAction(info.windowId, (byte) -1);
                    return;
                }

                window = new ItemWindow(info.windowId, card);
                break;
            }
            case 27:
                window = new TextInputWindow(info.windowId, info.resolveText());
                break;
            case 32: {
                UnitCard card = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getBySlot((short) 0);
                window = new MoveSelectMenu(info.windowId, (short) info.intArg, (byte) 0, card);
                break;
            }
            default: {
                // Descriptions stay empty when objectArgs is null; otherwise there is one
                // description per RewardInfo, in order.
                String[] descriptions = EMPTY_STRINGS;
                RewardInfo[] rewards = info.objectArgs;
                if (rewards != null) {
                    int length = rewards.length;
                    String[] texts = new String[length];

                    for (int i = 0; i < length; ++i) {
                        texts[i] = info.objectArgs[i].getDescription();
                    }

                    descriptions = texts;
                }

                window = new AbstractKeyAction(info.windowId, ownerIndex, info.eventType, info.resolveText(), info.shortArgs, info.amounts, info.textKind, info.extraD, info.itemKind, descriptions);
                break;
            }
        }

        window.listener = info.listener;
        this.pendingQueue.add(window);
        // A window with an owner that is anchored joins this container and windowsByIndex under
        // that owner. It is then moved to Integer.MIN_VALUE on both axes and packed, and focus
        // passes through this container to it. Any other window goes straight onto the dialog
        // layer.
        if (ownerIndex != -1 && window.isAnchored()) {
            this.addChild(window, this.childCount());
            this.windowsByIndex.put(ownerIndex, window);
            ((MenuWindow) this.windowsByIndex.get(ownerIndex)).setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ((MenuWindow) this.windowsByIndex.get(ownerIndex)).pack();
            this.gui.focus(this);
            this.focus(window);
        } else {
            Widget gui = this.gui;
            gui.addChild(window, gui.childCount());
            this.gui.focus(window);
        }
    }

    /**
     * Only anchored windows move, and they must be AbstractKeyAction for the cast to hold. The
     * panel is centred on x with its bottom 10 pixels above y. Example: x 100, width 300, y 30,
     * height 50 gives left -50 and top -30, both clamped to 0.
     */
    public static void positionWindow(MenuWindow window, int x, int y) {
        if (window.isAnchored()) {
            AbstractKeyAction action = (AbstractKeyAction) window;
            Widget panel = action.panel;
            int width = panel.width;
            int left = x - width / 2;
            int top = y - 10 - panel.height;
            if (top < 0) {
                top = 0;
            }

            if (left < 0) {
                left = 0;
            }

            // The right and bottom clamps run last, so they decide the position when the panel is
            // larger than the screen.
            if (left + width > GameClient.clientHolder.getScreenWidth()) {
                left = GameClient.clientHolder.getScreenWidth() - action.panel.width;
            }

            if (top + action.panel.height > GameClient.clientHolder.getScreenHeight()) {
                top = GameClient.clientHolder.getScreenHeight() - action.panel.height;
            }

            window.setPosition(left, top);
        }
    }

    public final void sendMessage(String s) {
        // Owner index -1 makes dispatch resolve the message to the player's id when a registry and
        // player exist.
        this.enqueue(s, EventType.CLIENT_ONLY, null);
    }

    public final void enqueue(String s, EventType kind, PacketListener listener) {
        this.dispatch(new ServerEventPacket(s, kind, -1, listener));
    }

    /**
     * Dismiss types 38 and 39 close the head window and then still go on to build a window below.
     * Types 40 to 42 return at once without building one.
     */
    public final void dispatch(ServerEventPacket info) {
        switch (info.eventType.ordinal()) {
            case 38:
            case 39: {
                MenuWindow window = this.firstWindow();
                if (window == null) {
                    break;
                }

                window.dismiss();
                break;
            }
            case 40:
            case 41:
            case 42: {
                MenuWindow window = this.firstWindow();
                // With no head window, or a busy one, the event is answered right away with action
                // 0.
                if (window != null && !window.busy) {
                    window.handleEvent(info);
                } else {
                    GameClient.gameHandle.sendAction(info.windowId, (byte) 0);
                }

                return;
            }
            default:
                break;
        }

        // -2 is kept unchanged. Otherwise -1, or an id with no registered entity, becomes the
        // player's id, but only when a registry and a player exist.
        int ownerIndex = info.secondIntArg;
        if (ownerIndex == -2) {
            ownerIndex = -2;
        } else {
            EntityRegistry registry = GameClient.registry;
            if (registry != null) {
                Entity entity = registry.getEntity(ownerIndex);
                ConfigState player = registry.player;
                if (player != null && (ownerIndex == -1 || entity == null)) {
                    ownerIndex = player.id;
                }
            }
        }

        final int resolvedIndex = ownerIndex;
        // createWindow runs later on the renderer's queue, so the window does not yet exist when
        // dispatch returns.
        ClientContext.renderer.post(() -> createWindow(info, resolvedIndex));
    }

    public final void postEntry(byte entryType, short entryIndex, byte entryFlags, UnitCard card) {
        ClientContext.renderer.post(() -> addEntry(entryType, entryIndex, entryFlags, card));
    }

    /**
     * True while any window is queued here or the dialog layer has an active window.
     */
    public final boolean hasPending() {
        if (this.pendingQueue.size == 0) {
            int active;
            if (this.gui.activeWindow != null) {
                active = 1;
            } else {
                active = 0;
            }

            if (active == 0) {
                return false;
            }
        }

        return true;
    }

    public final MenuWindow firstWindow() {
        ActorList pendingQueue = this.pendingQueue;
        if (pendingQueue.size == 0) {
            return null;
        }

        return (MenuWindow) pendingQueue.first();
    }

    /**
     * Does nothing when no window is stored under this owner index.
     */
    public final void placeWindow(int index, Vector3 position) {
        MenuWindow window = (MenuWindow) this.windowsByIndex.get(index);
        if (window == null) {
            return;
        }

        ViewportInfo viewport = GameClient.clientHolder.viewport;
        Vector3 screen = TMP_VECTOR;
        screen.set(position.x, position.y, position.z);
        viewport.projector.projectToViewport(screen, viewport.origin, viewport.rotation, viewport.zoom, viewport.size);
        int screenX = (int) screen.x;
        // Flips the projected y against the viewport height. Example: projected (200, 100) with
        // height 600 gives screenY 500, placing an anchored window at (236, 524).
        int screenY = (int) viewport.height - (int) screen.y;
        // offset the window from the projected point
        int left = (int) (screenX + 36.0F);
        int top = (int) (screenY + 24.0F);
        if (window.isAnchored()) {
            window.setPosition(left, top);
        } else {
            // Non-anchored windows ignore the point and are centred on the screen.
            window.setPosition(GameClient.clientHolder.getScreenWidth() / 2 - window.width / 2, GameClient.clientHolder.getScreenHeight() / 2 - window.height / 2);
        }
    }

    public final void setNameplateLater(short index) {
        ClientContext.renderer.post(() -> setNameplate(index));
    }
}
