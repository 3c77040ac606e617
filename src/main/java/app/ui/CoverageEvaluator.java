package app.ui;

public final class CoverageEvaluator extends ActorBase
{
    @Override
    public final float measure(final CornerStyleBuilder cornerStyleBuilder) {
        // Returns 0 with no target. A target that is not a Widget throws ClassCastException.
        if (cornerStyleBuilder.target == null) {
            return 0.0f;
        }
        return ((Widget) cornerStyleBuilder.target).getMinHeight();
    }
}
