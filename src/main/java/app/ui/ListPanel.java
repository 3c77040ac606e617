package app.ui;

import java.util.ArrayList;

/**
 * The login panel: the name and password that the login sends to the server from its setting
 * (ServerSettings) through ServerConnector.connectMain, the answer it got, and its list of the
 * saved logins, as SavedCredentials keeps them, with the reload of that list.
 */
public class ListPanel extends Widget {
   /** The saved logins (LookupKeys) in their stored order. */
   public final ArrayList savedLogins = new ArrayList();

   /** Reads the saved logins again, after the server changed them. */
   public void flush() {
      this.savedLogins.clear();
      this.savedLogins.addAll(SavedCredentials.loadCredentials());
   }

   public final TextInput nameInput = new TextInput(), passwordInput = new TextInput();
   public final Button loginButton = new Button("Login");
   /** What the last login got back from the server, or where it stands. */
   public final Label status = new Label();

   public ListPanel() {
      this.passwordInput.masked = true;
      this.loginButton.setFont(TextRenderer.getDefault());
      this.status.setFont(TextRenderer.getDefault());
      this.loginButton.onClick(this::login);
      this.add(this.nameInput);
      this.add(this.passwordInput);
      this.add(this.loginButton);
      this.add(this.status);
      EventBus.focus(this.nameInput);
   }

   @Override
   public void layoutChildren() {
      int x = this.x + this.width / 2 - 100, y = this.y + this.height / 2 - 40;
      this.nameInput.setPosition(x, y);
      this.nameInput.setSize(200, 24);
      this.passwordInput.setPosition(x, y + 30);
      this.passwordInput.setSize(200, 24);
      this.loginButton.setPosition(x, y + 60);
      this.loginButton.setSize(200, 24);
      this.status.setPosition(x, y + 90);
      this.status.setSize(200, 24);
   }

   /** The login under way, or null. */
   public NetworkSession session;

   /** Shows the server's answer to the login once it came. */
   @Override
   public void onRender(final GuiContext gui) {
      if (this.session != null && this.session.status != null && !this.session.status.text.contentEquals(this.status.getText())) {
         this.status.setText(this.session.status.text);
      }
   }

   /** Connects with the typed name and password; the session's stage tells how far it got. */
   public void login() {
      final NetworkSession session = new NetworkSession(this.nameInput.text.toString(), this.passwordInput.text.toString(), false, null) {
      };
      this.session = session;
      this.status.setText("...");
      Thread thread = new Thread(() -> {
         if (!ServerConnector.connectMain(session)) {
            ClientContext.renderer.post(() -> this.status.setText("--"));
         }
      }, "login");
      thread.setDaemon(true);
      thread.start();
   }
}
