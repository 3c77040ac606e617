/*
 * libGDX Pool that creates a new Transform whenever an object is needed and none is free.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool;

public final class TransformPool extends Pool
{
    @Override
    public final Object newObject() {
        return new Transform();
    }
}
