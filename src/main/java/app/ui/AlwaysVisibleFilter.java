/*
 * An ActionTask bound to a Scene whose isVisible override reports visible in every case.
 */
package app.ui;

public final class AlwaysVisibleFilter extends ActionTask
{
    @Override
    public final boolean isVisible() {
        return true;
    }
    
    public AlwaysVisibleFilter(final Scene sprite) {
        super(sprite);
    }
}
