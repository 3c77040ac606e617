/*
 * Builds one label for the names and three empty round labels, which showRound fills in one at a
 * time.
 */
package app.ui;

/**
 * The board of a three-round match between the two sides' lead creatures: their names, then each
 * round's two scores as the round is shown.
 */
public final class ScoreBoard extends Widget {
    public final Label names;
    public final Label[] rounds = new Label[3];

    public ScoreBoard(String left, String right) {
        this.names = new Label(left + " - " + right);
        this.addChild(this.names);
        for (int index = 0; index < this.rounds.length; index++) {
            this.rounds[index] = new Label("");
            // Round rows are set 20, 40 and 60 from the origin, where the names label stays.
            this.rounds[index].setPosition(0, (index + 1) * 20);
            this.addChild(this.rounds[index]);
        }
    }

    /** Shows the scores of round index: the first side's row of scores, then the second's. */
    public void showRound(int index, byte[][] scores) {
        // index must be 0 to 2, and each row must have that many entries. With rows {3,1,2} and
        // {0,2,2}, index 1 shows "1 - 2".
        this.rounds[index].setText(scores[0][index] + " - " + scores[1][index]);
    }
}
