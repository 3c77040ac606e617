/*
 * Builds a query that carries the client language and opens the account change-email page in the
 * browser. It then sets the renderer's running flag to false.
 */
package app.ui;

public final class OpenChangeEmailPageTask implements Runnable
{
   @Override
   public final void run() {
      final String query = Strings.builder("?local=").append(ClientSettings.lang).toString();
      // The query already begins with '?', so it is appended straight onto the path.
      ClientContext.net.openInBrowser("https://portal.example/account_change_email/" + query);
      ClientContext.renderer.running = false;
   }
}
