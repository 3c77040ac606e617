package app.ui;

/**
 * Value provider delivering the value of the scope's target node.
 */
public final class EffectValueProvider extends ActorBase {
    @Override
    public final float measure(final CornerStyleBuilder scope) {
        final Object n;

        // A missing target yields 0; a target that is not a Node fails the cast.
        if ((n = scope.target) == null) {
            return 0;
        } else {
            LayoutToolkit.instance.getClass();
            return ((Widget) n).getMaxWidth();
        }
    }
}
