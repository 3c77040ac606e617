package app.ui;

import java.util.Arrays;

/**
 * A node of a B+-tree whose entries are ordered by ({@code sizeA}, {@code sizeB}).
 *
 * The lowest level holds the entries themselves, upper levels hold child nodes.
 * Nodes on the same level are linked to their siblings, and each node keeps the
 * key of its right-most child as its own bounds.
 */

public final class BTreeNode extends SizedEntity {
	/**
	 * Slots past size hold null; the array length is the node's fixed capacity.
	 */
	public final SizedEntity[] children;
	public int size;

	//for chaining
	public BTreeNode prev, next;

	public BTreeNode(int children) {
		this.children = new SizedEntity[children];
	}

	/**
	 * Depth counts levels down to the leaves, 1 meaning this node holds entries. Returns false
	 * only when a full node cannot take the key, so the parent can split it.
	 */
	public boolean insert(int depth, PlayerSlot key) {
		if (--depth == 0) {
			//insert as leaf into this node
			int index = this.findIndex(key.sizeA, key.sizeB, this.size);

			if (index < this.size) {
				SizedEntity record = this.children[index];
				assert(record.getClass() != BTreeNode.class);

				// Both differences are zero only when both keys match. Matching entries are
				// replaced, never duplicated.
				if ((record.sizeA - key.sizeA | record.sizeB - key.sizeB) == 0) {
					this.children[index] = key;
					return true;
				}

				assert(record.sizeA > key.sizeA || (record.sizeA == key.sizeA && record.sizeB > key.sizeB));
			}

			// Checked after the match test, so replacing into a full node still succeeds.
			if (this.size == this.children.length) {
				//failed to insert cause node size overflown, propagate insert back up to rebalance
				return false;
			}

			System.arraycopy(this.children, index, this.children, index + 1, this.size - index);
			this.children[index] = key;

			//update node bounds
			if (index == this.size++) {
				this.updateBounds();
			}

			return true;
		}

		//try to insert into inner node
		for (;;) {
			//select the node to insert below
			int selector = this.findIndex(key.sizeA, key.sizeB, this.size - 1);
			assert(selector < this.size);
			BTreeNode node = (BTreeNode)this.children[selector];

			if (node.insert(depth, key)) {
				//update node bounds
				this.updateBounds();
				return true;
			}

			// Only a full parent gives up. Otherwise the child is split and the loop retries,
			// because the key may now belong to the new node.
			if (this.size == this.children.length) {
				//failed to insert cause node size overflow, propagate insert back to rebalance
				return false;
			}

			//we've failed to insert subnode cause it's size is already cap but there is a free slot at current node,
			//so we will insert new node "in front of" (right of) this node, after we rebalance it to insure the area
			//of subnode is split among them and no new empty nodes are created

			//create a new sibling node
			BTreeNode node2 = new BTreeNode(node.children.length);

			//rebalance nodes
			int subnodeMidpoint = node.size / 2;
			// The upper half moves out, for example size 5 gives midpoint 2 and length 3.
			int length = node.size - subnodeMidpoint;

			System.arraycopy(node.children, subnodeMidpoint, node2.children, 0, length);
			Arrays.fill(node.children, subnodeMidpoint, node.size, null);

			//update node size and bounds
			node2.size = length;
			node2.updateBounds();

			//chain children
			node2.prev = node;
			node2.next = node.next;
			node.size = subnodeMidpoint;
			node.updateBounds();
			node.next = node2;

			if (node2.next != null) {
				node2.next.prev = node2;
			}

			//insert subnode into current one
			selector++;
			System.arraycopy(this.children, selector, this.children, selector + 1, this.size - selector);
			this.children[selector] = node2;

			// The new node goes right after the split child; if it is now last, this bound is
			// refreshed.
			if (selector == this.size++) {
				this.updateBounds();
			}

			//the actual key may in the new node now so repeat the process until insert succeed

		}
	}

	public SizedEntity remove(int x, int y, int depth) {
		if (--depth == 0) {
			int index = this.findIndex(x, y, this.size);

			if (index != this.size) {
				SizedEntity removed = this.children[index];
				assert(removed.getClass() != BTreeNode.class);

				if ((removed.sizeA - x | removed.sizeB - y) == 0) {
					//delete
					this.size--;
					System.arraycopy(this.children, index + 1, this.children, index, this.size - index);
					this.children[this.size] = null;

					//this will keep the current bounds intact if we removed right-most child
					if (index == this.size && this.size > 0) {
						this.updateBounds();
					}

					return removed;
				}
			}

			//not found
			return null;
		}

		int selector = this.findIndex(x, y, this.size - 1);
		assert(selector < this.size);
		BTreeNode selected = (BTreeNode)this.children[selector];

		//remove in subnode
		SizedEntity removed = selected.remove(x, y, depth);

		if (removed != null) {
			if (selected.size == 0) {
				//delete empty subnode
				this.removeAt(selector);

			} else if (selected.isUnderfull() && this.size != 0 && this.size != 1) {

				// With two children only the pair can be merged; rebalance needs a child on each
				// side of curI.
				if (this.size == 2) {
					//there is only a single destination node to place last children into
					this.mergeLeading();

				} else {

					//look for neighbouring subnodes to merge with
					if (selector + 1 == this.size) {
						//we've removed from the rightmost node
						this.rebalance(selector - 1);

					} else if (selector == 0) {
						//we've removed from the leftmost node
						this.rebalance(1);

					} else {
						this.rebalance(selector);
					}
				}

			}

			//update node bounds
			if (this.size > 0) {
				this.updateBounds();
			}
		}

		return removed;
	}

	/**
	* Returns the index of the child where to descend down the tree
	* to search for the required element or to insert a new record below.
	*/

	public int findIndex(int sizeA, int sizeB, int numChildren) {
		// Returns the matching index or the insertion point. Callers pass a count no greater than
		// size.
		int startIndex = 0;
		int rightIndex = numChildren;

		while (startIndex < rightIndex) {
			// The + binds before >>>, and the unsigned shift keeps the midpoint non-negative even
			// if the sum overflows.
			int i = startIndex + rightIndex >>> 1;
			SizedEntity candidate = this.children[i];

			int dist = candidate.sizeA - sizeA;
			dist = dist != 0 ? dist : candidate.sizeB - sizeB;

			if (dist > 0) {
				//candidate > key
				rightIndex = i;
			} else if (dist < 0) {
				//candidate < key
				startIndex = i + 1;
			} else {
				//candidate == key
				return i;
			}
		}

		//not found
		return startIndex;
	}

	/**
	* Shift all values right of {@code sizeA} with a specified {@code dist}
	*/

	public void shiftRange(int sizeA, int dist, int depth) {
		// Children are scanned from the right and stop at the first whose bound is below sizeA,
		// since every child further left lies wholly below it.
		if (--depth > 0) {
			//inner node
			for (int i = this.size; i-- > 0;) {
				BTreeNode child = (BTreeNode)this.children[i];

				if (child.sizeA < sizeA) {
					break;
				}

				child.shiftRange(sizeA, dist, depth);
			}

		} else {
			for (int i = this.size; i-- > 0;) {
				SizedEntity record = this.children[i];
				int record_sizeA = record.sizeA;

				if (record_sizeA < sizeA) {
					break;
				}

				record.sizeA = record_sizeA + dist;
			}
		}

		this.updateBounds();
	}

	/**
	* Shifts all values right of {@code sizeA} back by {@code dist} and removes those
	* that fall below {@code sizeA}. Returns {@code true} if this node became empty.
	*/

	public boolean removeRange(int sizeA, int dist, int depth) {
		if (--depth > 0) {
			//inner node
			boolean underfull = false;

			for (int i = this.size; i-- > 0;) {
				BTreeNode child = (BTreeNode)this.children[i];

				if (child.sizeA < sizeA) {
					break;
				}

				if (child.removeRange(sizeA, dist, depth)) {
					//delete empty child
					this.removeAt(i);
				} else {
					underfull |= child.isUnderfull();
				}
			}

			if (underfull) {
				int numLeaves = this.size;

				if (numLeaves <= 1) {
					//can't rebalance

				} else if (numLeaves == 2) {
					this.mergeLeading();

				} else {
					int subI = numLeaves - 1;

					// Runs subI from size - 2 down to 1, so each call has a left and right
					// neighbour. A merge drops two children, so one extra step is skipped.
					while (subI-- > 1) {
						if (this.rebalance(subI)) {
							subI--;
						}
					}
				}
			}

		} else {
			for (int i = this.size; i-- > 0;) {
				SizedEntity child = this.children[i];
				int sizeA0 = child.sizeA;

				if (sizeA0 < sizeA) {
					break;
				}

				// Entries shifted below sizeA fall out of the range and are deleted in place.
				if ((child.sizeA = sizeA0 - dist) < sizeA) {
					this.size--;
					System.arraycopy(this.children, i + 1, this.children, i, this.size - i);
					this.children[this.size] = null;
				}
			}
		}

		if (this.size == 0) {
			//empty node
			return true;
		}

		this.updateBounds();

		return false;
	}

	/**
	* Removes the child node at the given index and unlinks it from its siblings.
	*/

	public void removeAt(int curI) {
		BTreeNode E = (BTreeNode)this.children[curI];

		if (E.prev != null) {
			E.prev.next = E.next;
		}

		if (E.next != null) {
			E.next.prev = E.prev;
		}

		E.next = E.prev = null;

		this.size--;
		System.arraycopy(this.children, curI + 1, this.children, curI, this.size - curI);
		this.children[this.size] = null;
	}

	/**
	* Returns {@code true} if this node is less than half full
	*/

	public boolean isUnderfull() {
		// For example capacity 8 counts size 3 as underfull (6 < 8) and size 4 as not.
		return this.size * 2 < this.children.length;
	}

	/**
	* Updates {@code sizeA} and {@code sizeB} bound marks
	*/

	public void updateBounds() {
		// Needs size > 0, otherwise this reads index -1.
		SizedEntity node = this.children[this.size - 1];
		this.sizeA = node.sizeA;
		this.sizeB = node.sizeB;
	}

	/**
	* Merges or evenly redistributes the two leading subnodes if either of them is underfull.
	*/

	public void mergeLeading() {
		BTreeNode left = (BTreeNode)this.children[0];
		BTreeNode right = (BTreeNode)this.children[1];

		if (left.isUnderfull() || right.isUnderfull()) {
			int numLeaves = left.size + right.size;

			// Merges only when the combined count is below capacity, leaving one free slot.
			if (numLeaves < this.children.length) {
				//merge
				System.arraycopy(right.children, 0, left.children, left.size, right.size);

				left.size = numLeaves;
				left.updateBounds();

				this.removeAt(1);

			} else {
				//rebalance
				Object[] children = new Object[numLeaves];

				System.arraycopy(left.children, 0, children, 0, left.size);
				System.arraycopy(right.children, 0, children, left.size, right.size);

				//divide equally
				left.size = numLeaves / 2;
				right.size = numLeaves - left.size;

				System.arraycopy(children, 0, left.children, 0, left.size);
				System.arraycopy(children, left.size, right.children, 0, right.size);

				//update bounds
				left.updateBounds();
				right.updateBounds();
			}
		}
	}

	public boolean rebalance(int curI) {
		BTreeNode left = (BTreeNode)this.children[curI - 1];
		BTreeNode middle = (BTreeNode)this.children[curI];
		BTreeNode right = (BTreeNode)this.children[curI + 1];

		if (left.isUnderfull() || middle.isUnderfull() || right.isUnderfull()) {
			int numLeaves = left.size + middle.size + right.size;

			// Returns true only here, where two children leave the parent.
			if (numLeaves < this.children.length) {
				//merge middle and right to left
				System.arraycopy(middle.children, 0, left.children, left.size, middle.size);
				System.arraycopy(right.children, 0, left.children, left.size + middle.size, right.size);

				left.size = numLeaves;
				left.updateBounds();

				this.removeAt(curI + 1);
				this.removeAt(curI);

				//merge successful
				return true;

			} else {

				//rebalance
				Object[] children = new Object[numLeaves];

				System.arraycopy(left.children, 0, children, 0, left.size);
				System.arraycopy(middle.children, 0, children, left.size, middle.size);
				System.arraycopy(right.children, 0, children, left.size + middle.size, right.size);

				// For example capacity 8 with 12 entries gives 6 and 6.
				if (numLeaves < this.children.length * 2) {
					//divide between two nodes

					left.size = numLeaves / 2;
					middle.size = numLeaves - left.size;

					System.arraycopy(children, 0, left.children, 0, left.size);
					System.arraycopy(children, left.size, middle.children, 0, middle.size);

					//update bounds
					left.updateBounds();
					middle.updateBounds();

					//delete right subnode
					this.removeAt(curI + 1);

				} else {

					//divide between three nodes
					left.size = numLeaves / 3;
					middle.size = (numLeaves - left.size) / 2;
					right.size = numLeaves - (left.size + middle.size);

					//redistribute values
					System.arraycopy(children, 0, left.children, 0, left.size);
					System.arraycopy(children, left.size, middle.children, 0, middle.size);
					System.arraycopy(children, left.size + middle.size, right.children, 0, right.size);

					//update bounds
					left.updateBounds();
					middle.updateBounds();
					right.updateBounds();

				}
			}
		}

		//container sizes unchanged
		return false;
	}
}
