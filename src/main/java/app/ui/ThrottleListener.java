/*
 * Pagination listener that stores a selected page as the market screen's pageIndex and asks the
 * trade window to refresh.
 */
package app.ui;

public final class ThrottleListener extends Pagination {

	public final TradeWindow target;
	public final TargetType callback;
	public final MarketScreen owner;

	public ThrottleListener(final MarketScreen owner, final TradeWindow target, final TargetType callback) {
		super(10, 15, true);
		this.owner = owner;
		this.target = target;
		this.callback = callback;
	}

	@Override
	public final void onPageSelected(final int offset) {
		// The offset is cut to a short, and pageIndex is written before the refresh so the refresh
		// sees the new page.
		this.owner.pageIndex = (short) offset;
		this.target.requestRefresh(this.callback);
	}

}
