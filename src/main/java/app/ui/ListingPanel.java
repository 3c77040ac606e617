/*
 * Pagination with fixed settings. When a page is chosen, it stores that page in the market screen
 * and asks the trade window to refresh this panel's tab.
 */
package app.ui;

/**
 * The page buttons under the listings of a market tab (MarketScreen): choosing a page asks the
 * window for that page of the tab.
 */
public final class ListingPanel extends Pagination {
    public final MarketScreen owner;
    public final TradeWindow host;
    public final TargetType tab;

    public ListingPanel(MarketScreen owner, TradeWindow host, TargetType tab) {
        super(10, 15, true);
        this.owner = owner;
        this.host = host;
        this.tab = tab;
    }

    @Override
    public final void onPageSelected(int page) {
        // The cast keeps only the low 16 bits of the page number.
        this.owner.pageIndex = (short) page;
        this.host.requestRefresh(this.tab);
    }
}
