package app.ui;

/**
 * Repeating action pattern.
 */
public final class RepeatingPattern extends MovementPattern {

    /**
     * @param id   pattern identifier
     * @param args exactly four action bytes
     */
    public RepeatingPattern(byte id, byte... args) {
        // args[0] is read before the length check, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        super(id, args[0]);

        // Exactly four actions are accepted; any other count throws.
        if (args.length == 4) {
            MapAction[] nodes = new MapAction[args.length];
            for (int i = 0; i < args.length; i++) {
                nodes[i] = MapAction.of(args[i]);
            }
            setSequence(nodes);
        } else {
            throw new RuntimeException();
        }
    }

    /** The type id of this pattern. */
    @Override
    public int getDelay() {
        return 0;
    }

    /**
     * Picks the tile action for a given position in the path.
     *
     * @param directionChars   repeat count for actions of kind 2 and 3 (at least 1)
     * @param directionLetters repeat count for actions of kind 0 and 1 (at least 1)
     */
    @Override
    public MapAction nextStep(int i, int directionChars, int directionLetters) {
        // Counts below 1 are raised to 1, so total is at least 4 and the modulo below never
        // divides by zero.
        if (directionLetters < 1) {
            directionLetters = 1;
        }

        if (directionChars < 1) {
            directionChars = 1;
        }

        // Example: kinds [0, 2, 1, 3] with letters 2 and chars 3 expand to 0,0,2,2,2,1,1,3,3,3, so
        // total is 10. Index i = 7 then picks the kind 3 node.
        int total = 0;
        MapAction[] nodes;
        nodes = this.nodes;
        for (int idx = 0, length = nodes.length; idx < length; ++idx) {
            final MapAction node = nodes[idx];
            if (node.direction == (byte) 1 || node.direction == (byte) 0) {
                total += directionLetters;
            } else {
                total += directionChars;
            }
        }
        final MapAction[] array = new MapAction[total];
        int n = 0;
        MapAction[] expanded;
        expanded = this.nodes;
        for (int length = expanded.length, idx = 0; idx < length; ++idx) {
            final MapAction node = expanded[idx];
            final byte kind;
            int count;
            if ((kind = node.direction) != (byte) 1 && kind != (byte) 0) {
                count = directionChars;
            } else {
                count = directionLetters;
            }
            for (int k = 0; k < count; ++k) {
                array[n++] = node;
            }
        }

        // The expanded array is rebuilt on every call. A negative i gives a negative index and
        // throws.
        return array[i % total];
    }

    /**
     * Checks whether an object can move between two fields with one move of a pattern.
     * The target coordinates are stepped by each action in turn.
     *
     * @param fromX            source X coordinate
     * @param fromY            source Y coordinate
     * @param targetX          destination X coordinate
     * @param targetY          destination Y coordinate
     * @param directionChars   step count for actions of kind 2 and 3 (at least 1)
     * @param directionLetters step count for actions of kind 0 and 1 (at least 1)
     */
    @Override
    public boolean isWithinRange(short fromX, short fromY, short targetX, short targetY, int directionChars, int directionLetters) {
        if (directionLetters < 1) {
            directionLetters = 1;
        }

        if (directionChars < 1) {
            directionChars = 1;
        }

        // A start equal to the target is reachable with no steps.
        if (fromX == targetX && fromY == targetY) {
            return true;
        }

        MapAction[] nodes;
        nodes = this.nodes;
        // The target is stepped cumulatively across all four actions and never reset between them.
        // Kind 0 adds to Y, 1 subtracts from Y, 3 adds to X and 2 subtracts from X; other kinds
        // move nothing. Short coordinates wrap on overflow.
        for (int idx = 0, length = nodes.length; idx < length; ++idx) {
            final MapAction node = nodes[idx];
            int i = 0;
            switch (node.direction) {
                case 0: {
                    while (i < directionLetters) {
                        targetY++;
                        if (fromX == targetX && fromY == targetY) {
                            return true;
                        }
                        ++i;
                    }
                    break;
                }
                case 1: {
                    while (i < directionLetters) {
                        targetY--;
                        if (fromX == targetX && fromY == targetY) {
                            return true;
                        }
                        ++i;
                    }
                    break;
                }
                case 3: {
                    while (i < directionChars) {
                        if (fromX == ++targetX && fromY == targetY) {
                            return true;
                        }
                        ++i;
                    }
                    break;
                }
                case 2: {
                    while (i < directionChars) {
                        if (fromX == --targetX && fromY == targetY) {
                            return true;
                        }
                        ++i;
                    }
                    break;
                }
            }
        }
        return false;
    }
}
