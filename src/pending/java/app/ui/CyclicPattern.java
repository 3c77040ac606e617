package app.ui;

/**
 * Pattern built from exactly two steps followed by their mirrored reverse.
 */
public final class CyclicPattern extends PatternBase {

    @Override
    public final int getPeriod() {
        return 0;
    }

    public CyclicPattern(byte side, byte... sequence) {
        // An empty sequence fails here on sequence[0], before the length check runs.
        super(side, sequence[0]);

        if (sequence.length != 2)
            throw new RuntimeException();

        ActionNode[] nodes = new ActionNode[sequence.length * 2];

        for (int idx = 0; idx < sequence.length; idx++)
            nodes[idx] = ActionNode.create(sequence[idx], NodeKind.DEFAULT);

        // reverse mirror

        for (int idx = 0; idx < sequence.length; idx++) {
            // The second half holds the steps mirrored in reverse order. For {a, b} the nodes
            // become {a, b, mirror(b), mirror(a)}.
            nodes[idx + sequence.length] = ActionNode
                    .create(Matcher2.mirror(
                            sequence[sequence.length - 1 - idx]), NodeKind.DEFAULT);
        }

        setSequence(nodes);
    }

    @Override
    public final ActionNode nodeAt(int index, int widthLives, int heightLives) {
        // Values below 1 are clamped, so every node appears at least once.
        widthLives = widthLives < 1 ? 1 : widthLives;
        heightLives = heightLives < 1 ? 1 : heightLives;

        int total = 0;

        for (ActionNode node : nodes) {
            if (node.type == 1 ||
                    node.type == 0)
                total += heightLives;
            else
                total += widthLives;
        }

        ActionNode[] expand = new ActionNode[total];

        for (int idx = 0, idx2 = 0; idx < nodes.length; idx++) {
            ActionNode temp = nodes[idx];

            // how many times each node is repeated

            int repeat =
                    (temp.type == 1 ||
                            temp.type == 0) ?
                            heightLives : widthLives;

            for (int idx3 = 0; idx3 < repeat; idx3++)
                expand[idx2++] = temp;
        }

        return expand[index % expand.length];
    }

    @Override
    public final boolean canReach(short locPosX, short locPosY, short tarPosX, short tarPosY, int maxMovesLeft, int widthLives) {
        maxMovesLeft = maxMovesLeft < 1 ? 1 : maxMovesLeft;
        widthLives = widthLives < 1 ? 1 : widthLives;

        if (locPosX == tarPosX && locPosY == tarPosY)
            return true; // found it early

        // walks the target position along the first half of the sequence
        for (int index = 0; index < nodes.length / 2; index++) {
            ActionNode node = nodes[index];

            switch (node.type) {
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
