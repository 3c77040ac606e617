/*
 * Holds a static method that builds two empty lists and keeps neither.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ListHelper {
   public static void prepareLists() {
      new ArrayList();
      new ArrayList();
   }
}
