/*
 * Mutable holder for one StatusValue reference, which is null until assigned.
 */
package app.ui;

public final class StatusHolder {
    public StatusValue value;
}
