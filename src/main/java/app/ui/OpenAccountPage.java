/*
 * Opens the account's portal page in the browser through ClientContext.net, with account.price
 * appended to the base path.
 */
package app.ui;

public final class OpenAccountPage implements Runnable {

  public final ItemData account;

  public OpenAccountPage(ItemData account) {
    this.account = account;
  }

  @Override
  public final void run() {
    ClientContext.net.openInBrowser(
        Strings.builder("https://portal.example/accounts/")
            .append(account.price)
            .toString());
  }
}
