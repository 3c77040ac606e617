/*
 * Opens the password-recovery web page in the browser, adding the client's language setting to the
 * query.
 */
package app.ui;

public final class OpenForgotPasswordPage implements Runnable
{
   @Override
   public final void run() {
      ClientContext.net.openInBrowser(Strings.builder("https://game.example/account_forgot_password/?local=").append(ClientSettings.lang).toString());
   }
}
