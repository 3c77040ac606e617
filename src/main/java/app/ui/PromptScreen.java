/*
 * Holder for the single prompt action model used by BattleScreen3.
 */
package app.ui;

/**
 * The part of BattleScreen3 that holds its prompt model, whose animations a tap plays.
 */
public final class PromptScreen {
   public ActionDef prompt;
}
