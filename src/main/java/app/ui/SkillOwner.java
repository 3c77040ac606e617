/*
 * A one-method callback that code running a skill action can ask before acting.
 */
package app.ui;

/**
 * What owns a skill action and says when the action may run.
 */
public interface SkillOwner {
    boolean isReady();
}
