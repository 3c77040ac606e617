/*
 * Animates one card through frames 0 to 4: turnTo starts a timed turn, resetOffset advances it
 * once per drawn frame and opens a card whose cell was opened, and addTweens hands the card to a
 * sequence that turns it face down. The card's index splits by fives into column and row, and the
 * wave follows from both.
 */
package app.ui;

/**
 * The card over one cell of the puzzle board (PuzzleRenderer). Frame 0 shows the cell face down with
 * its marks, frames 1 to 3 turn the card and frame 4 shows the cell's face (PuzzleRenderer's
 * buttonFrames). A cell that the player opens turns face up by itself; at the end of a round
 * prepare turns every card face up, and the spin sequence turns them face down again in five
 * waves from the board's top left corner.
 */
public final class Reel {
    /** Drawn frames that one step of a turn lasts. */
    public static final int FRAMES_PER_STEP = 3;
    /** Seconds that the spin sequence takes to turn a card face down. */
    public static final float TURN_SECONDS = 0.2F;

    public final PuzzleRenderer owner;
    /** The cell's board coordinates: column is the vertical one, as in MenuCursor. */
    public final int column;
    public final int row;
    /** The wave of the spin sequence that turns this card, 0 to 4. */
    public final int stage;
    public int frame;
    /** A picture of PuzzleRenderer's thumbnails drawn over the cell; 0 draws none. */
    public int overlayFrame;
    /** Whether the card is turning towards targetState, remainingFrames frames from it. */
    public boolean spinning;
    public int targetState;
    public int remainingFrames;
    /** The spin sequence's step that turns this card, while the sequence runs. */
    public ActorBuilder tween;

    public Reel(PuzzleRenderer owner, int index) {
        this.owner = owner;
        // Index 13 gives column 2, row 3 and stage (2 + 3) / 2 = 2; index 24 gives stage 4, the
        // last wave.
        this.column = index / 5;
        this.row = index % 5;
        this.stage = (this.column + this.row) / 2;
    }

    public FlagSet cell() {
        return this.owner.gameState.navigator.cellAt(this.column, this.row);
    }

    /** Turns the card towards the given frame, one step every FRAMES_PER_STEP drawn frames. */
    public void turnTo(int target) {
        if (this.frame != target) {
            this.spinning = true;
            this.targetState = target;
            // Each frame of distance takes FRAMES_PER_STEP drawn frames, so turning from 0 to 4
            // takes 12.
            this.remainingFrames = Math.abs(target - this.frame) * FRAMES_PER_STEP;
        }
    }

    /** The round is over: every card that is not face up turns up, showing the whole board. */
    public void prepare() {
        this.turnTo(4);
    }

    /** Runs once a drawn frame, before the card is drawn: an opened cell starts turning, a turn steps on. */
    public void resetOffset() {
        // Only a face-down card that is neither turning nor held by the sequence opens by itself,
        // so the sequence's face-down turn is not undone.
        if (!this.spinning && this.tween == null && this.frame == 0 && this.cell().disabled) {
            this.turnTo(4);
        }
        if (this.spinning) {
            --this.remainingFrames;
            // Remaining frames round up to whole steps; from 12, counts 11 and 10 show 0, 9 to 7
            // show 1, 6 to 4 show 2, 3 to 1 show 3 and 0 shows 4. Toward any other target the
            // frame is the steps left, so a turn to 0 counts down.
            int steps = (this.remainingFrames + FRAMES_PER_STEP - 1) / FRAMES_PER_STEP;
            this.frame = this.targetState == 4 ? 4 - steps : steps;
            if (this.remainingFrames <= 0) {
                this.frame = this.targetState;
                this.spinning = false;
            }
        }
    }

    /** Adds the step that turns this card face down to the sequence, alongside the other cards of its wave. */
    public void addTweens(ActorBuilder sequence) {
        final int from = this.frame;
        // Stops any running turn so resetOffset does not overwrite the frames the tween sets.
        this.spinning = false;
        this.tween = new ActorBuilder(0F, TURN_SECONDS) {
            @Override
            protected void apply(Director stage, float progress) {
                // Progress 0 keeps the starting frame and 1 reaches 0; from 4 at progress 0.4 the
                // frame is round(2.4) = 2.
                Reel.this.frame = Math.round(from * (1F - progress));
            }
        };
        sequence.add(this.tween).flip();
    }
}
