/*
 * Immutable presence record that converts to a nested JsonMap payload; JsonMap.put takes the value
 * first and the key second.
 */
package app.ui;

import java.time.OffsetDateTime;

public final class PresenceActivity {
    public final String details;
    public final String largeImage;
    public final String largeText;
    public final String state;
    public final OffsetDateTime startTime;

    public PresenceActivity(String state, String details, OffsetDateTime startTime, String largeImage, String largeText) {
        this.state = state;
        this.details = details;
        this.startTime = startTime;
        this.largeImage = largeImage;
        this.largeText = largeText;
    }

    public final JsonMap toPayload() {
        JsonMap payload = new JsonMap().put(this.state, "state").put(this.details, "details");
        String str = "timestamps";
        String start = "start";
        // timestamps.start is startTime in epoch seconds, or null when startTime is null, so a
        // time one minute after the epoch gives 60; end, the small asset fields, party and the
        // secrets are sent as null and instance as false.
        return payload.put(new JsonMap().put((this.startTime == null) ? null : Long.valueOf(this.startTime.toEpochSecond()), start).put(null, "end"), str).put(new JsonMap().put(this.largeImage, "large_image").put(this.largeText, "large_text").put(null, "small_image").put(null, "small_text"), "assets").put(null, "party").put(new JsonMap().put(null, "join").put(null, "spectate").put(null, "match"), "secrets").put(Boolean.FALSE, "instance");
    }
}
