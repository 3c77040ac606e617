/*
 * Creates entries according to layout; updateEntries passes the shared input and output to each
 * entry's update.
 */
package app.ui;

public final class ChunkLoader extends ChunkManager {
	@Override
	public final void createEntries() {
		int i;
		if (layout == 3) {
			for (i = 0; i < entryCount; ++i) {
				entries[i] = new LinkedEntry(i);
			}
		} else if (layout == 1) {
			// In layout 1, indices below DialogWindow2.entryLimit get basic entries and the rest
			// up to entryCount get extended ones.
			for (i = 0; i < DialogWindow2.entryLimit; ++i) {
				entries[i] = new BasicEntry(i);
			}

			for (; i < entryCount; ++i) {
				entries[i] = new ExtendedEntry(i);
			}
		} else {
			for (i = 0; i < entryCount; ++i) {
				entries[i] = new BasicEntry(i);
			}
		}

	}

	@Override
	public final void updateEntries() {
		for (int i = 0; i < entryCount; ++i) {
			((LinkedEntry) entries[i]).update(input, output);
		}

	}
}
