/*
 * Holds the offered teams in the order given and the index of the one shown, which starts at 0.
 */
package app.ui;

/**
 * A running trade: the teams on offer and which of them the session shows as its TRADE team.
 */
public final class TradeState {
    public final Team[] teams;
    public int activeIndex;

    /**
     * With varargs, new TradeState(a, b) stores an array of two, and with no arguments teams is
     * empty.
     */
    public TradeState(Team... teams) {
        this.teams = teams;
    }
}
