/*
 * Pairs a message key with its format arguments, both fixed at construction.
 */
package app.ui;

public final class LocalizedMessage
{
   public final String key;
   public final Object[] args;
   
   public LocalizedMessage(String key, Object[] args) {
      this.key = key;
      this.args = args;
   }
}
