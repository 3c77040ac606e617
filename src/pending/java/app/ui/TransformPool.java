package app.ui;

public final class TransformPool extends Pool
{
    @Override
    public final Object newObject() {
        return new Transform();
    }
}
