/*
 * An array of entries fixed at construction, each wrapping one state widget; entry i stands for
 * bit i of Flags.bits.
 */
package app.ui;

/**
 * A row of switches, one per bit of Flags.bits: each entry's state widget is on while it is
 * enabled, and BitUpdateTask copies it into its bit.
 */
public final class FlagHolder {
	public final Entry[] entries;

	public FlagHolder(Entry[] entries) {
		this.entries = entries;
	}

	public static final class Entry {
		public final Widget state;

		public Entry(Widget state) {
			this.state = state;
		}
	}
}
