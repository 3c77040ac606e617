package app.ui;

public abstract class AbstractGlobalFilter implements GlobalFilter {

    @Override
    public final boolean isGlobal(final XfmRecord r, final int n) {
        return false;
    }
}
