package app.ui;

/**
 * Scene that builds and starts a cursor action sequence.
 */
public final class CursorPulseAction extends Scene {

    /**
     * Creates the cursor pulse action.
     *
     * @param config scene configuration
     */
    public CursorPulseAction(Unit3 config) {
        super(config);
    }

    /**
     * Builds the action sequence, registers it with the director and starts it.
     *
     * @return {@code this}
     */
    @Override
    public Scene build() {
        // The second half reverses the first. The morph returns from 0.75 to 0 and node 16 is
        // reparented back to 0 after being moved to 1.
        action = NodeUtil.combineNodes(ActorBuilder.create().sequence()
                        .add(scale(1, 0.400F))
                        .close().sequence()
                        .attach(headSpec(213))
                        .add(animate(-1, 213, 0, 11, 8, 0.500F))
                        .add(morph(16, 0.750F, 0.000F, 0.750F, FixedPointUtil.colorFromRgb15(30)))
                        .add(reparent(16, 1))
                        .add(pulse(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.19995117F))
                        .add(selectLod((byte) 2, (short) 1426, 1, 16, 0.000F, 0.9921875F, actor))
                        , selectLod((byte) 2, (short) 1426, 2, 16, 333.33334F, 0.468750F, actor))
                .add(resetPosition(0.400F))
                .add(morph(16, 0.750F, 0.750F, 0.000F, FixedPointUtil.colorFromRgb15(30)))
                .add(reparent(16, 0))
                .close()
                .sequence()
                .close();

        // The owner is set before the action starts.
        action.setOwner(Director.root);

        Director.start(action);

        // commit() runs only after the action has been started.
        commit();

        return this;
    }
}
