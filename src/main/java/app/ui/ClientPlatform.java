/*
 * PRIMARY has ordinal 0 and SECONDARY 1, so reordering them changes what is sent.
 */
package app.ui;

/**
 * The two platform slots that the handshake sends by their ordinals.
 */
public enum ClientPlatform {
    PRIMARY,
    SECONDARY
}
