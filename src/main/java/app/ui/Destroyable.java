/*
 * Contract for objects that release what they hold through a single destroy call.
 */
package app.ui;

public interface Destroyable {
   void destroy();
}
