package app.ui;

/**
 * Row of page number buttons with previous/next navigation.
 * Call {@link #buildPages(int, int)} with the current page index and
 * total item count to regenerate the button row.
 */
public abstract class Pagination extends BoxLayout2 {
	public int visiblePages;
	public int pageSize;
	public boolean padded;
	public Button prevButton;
	public Button nextButton;

	public Pagination(int itemsPerPage, int maxButtons) {
		this(itemsPerPage, maxButtons, false);
	}

	public Pagination(int itemsPerPage, int maxButtons, boolean padded) {
		super(1);
		this.visiblePages = maxButtons;
		this.pageSize = itemsPerPage;
		this.padded = padded;
		this.setStyle("pager");
	}

	/**
	 * Called with the page index when a page or navigation button is clicked.
	 */
	public abstract void onPageSelected(int page);

	/**
	 * Rebuilds the full button bar for the given page and total item count.
	 */
	public final void buildPages(int currentPage, int totalItems) {
		this.clearChildren();
		this.prevButton = new Button("<<");
		this.nextButton = new Button(">>");
		// These pass currentPage ± 1 unchecked. The enabled states set below keep out-of-range
		// pages from being chosen.
		this.prevButton.onClick(() -> this.onPageSelected(currentPage - 1));
		this.nextButton.onClick(() -> this.onPageSelected(currentPage + 1));
		this.addChild(this.prevButton);
		// Rounded up. For example, 45 items at 10 per page gives 5 pages.
		int pageCount = (int)Math.ceil((double)totalItems / this.pageSize);
		int shown = 0;
		int first = currentPage;
		int last = currentPage;

		// Grow the range of page buttons around the current page until it is full or cannot grow.
		for(int previous = 0; previous < this.visiblePages; previous = shown) {
			if (last + 1 <= pageCount) {
				++last;
				++shown;
			}

			if (first - 1 >= 0 && shown < this.visiblePages) {
				--first;
				++shown;
			}

			// Neither end could move, so the range already spans every page.
			if (shown == previous) {
				break;
			}
		}

		if (currentPage > 0) {
			this.prevButton.setEnabled(true);
		} else {
			this.prevButton.setEnabled(false);
		}

		// Leading spacers round up and trailing ones round down. With 5 slots and 2 pages, that
		// puts 2 spacers before the buttons and 1 after.
		if (this.padded && pageCount < this.visiblePages) {
			for(int i = 0; i < Math.round((float)(this.visiblePages - pageCount) / 2.0F); ++i) {
				Button spacer;
				(spacer = new Button(Strings2.joinWithIndex("", i))).setVisible(false);
				this.addChild(spacer);
			}
		}

		while(first < last) {
			int index = first;
			// Captured before the increment, so the callback gets the zero-based page while the
			// label shows it plus one.
			int page = first;
			++first;
			Button pageButton = new Button(Strings.builder("").append(first).toString());
			pageButton.onClick(() -> this.onPageSelected(page));
			// The current page's button is shown but cannot be clicked.
			if (index == currentPage) {
				pageButton.setEnabled(false);
			}

			this.addChild(pageButton);
		}

		if (this.padded && pageCount < this.visiblePages) {
			for(int i = 0; i < (this.visiblePages - pageCount) / 2; ++i) {
				Button spacer;
				(spacer = new Button(Strings2.joinWithIndex("", i))).setVisible(false);
				this.addChild(spacer);
			}
		}

		this.addChild(this.nextButton);
		// Also disabled when there are no items, since pageCount - 1 is then -1.
		if (currentPage >= pageCount - 1) {
			this.nextButton.setEnabled(false);
		} else {
			this.nextButton.setEnabled(true);
		}

	}
}
