/*
 * Runnable that opens the account web page in a browser, with the current language setting
 * appended to the address.
 */
package app.ui;

public final class OpenAccountPageTask implements Runnable {
   @Override
   public final void run() {
      ClientContext.net.openInBrowser("https://accounts.example/account/?local=" + ClientSettings.lang);
   }
}
