/*
 * Keeps the HUD given at construction and calls toggleTutorial with true each time it runs.
 */
package app.ui;

/**
 * Runnable that switches the owner's tutorial on when run.
 */
public final class TutorialToggleTask implements Runnable {

    public final GameHud owner;

    public TutorialToggleTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.toggleTutorial(true);
    }
}
