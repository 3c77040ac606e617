package app.ui;

/**
 * Declares no members, so all behaviour comes from ChannelLoop.
 */
public abstract class BaseWidget extends ChannelLoop {
}
