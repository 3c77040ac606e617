/*
 * Decodes a selection result from a network buffer and applies it to the HUD's report window; read
 * must run before handle, which uses only the decoded fields. read takes a signed size byte. A
 * negative size means no tile codes follow and an int count comes next; otherwise that many tile
 * codes follow. Then come an int index, a mode code, and a condition code only after
 * WITH_CONDITION. handle shows an error for every mode except CONFIRMED. When a report window
 * exists, a confirmed result fills it and locks the signup panels, and any other result plays a
 * sound, resets and hides it, and unlocks them.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class SelectionPacket extends NetworkTask {

    public TileMap[] selectedIds;
    public int count;
    public SelectionMode mode;
    public ConditionKind subMode = null;
    public int index;

    public SelectionPacket(final CompressedConnection compressedConnection, final ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        final byte value = buffer.get();
        // A negative first byte means an empty id array and an int count. A size of 3 reads three
        // one-byte tile codes, and count keeps its default of 0.
        if (value < 0) {
            selectedIds = new TileMap[0];
            count = buffer.getInt();
        }
        else {
            selectedIds = new TileMap[value];
            for (int i = 0; i < value; ++i) {
                selectedIds[i] = TileMap.fromCode(buffer.get());
            }
        }
        index = buffer.getInt();
        final byte value2 = buffer.get();
        // Only WITH_CONDITION carries a trailing condition byte. For every other mode subMode
        // stays null, and that choice picks the message format in handle.
        if ((mode = (SelectionMode) SelectionMode.BY_CODE.lookup(value2)) == SelectionMode.WITH_CONDITION) {
            subMode = ConditionKind.fromCode(buffer.get());
        }
    }

    @Override
    public final void handle() {
        // After read, selectedIds is never null, so in practice only a mode with no matching code
        // stops the packet here.
        if ((selectedIds == null && count < 1) || mode == null) {
            return;
        }
        final GameContext gameScreen = (GameContext)this.getGameState();
        final TileMap[] selectedIds = this.selectedIds;
        final int count = this.count;
        final SelectionMode mode = this.mode;
        final ConditionKind subMode = this.subMode;
        final int index = this.index;
        final SelectionMode confirmed;
        // Each non-confirmed mode shows its message with the index as text. A condition adds its
        // own string as the first argument.
        if (mode != (confirmed = SelectionMode.CONFIRMED)) {
            if (subMode != null) {
                gameScreen.showError(Strings4.formatPair(mode.messageId, Strings4.get(subMode.baseId), Integer.toString(index)));
            }
            else {
                gameScreen.showError(Strings4.format(mode.messageId, Integer.toString(index)));
            }
        }
        final ReportPanel sink;
        // With no report window, the error message above is the packet's only effect.
        if ((sink = gameScreen.dialogs.hudScreen.reportWindow) != null) {
            // busy is cleared for every result, confirmed or not.
            sink.busy = false;
            if (mode == confirmed) {
                if (sink.open) {
                    final ItemRow[] rows = sink.rows;
                    for (int length = rows.length, i = 0; i < length; ++i) {
                        final ItemRow itemRow;
                        // Rows whose episode showId equals count are marked selected and set
                        // rotating; every other row is cleared and deselected.
                        if ((itemRow = rows[i]).episode.showId != count) {
                            itemRow.nameLabel.setText("");
                            itemRow.selected = false;
                            itemRow.refresh();
                            itemRow.statusLabel.setLabel(Strings4.get(5515));
                        }
                        else {
                            itemRow.icon.layout.rotating = true;
                            itemRow.statusLabel.setLabel(Strings4.get(5504));
                            itemRow.selected = true;
                            itemRow.refresh();
                        }
                    }
                    for (final SignupPanel signupPanel : sink.panels) {
                        // A panel's start and end controls are checked only when their inputs
                        // appear among the selected tiles.
                        signupPanel.startTimeControl.setChecked(Arrays.asList(selectedIds).contains(signupPanel.startInput));
                        signupPanel.endTimeControl.setChecked(Arrays.asList(selectedIds).contains(signupPanel.endInput));
                    }
                    if (!sink.readOnly) {
                        // Writable windows show one status string for an empty selection and
                        // another for a non-empty one.
                        if (selectedIds.length < 1) {
                            sink.statusLabel.setLabel(Strings4.get(5507));
                        }
                        else {
                            sink.statusLabel.setLabel(Strings4.get(5504));
                        }
                    }
                    if (sink.readOnly) {
                        sink.iconLabel.layout.setImages(MeshCache.INSTANCE.getCachedMeshB());
                    }
                    else {
                        boolean b = false;
                        // One highlighted tile is enough; the loop just finishes without stopping
                        // early.
                        for (final TileMap tileMap : selectedIds) {
                            if (tileMap.highlighted) {
                                b = true;
                            }
                        }
                        sink.iconLabel.setLabel(Strings4.get(5501));
                        SpriteFrame spriteFrame;
                        if (b) {
                            final MeshCache cache = MeshCache.INSTANCE;
                            // Meshes 5002 and 5003 are loaded on first need and then kept on the
                            // shared MeshCache, so later packets reuse them.
                            if (cache.overlayMesh == null) {
                                cache.overlayMesh = MeshCache.loadMesh((short) 5002);
                            }
                            spriteFrame = cache.overlayMesh;
                        }
                        else {
                            final MeshCache cache = MeshCache.INSTANCE;
                            if (cache.cachedMeshA == null) {
                                cache.cachedMeshA = MeshCache.loadMesh((short) 5003);
                            }
                            spriteFrame = cache.cachedMeshA;
                        }
                        sink.iconLabel.layout.setImages(new SpriteFrame[] { spriteFrame });
                    }
                    sink.iconLabel.layout.rotating = true;
                    // The window keeps the decoded ids and count, then its confirm button is shown
                    // and enabled, and update refreshes it.
                    sink.selectedIds = selectedIds;
                    sink.selectedCount = count;
                    sink.confirmLabel.setLabel(Strings4.get(5504));
                    sink.confirmButton.setEnabled(true);
                    sink.confirmButton.setVisible(true);
                    sink.update(false, false);
                }
                // Panels are locked after any confirmation, even when the window is not open.
                for (final SignupPanel signupPanel : sink.panels) {
                    signupPanel.locked = true;
                    signupPanel.updateControlsEnabled();
                }
            }
            else {
                // Every non-confirmed result plays a sound, clears and hides the window, and
                // unlocks all panels so they can be edited again.
                GameClient.soundPlayer.play((byte)2, (short)1367);
                sink.reset();
                sink.hide();
                for (final SignupPanel signupPanel : sink.panels) {
                    signupPanel.locked = false;
                    signupPanel.updateControlsEnabled();
                }
            }
        }
    }
}
