/*
 * Five enum constants naming scopes, from none through actor.
 */
package app.ui;

public enum ClearScope {
   none,
   all,
   table,
   cell,
   actor
}
