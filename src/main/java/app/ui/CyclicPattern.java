/*
 * Movement pattern that loops over a two-step sequence and then the mirrored steps in reverse
 * order. nextStep stretches each step by a vertical or horizontal repeat count and picks the step
 * at a wrapped index. isWithinRange walks the target point along the first half of the loop to see
 * if it hits the location.
 */
package app.ui;

public final class CyclicPattern extends MovementPattern {

    @Override
    public final int getDelay() {
        return 0;
    }

    public CyclicPattern(byte side, byte... sequence) {
        // sequence[0] is read before the length check, so an empty array fails with
        // ArrayIndexOutOfBoundsException rather than the RuntimeException below.
        super(side, sequence[0]);

        if (sequence.length != 2)
            throw new RuntimeException();

        MapAction[] nodes = new MapAction[sequence.length * 2];

        for (int idx = 0; idx < sequence.length; idx++)
            nodes[idx] = MapAction.of(sequence[idx]);

        // reverse mirror

        for (int idx = 0; idx < sequence.length; idx++) {
            // For input {a, b} the nodes become [a, b, mirror(b), mirror(a)], so the loop returns
            // along its path.
            nodes[idx + sequence.length] = MapAction
                    .of(Matcher2.mirror(
                            sequence[sequence.length - 1 - idx]));
        }

        setSequence(nodes);
    }

    @Override
    public final MapAction nextStep(int index, int widthLives, int heightLives) {
        // Counts below 1 are raised to 1, so every node appears at least once.
        widthLives = widthLives < 1 ? 1 : widthLives;
        heightLives = heightLives < 1 ? 1 : heightLives;

        int total = 0;

        // Directions 0 and 1 take heightLives slots, and all others take widthLives. Directions
        // [3,0,2,1] with width 3 and height 2 give 3+2+3+2 = 10.
        for (MapAction node : nodes) {
            if (node.direction == 1 ||
                    node.direction == 0)
                total += heightLives;
            else
                total += widthLives;
        }

        // The expanded array is rebuilt on every call from the current nodes.
        MapAction[] expand = new MapAction[total];

        for (int idx = 0, idx2 = 0; idx < nodes.length; idx++) {
            MapAction temp = nodes[idx];

            // how many times each node is repeated

            int repeat =
                    (temp.direction == 1 ||
                            temp.direction == 0) ?
                            heightLives : widthLives;

            for (int idx3 = 0; idx3 < repeat; idx3++)
                expand[idx2++] = temp;
        }

        // Index 12 with length 10 returns entry 2. A negative index yields a negative remainder
        // and throws.
        return expand[index % expand.length];
    }

    @Override
    public final boolean isWithinRange(short locPosX, short locPosY, short tarPosX, short tarPosY, int maxMovesLeft, int widthLives) {
        // Horizontal steps repeat maxMovesLeft times and vertical steps repeat widthLives times,
        // each at least once.
        maxMovesLeft = maxMovesLeft < 1 ? 1 : maxMovesLeft;
        widthLives = widthLives < 1 ? 1 : widthLives;

        if (locPosX == tarPosX && locPosY == tarPosY)
            return true; // found it early

        // walks the target position along the first half of the sequence
        for (int index = 0; index < nodes.length / 2; index++) {
            MapAction node = nodes[index];

            switch (node.direction) {
                case 3: {
                    for (int idx2 = 0; idx2 < maxMovesLeft; idx2++) {
                        tarPosX++;

                        if (locPosX == tarPosX && locPosY == tarPosY)
                            return true;
                    }
                }
                break;
                case 2: {
                    for (int idx2 = 0; idx2 < maxMovesLeft; idx2++) {
                        tarPosX--;

                        if (locPosX == tarPosX && locPosY == tarPosY)
                            return true;
                    }
                }
                break;
                case 1: {
                    for (int idx2 = 0; idx2 < widthLives; idx2++) {
                        tarPosY--;

                        if (locPosX == tarPosX && locPosY == tarPosY)
                            return true;
                    }
                }
                break;
                case 0: {
                    for (int idx2 = 0; idx2 < widthLives; idx2++) {
                        tarPosY++;

                        if (locPosX == tarPosX && locPosY == tarPosY)
                            return true;
                    }
                }
                break;
            }
        }

        return false;
    }
}
