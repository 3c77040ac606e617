/*
 * Holds a short id together with a list of entries that starts out empty and has no element type.
 */
package app.ui;

import java.util.ArrayList;

public final class EntryList {
	public ArrayList entries;
	public short id;

	public EntryList(short id) {
		entries = new ArrayList();
		this.id = id;
	}
}
