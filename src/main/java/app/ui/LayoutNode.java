/*
 * Tree node with a key column, a value column and optional children, under a parent chain that
 * ends at a NodeList root. addChild appends a child and notifies the root. setDirty stores the
 * flag that isLeaf reports; when the flag changes, it re-measures and repaints this node's rows in
 * each table bound to the root. New nodes start with the flag true, and adding a child clears it
 * on the parent.
 */
package app.ui;

import java.util.ArrayList;

public final class LayoutNode implements TreeNode {
   public Object key;
   public Object value;
   public ArrayList children;
   public final TreeNode parent;
   public boolean dirty;
   /**
    * Holds the negated assertion status, so the checks below run only when assertions are enabled.
    */
   private static final boolean assertionsDisabled = !LayoutNode.class.desiredAssertionStatus();

   public LayoutNode(TreeNode parent, String key, Object value) {
      // A null parent is rejected with NullPointerException; with assertions on, the parent chain
      // must also reach a root.
      if (parent != null) {
         this.parent = parent;
         if (!assertionsDisabled && this.getRoot() == null) {
            throw new AssertionError();
         } else {
            this.key = key;
            this.value = value;
            // The node is not yet in its parent's children here, so setDirty finds index -1 and
            // refreshes no rows.
            this.setDirty(true);
         }
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   public final int indexOf(TreeNode node) {
      if (this.children != null) {
         int index = 0;

         for(int count = this.children.size(); index < count; ++index) {
            if (this.children.get(index) == node) {
               return index;
            }
         }
      }

      return -1;
   }

   @Override
   public final Object getItem(int column) {
      return column == 0 ? this.key : this.value;
   }

   @Override
   public final TreeNode getParent() {
      return this.parent;
   }

   @Override
   public final int getDepth() {
      // Returns the child count, or 0 when there is no list, and addChild uses it as the append
      // index.
      return this.children != null ? this.children.size() : 0;
   }

   @Override
   public final TreeNode getChild(int index) {
      return (TreeNode)this.children.get(index);
   }

   public final NodeList getRoot() {
      TreeNode node;
      // Walks up until a node has no parent and casts that node; a root that is not a NodeList
      // throws ClassCastException.
      for(node = this.parent; node.getParent() != null; node = node.getParent()) {
      }

      return (NodeList)node;
   }

   @Override
   public final boolean isLeaf() {
      return this.dirty;
   }

   @Override
   public final void reset() {
   }

   public final LayoutNode addChild(String key, Object value) {
      LayoutNode child = new LayoutNode(this, key, value);
      int index = this.getDepth();
      if (!assertionsDisabled && this.indexOf(child) >= 0) {
         throw new AssertionError();
      } else {
         if (this.children == null) {
            this.children = new ArrayList();
         }

         // The child is appended at the end, and the root is told the index along with this node;
         // clearing the flag afterwards repaints this node's rows.
         this.children.add(index, child);
         this.getRoot().insertChild(index, this);
         this.setDirty(false);
         return child;
      }
   }

   public final void setDirty(boolean dirty) {
      if (this.dirty != dirty) {
         this.dirty = dirty;
         // indexOf gives -1 when this node is not among the parent's children, and then only the
         // flag changes.
         int index = this.parent.indexOf(this);
         if (index >= 0) {
            NodeList root = this.getRoot();
            TreeNode parentNode = this.parent;
            if (root.bindings != null) {
               SourceHolder[] holders = root.bindings;
               int holderIndex = 0;

               // Re-measure and repaint the rows this node occupies in every bound table.
               for(int holderCount = holders.length; holderIndex < holderCount; ++holderIndex) {
                  SourceHolder holder = holders[holderIndex];
                  TreeTableModel table = holder.source;
                  NodeState group = (NodeState)HashNode.find(table.nodeStates, parentNode);
                  if (group != null && TreeTableModel.isExpanded(group)) {
                     // Rows start right after the parent's row, and without rowSizes each child
                     // spans one row: child 2 under a parent at row 5 covers row 8.
                     int firstRow = table.rowOf(parentNode) + 1;
                     int start = firstRow + index;
                     int end = start + 1;
                     if (group.rowSizes != null) {
                        // With rowSizes, prefix sums give the offset and span: sums 0, 1, 4, 6 at
                        // index 2 give offset 4 and span 2.
                        start = group.rowSizes.prefixSum(index);
                        end = group.rowSizes.prefixSum(index + 1) - start;
                        start += firstRow;
                        end += start;
                     }

                     int rows = end - start;
                     // Rejects ranges outside 0 to rowCount; the last test is written this way so
                     // start + rows cannot overflow.
                     if (start < 0 || rows < 0 || rows > table.rowCount || start > table.rowCount - rows) {
                        throw new IllegalArgumentException("row");
                     }

                     boolean resized = false;

                     for(int offset = 0; offset < rows; ++offset) {
                        int row = start + offset;
                        if (table.rowHeights != null) {
                           TreeNode rowNode = table.nodeAt(row);
                           int height = 0;

                           for(int column = 0; column < table.columnCount; ++column) {
                              CellRenderer cell = table.cellAt(row, column, rowNode);
                              if (cell != null) {
                                 height = Math.max(height, cell.getHeight());
                                 // Skips the columns covered by a cell wider than one, so each
                                 // spanned cell is measured once.
                                 column += Math.max(cell.getWidth() - 1, 0);
                              }
                           }

                           resized |= table.rowHeights.adjust(row, height);
                        }

                        for(int column = 0; column < table.columnCount; ++column) {
                           table.invalidateCell(start + offset, column);
                        }
                     }

                     // relayout runs only when adjust reported a changed row height.
                     table.refresh();
                     if (resized) {
                        table.relayout();
                     }
                  }
               }
            }
         }

      }
   }
}
