/*
 * Mutable holder of an untyped item list, a flags short and a dirty flag.
 */
package app.ui;

import java.util.ArrayList;

public final class ChannelState {

	public ArrayList items = new ArrayList();
	public short flags = 0;
	public boolean dirty = false;
}
