/*
 * Holds a node's children and, when built, looks for the child whose key equals a requested key.
 */
package app.ui;

public final class ChildNode {
	public short flags;
	public int index;
	public byte depth;
	public NodeEntry[] children;

	public NodeEntry match = null;
	public int matchKey = -1;


	public static final NodeEntry[] NO_CHILDREN = new NodeEntry[0];

	public ChildNode(int index, short flags, short keylet) {
		this(flags, (short) -1, (byte) 0, 0, NO_CHILDREN);
	}

	public ChildNode(short flags, short keylet, byte depth, int index, NodeEntry[] children) {
		this.flags = flags;
		this.depth = depth;
		this.index = index;
		this.children = children;

		// Null entries are skipped, and the last matching child wins.
		for (NodeEntry child : children) {
			if (child != null && child.getKey() == keylet)
				this.match = child;
		}

		// matchKey keeps a non-negative key that no child had, e.g. 5; otherwise it stays -1.
		if (keylet >= 0 && match == null)
			this.matchKey = keylet;
	}

}
