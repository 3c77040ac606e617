/*
 * Names the single outcome, FAILURE, that a failed request is reported under.
 */
package app.ui;

/**
 * The outcome a failed request is reported under (SelectMonsterPacket). Only the failure that a
 * file names is known.
 */
public enum ErrorCode {
    FAILURE
}
