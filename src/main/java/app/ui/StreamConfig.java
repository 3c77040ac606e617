/*
 * Two mutable switches, disabled and lazy, both false until set; the class only stores them.
 */
package app.ui;

/**
 * The audio backend's settings that its sounds and music streams are made with. disabled: there is
 * no sound device, so a sound decodes nothing; lazy: a music stream opens its file and reads its
 * format only when it is first read.
 */
public final class StreamConfig {
    public boolean disabled;
    public boolean lazy;
}
