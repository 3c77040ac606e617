/*
 * Handles a reply about renaming a unit. read() takes the target id and a result code, and reads
 * the new text only when the code is 0. handle() reports the outcome and, on success, stores the
 * text as the unit's nickname.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ObjectTextData extends NetworkTask {

    public int targetId;
    public byte resultCode;

    public String text;

    public ObjectTextData(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
        text = "";
    }

    @Override
    public final void read() {
        targetId = buffer.getInt();
        resultCode = buffer.get();
        if (resultCode == 0) {
            text = readString();
        }
    }

    @Override
    public final void handle() {
        UnitCard card = getGameState().findPokemonInTeams(targetId, ConstantsKeys.ALL_TEAMS);
        String name = card == null ? "" : card.getName();
        // A message is shown for any non-zero code or any non-empty text. Its string id is 6100
        // plus the code, so code 2 gives 6102, with the unit name and the text as arguments.
        if (resultCode != 0 || !text.isEmpty()) {
            getGameState().showError(Strings4.format(6100 + resultCode, name, text));
        }
        // With code 0 and empty text no message appears, but the nickname is still set to the
        // empty string.
        if (resultCode == 0 && card != null) {
            card.source.nickname = text;
            getGameState().onPokemonChanged(card);
        }
    }
}
