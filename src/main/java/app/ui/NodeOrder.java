package app.ui;

//Orders entries by sort key, then by icon name
public final class NodeOrder extends MoveNameComparator {
	public static final NodeOrder INSTANCE = new NodeOrder();

	@Override
	public final int compareByName(MoveRow a, MoveRow b) {
		// Lower sort keys sort first, and equal keys fall through to the icon name.
		if (a.statsRecord.resolveType(null, null).getSortOrder() != b.statsRecord.resolveType(null, null).getSortOrder()) {
			return a.statsRecord.resolveType(null, null).getSortOrder() - b.statsRecord.resolveType(null, null).getSortOrder();
		} else {
			// Ties use case-sensitive String.compareTo, and a null icon name throws.
			return a.getIconName().compareTo(b.getIconName());
		}
	}

	@Override
	public final int compare(Object a, Object b) {
		// Anything other than MoveRow throws ClassCastException.
		return this.compareByName((MoveRow)a, (MoveRow)b);
	}
}
