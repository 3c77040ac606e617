/*
 * A final BaseStage that declares no members of its own and keeps only inherited behaviour.
 */
package app.ui;

public final class BlankStage extends BaseStage {
}
