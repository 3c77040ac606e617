/*
 * Combines several CombinedFileFilter instances with AND: a file passes only when every filter
 * accepts it. An empty filter list rejects every file. Both accept overloads stop at the first
 * filter that refuses.
 */
package app.ui;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public final class CompositeFileFilter extends FileFilterBase implements Serializable {
   private static final long serialVersionUID = 7215974688563965257L;
   public final ArrayList filters;

   /**
    * The list is copied, so later changes to the caller's list do not affect this filter.
    */
   public CompositeFileFilter(ArrayList filters) {
      this.filters = new ArrayList(filters);
   }

   @Override
   public final boolean accept(File file) {
      if (this.filters.isEmpty()) {
         return false;
      } else {
         // Each element is cast to CombinedFileFilter when it is read, so the list may hold only
         // that type.
         for(CombinedFileFilter entry : (ArrayList<CombinedFileFilter>)this.filters) {
            if (!entry.accept(file)) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public final boolean accept(File dir, String name) {
      if (this.filters.isEmpty()) {
         return false;
      } else {
         for(CombinedFileFilter entry : (ArrayList<CombinedFileFilter>)this.filters) {
            if (!entry.accept(dir, name)) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(CompositeFileFilter.class.getSimpleName());
      builder.append("(");
      if (this.filters != null) {
         for(int i = 0; i < this.filters.size(); ++i) {
            if (i > 0) {
               builder.append(",");
            }

            Object item;
            String text;
            // Null entries print as "null" instead of failing.
            if ((item = this.filters.get(i)) == null) {
               text = "null";
            } else {
               text = item.toString();
            }

            builder.append(text);
         }
      }

      builder.append(")");
      return builder.toString();
   }
}
