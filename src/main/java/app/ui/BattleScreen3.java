/*
 * Holds one public PromptScreen field, which stays null until something assigns it.
 */
package app.ui;

/**
 * The battle screen that a select-all tap (SelectAllListener) belongs to: its screen holds the
 * prompt model that plays the select-all animation before the host view opens.
 */
public final class BattleScreen3 {
   public PromptScreen screen;
}
