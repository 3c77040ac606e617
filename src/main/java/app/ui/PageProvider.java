/*
 * Image loader for one page: createTexture asks the owner's renderer to draw the page at index,
 * passing 0 as the second argument.
 */
package app.ui;

public final class PageProvider extends ImageLoader {
    public final PageHost owner;

    public final int index;

    public PageProvider(PageHost owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override public final Pixmap createTexture() {
        return this.owner.renderer.renderPage(this.index, 0);
    }
}
