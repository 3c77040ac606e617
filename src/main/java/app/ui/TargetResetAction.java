package app.ui;

/**
 * Reset handler that calls {@link RunnableFlags#fireOnActivate()}.
 */
public final class TargetResetAction implements ResetHandler {

    /**
     * Both reset paths do the same thing; any argument that is not a RunnableFlags fails the cast.
     */
    @Override
    public final void reset(Object o) {
        ((RunnableFlags) o).fireOnActivate();
    }

    @Override
    public final void reset2(Object o) {
        ((RunnableFlags) o).fireOnActivate();
    }
}
