/*
 * Decodes a rating update from the network and applies it to the game state's render cache. read
 * runs first and fills eloState from the buffer; handle then looks up the cached rating for the
 * same level and player. When the two differ it posts a battle chat line with the new value and
 * the signed change, and in every case it stores the update in the cache.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public final class EloUpdatePacket extends NetworkTask {
  public EloUpdatePacket(final CompressedConnection connection, final ByteBuffer buffer) {
    super(connection, buffer);
  }

  @Override
  public final void read() {
    // The leading int is read and discarded so the fields below start at the right offset.
    buffer.getInt();
    this.eloState = new PlayerRating(TileMap.fromCode(buffer.get()), buffer.get(), buffer.getFloat(), buffer.getShort(), buffer.get(), buffer.getInt(), buffer.getInt());
  }

  @Override
  public final void handle() {
    final RenderCache cache = this.getGameState().renderCache;
    final PlayerRating state = this.eloState;
    final TileMap player = state.player;
    final float rating;
    if ((rating = cache.getOrCreate(state.level, player).rating) != this.eloState.rating) {
      final float n = this.eloState.rating - rating;
      final NumberFormat decimalFormat = new DecimalFormat("#.00");
      final StringBuilder builder = Strings.builder("Your current ELO is now: ").append(decimalFormat.format(this.eloState.rating)).append(" (");
      String string = "";
      // Only a positive change gets an explicit plus; a negative one carries its own minus from
      // the format, e.g. 1500.0 to 1512.5 reads "1512.50 (+12.50).".
      if (n > 0.0f) {
        string = "+";
      }
      this.getGameState().dispatchMessage(new ChatMessage(MessageType.BATTLE, 0, "", null, (byte) 0, builder.append(string).append(decimalFormat.format(n)).append(").").toString()));
    }
    final RenderCache renderCache = this.getGameState().renderCache;
    final PlayerRating[] updates = { this.eloState };
    for (final PlayerRating update : updates) {
      final HashMap ratings = renderCache.cache;
      final byte code = update.player.code;
      // Keyed by level * 16 + player code, e.g. level 3 with code 2 is stored under 50, replacing
      // any earlier entry there.
      ratings.put(update.level * 16 + code, update);
    }
  }

  public PlayerRating eloState;
}
