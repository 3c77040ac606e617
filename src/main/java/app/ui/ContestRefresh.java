/*
 * When its turn comes it calls refresh(true) on the contest screen, so its place after the tasks
 * that set values matters.
 */
package app.ui;

/**
 * A contest task that has the contest screen lay its rows out and draw them anew with the values
 * the tasks before it set.
 */
public final class ContestRefresh extends Action {
    public final ActionQueue screen;

    public ContestRefresh(ActionQueue screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.refresh(true);
    }
}
