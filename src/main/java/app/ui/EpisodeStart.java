/*
 * Serialises an episode request as message 45: an int show id, a byte season and a byte episode
 * number, followed by a string.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to start an episode (DispatchTask): the episode's show, season and number, then
 * the host's debug command. The message id and layout are a guess; it takes a free id among the
 * client's messages.
 */
public final class EpisodeStart extends Message {
    public final Episode episode;
    public final String debugCommand;

    public EpisodeStart(Episode episode, String debugCommand) {
        super(45);
        this.episode = episode;
        this.debugCommand = debugCommand;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.putInt(this.episode.showId);
        buffer.put(this.episode.season);
        buffer.put(this.episode.episodeNumber);
        // A null debug command is sent as an empty string, so the string field is always written.
        OutgoingPacket.writeString(this.debugCommand == null ? "" : this.debugCommand, buffer);
    }
}
