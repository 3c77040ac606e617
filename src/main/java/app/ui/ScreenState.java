/*
 * Declaration order fixes each ordinal, so inserting or moving a constant changes the values seen
 * by any code that compares ordinals.
 */
package app.ui;

/**
 * The state a screen is in. BattleScreen2 branches on the ordinal: the start states move on to
 * STATE_BATTLE, which takes action requests, and STATE_ENDING drains the remaining events.
 */
public enum ScreenState {
   STATE_START,
   STATE_1,
   STATE_2,
   STATE_3,
   STATE_4,
   STATE_5,
   STATE_6,
   STATE_7,
   STATE_8,
   STATE_BATTLE,
   STATE_ENDING
}
