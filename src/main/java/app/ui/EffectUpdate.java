/*
 * Decodes a partial update of the player's state and applies it. read() takes one flag byte and,
 * for each set bit from lowest to highest, reads that group's values from the buffer in a fixed
 * order into the public fields; handle() then copies the same groups onto the game state's
 * playerState. handle() depends on read() having run first, since it only uses the fields that
 * read() filled. Some groups also refresh open windows, and the effect list is swapped under the
 * player state's lock.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EffectUpdate extends NetworkTask {
    public byte flags;

    public EffectUpdate(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        this.flags = this.buffer.get();

        // A bit is set when OR-ing it in leaves flags unchanged; e.g. flags 0b101 passes for 0b1
        // and 0b100 but not for 0b10. Groups are read in ascending bit order, matching the byte
        // layout.
        if ((this.flags | 0b1) == this.flags) {
            this.time = this.buffer.getInt();
        }

        if ((this.flags | 0b10) == this.flags) {
            this.posX = this.buffer.getShort();
            this.posY = this.buffer.get();
        }

        if ((this.flags | 0b100) == this.flags) {
            this.cap = this.buffer.getShort();
        }

        if ((this.flags | 0b1000) == this.flags) {
            this.red = this.buffer.get();
            this.green = this.buffer.get();
            this.blue = this.buffer.get();
        }

        if ((this.flags | 0b10000) == this.flags) {
            this.left = this.buffer.getShort();
            this.top = this.buffer.getShort();
        }

        if ((this.flags | 0b100000) == this.flags) {
            this.duration = this.buffer.getInt();
        }

        // the scale values are only sent when a kind other than NONE is given
        if ((this.flags | 0b1000000) == this.flags
                && (this.kind = Rarity.fromCode(this.buffer.get())) != Rarity.NONE) {
            // When bit 6 is set, kind is always read, but the two scale shorts follow only for a
            // kind other than NONE; otherwise scaleX and scaleY keep whatever values they already
            // hold.
            this.scaleX = this.buffer.getShort();
            this.scaleY = this.buffer.getShort();
        }

        if ((this.flags | 0b10000000) == this.flags) {
            // The count is one signed byte, followed by one code byte per entry.
            this.effects = new Flag[this.buffer.get()];
            for (int i = 0; i < this.effects.length; i++) {
                this.effects[i] = Flag.fromCode(this.buffer.get());
            }
        }
    }

    @Override
    public final void handle() {
        // With no player state, the decoded values are dropped.
        final ItemData item = this.getGameState().playerState;
        if (item == null) {
            return;
        }

        // Only the groups for bits 0, 2 and 5 set this, and it gates the window refresh below.
        boolean json = false;
        if ((this.flags | 0b1) == this.flags) {
            item.defense = this.time;
            json = true;
        }

        if ((this.flags | 0b10) == this.flags) {
            final ItemData current = this.getGameState().playerState;
            current.score = this.posX;
            current.region = this.posY;
            final BattleScreen gif = GameClient.clientHolder.battleScreen;
            if (gif != null && gif.window != null) {
                gif.window.refresh();
            }
        }

        if ((this.flags | 0b100) == this.flags) {
            // Caps the value at 9999, so 12000 becomes 9999 while 500 passes unchanged.
            item.speed = this.cap <= 9999 ? this.cap : 9999;
            json = true;
        }

        if ((this.flags | 0b1000) == this.flags) {
            item.variant = this.red;
            item.style = this.green;
            item.group = this.blue;
            //noinspection ConstantConditions
            final GameContext context = (GameContext) this.getGameState();
            final GameHud limboScreen = context.dialogs.hudScreen;
            if (limboScreen != null && limboScreen.serverReport != null) {
                // Posts a toggle off and then a toggle on for the hud screen, only when that
                // screen shows a server report.
                ClientContext.renderer.post(new DialogToggleTask(limboScreen, false));
                ClientContext.renderer.post(new DialogToggleTask(context.dialogs.hudScreen, true));
            }
        }

        if ((this.flags | 0b10000) == this.flags) {
            item.phase = this.left;
            item.slot = this.top;
        }

        if ((this.flags | 0b100000) == this.flags) {
            item.shield = this.duration;
            json = true;
        }

        if ((this.flags | 0b1000000) == this.flags) {
            item.kind = this.kind;
            item.lane = this.scaleX;
            item.tint = this.scaleY;
        }

        {
            final GameContext context;
            final GameHud rugScreen;
            //noinspection ConstantConditions
            if (json && (rugScreen = (context = (GameContext) this.getGameState()).dialogs.hudScreen) != null) {
                final HudSettingsWindow isSettingsEditorActive = rugScreen.settingsWindow;
                if (isSettingsEditorActive != null) {
                    isSettingsEditorActive.update();
                }
                final ShopDialog receiptPanel = context.dialogs.hudScreen.lootWindow;
                if (receiptPanel != null) {
                    receiptPanel.refreshDetails();
                }
                final ShopWindow env1 = context.dialogs.hudScreen.helpWindow;
                if (env1 != null) {
                    env1.updateTitle();
                }
            }
        }

        if ((this.flags | 0b10000000) == this.flags) {
            final Flag[] list = this.effects;
            // sync: item access lock
            synchronized (item.lock) {
                item.rules = list;
            }
        }
    }

    public int time;
    public short posX;
    public byte posY;
    public short cap;
    public byte red;
    public byte green;
    public byte blue;
    public short left;
    public short top;
    public int duration;
    public short scaleX;
    public short scaleY;
    public Flag[] effects = Flag.EMPTY_ARRAY;
    public Rarity kind;
}
