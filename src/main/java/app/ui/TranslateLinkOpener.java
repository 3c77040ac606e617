/*
 * When run, opens a fixed translation-site address in the browser through ClientContext.net.
 */
package app.ui;

public final class TranslateLinkOpener implements Runnable {
   @Override
   public final void run() {
      ClientContext.net.openInBrowser("https://translate.studio.example/engage/client/");
   }
}
