package app.ui;

/**
 * Reset handler that calls {@link ResetTarget#fireOnActivate()}.
 */
public final class TargetResetAction implements ResetHandler {

    /**
     * Both reset paths do the same thing; any argument that is not a ResetTarget fails the cast.
     */
    @Override
    public final void reset(Object o) {
        ((ResetTarget) o).fireOnActivate();
    }

    @Override
    public final void reset2(Object o) {
        ((ResetTarget) o).fireOnActivate();
    }
}
