/*
 * Builds the login screen and runs a login. The constructor wires the inputs, the remember toggle,
 * the saved-login list box and the remove button into the server panel, and layoutChildren places
 * them around the centre. login starts a NetworkSession on a daemon thread through
 * ServerConnector.connectMain. While that runs, onRender calls StateUpdater each frame and copies
 * the session's status text into statusLabel. cursorSource's model reads savedLogins on every
 * call, so the list box and the key sent with a login always come from the same list.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The login panel: the name and password that the login sends to the server from its setting
 * (ServerSettings) through ServerConnector.connectMain, the answer it got, and its list of the
 * saved logins, as SavedCredentials keeps them, with the reload of that list.
 */
public class LoginPanel extends Widget {
   /** The saved logins (LookupKeys) in their stored order. */
   public final ArrayList savedLogins = new ArrayList();

   /** Reads the saved logins again, after the server changed them, and shows them as the list box's rows. */
   public void flush() {
      // Clearing first makes a reload replace the list instead of adding to it.
      this.savedLogins.clear();
      this.savedLogins.addAll(SavedCredentials.loadCredentials());
      // The tick makes the list box read its model again, whose size and rows come from
      // savedLogins.
      this.cursorSource.tick();
   }

   public final TextInput nameInput = new TextInput(), passwordInput = new TextInput();
   public final Button loginButton = new Button("Login");
   /** Whether the login asks the server to save it (the session's enabled), and the saved logins' remove control. */
   public final ToggleButton rememberToggle = new ToggleButton("[ ] Remember");
   public final Button removeButton = new Button("Remove");

   public LoginPanel() {
      this.passwordInput.masked = true;
      this.loginButton.setFont(TextRenderer.getDefault());
      // A method reference to login(), which passes a null consent.
      this.loginButton.onClick(this::login);
      this.nameInput.addListener(new PasswordFocusListener(this));
      this.rememberToggle.setFont(TextRenderer.getDefault());
      // The toggle's text shows its state, since no theme art draws it.
      this.rememberToggle.setOnChange(() -> this.rememberToggle.setText((this.rememberToggle.isChecked() ? "[x] " : "[ ] ") + "Remember"));
      this.removeButton.setFont(TextRenderer.getDefault());
      this.removeButton.onClick(new RemoveSavedEntryTask(this));
      // A saved login chosen from the list fills in its name: the login then goes with its key, no password.
      this.cursorSource.setChangeListener(kind -> {
         // The model returns null for index -1, so clearing the selection leaves the inputs as
         // they are.
         LookupKey chosen = (LookupKey) this.cursorSource.model.get(this.cursorSource.index);
         if (chosen != null) {
            this.nameInput.setText(chosen.name, false);
            // With the password cleared, the login relies on the chosen key, which is sent only
            // while the typed name still matches.
            this.passwordInput.setText("", false);
         }
      });
      // The login controls are the server panel, which gives way to the world list.
      this.serverPanel.addChild(this.nameInput);
      this.serverPanel.addChild(this.passwordInput);
      this.serverPanel.addChild(this.loginButton);
      this.serverPanel.addChild(this.statusLabel);
      this.serverPanel.addChild(this.rememberToggle);
      this.serverPanel.addChild(this.cursorSource);
      this.serverPanel.addChild(this.removeButton);
      this.addChild(this.serverPanel);
      this.mainPanel.addChild(this.grid);
      this.addChild(this.mainPanel);
      this.addChild(this.loadingOverlay);
      this.viewport.listPanel = this;
      // Java sets every field, even those written below, before this body runs, so cursorSource
      // already exists for the tick in flush.
      this.reload();
      EventBus.focus(this.nameInput);
   }

   @Override
   public void layoutChildren() {
      // Centring the 200-wide controls: x is the centre minus 100. Example: a panel at 0,0 sized
      // 800 by 600 puts them at x 300, y 260, with each row 30 below the last.
      int x = this.x + this.width / 2 - 100, y = this.y + this.height / 2 - 40;
      this.serverPanel.setPosition(x, y);
      // The width 290 is 200 for the controls, a 10 gap and the 80-wide remove button; the 150
      // covers the five rows above the list.
      this.serverPanel.setSize(290, 150 + this.cursorSource.contentHeight());
      this.nameInput.setPosition(x, y);
      this.nameInput.setSize(200, 24);
      this.passwordInput.setPosition(x, y + 30);
      this.passwordInput.setSize(200, 24);
      this.loginButton.setPosition(x, y + 60);
      this.loginButton.setSize(200, 24);
      this.statusLabel.setPosition(x, y + 90);
      this.statusLabel.setSize(200, 24);
      this.rememberToggle.setPosition(x, y + 120);
      this.rememberToggle.setSize(200, 24);
      this.cursorSource.setPosition(x, y + 150);
      this.cursorSource.setSize(200, this.cursorSource.contentHeight());
      this.removeButton.setPosition(x + 210, y + 150);
      this.removeButton.setSize(80, 24);
      this.loadingOverlay.setPosition(x, y);
      // The overlay covers the inputs' column and takes the height of its own grid.
      this.loadingOverlay.setSize(200, this.loadingOverlay.layoutGrid.contentHeight());
      // The world list takes the size of its rows, centred where the login controls were.
      this.grid.setSize(this.grid.contentWidth(), this.grid.contentHeight());
      this.mainPanel.setSize(this.grid.width, this.grid.height);
      // Centred horizontally by the grid's width, with the same top as the login controls.
      this.mainPanel.setPosition(this.x + (this.width - this.grid.width) / 2, y);
      this.grid.setPosition(this.mainPanel.x, this.mainPanel.y);
   }

   /** The login under way, or null. */
   public NetworkSession session;

   /** Turns the panel to the session's stage each frame. */
   public final StateUpdater stateUpdater = new StateUpdater(this);

   /** Shows the server's answer to the login once it came. */
   @Override
   public void onRender(final GuiContext gui) {
      // The updater runs before the status copy in every frame.
      this.stateUpdater.run();
      // contentEquals makes setText run only when the status text changes, not every frame, and
      // nothing is copied until the session has a status.
      if (this.session != null && this.session.status != null && !this.session.status.text.contentEquals(this.statusLabel.text)) {
         this.statusLabel.setText(this.session.status.text);
      }
   }

   /** Connects with the typed name and password; the session's stage tells how far it got. */
   public void login() {
      this.login(null);
   }

   /**
    * Connects with the typed name and password, or the key of the saved login chosen for that
    * name; consent, when given, is the player's answer on the consent screen, which goes first.
    */
   public void login(final Boolean consent) {
      // The name and password are read on the calling thread before the worker starts, so later
      // typing cannot change this login.
      final String name = this.nameInput.text.toString();
      // Null when nothing is selected, because the model maps -1 to null.
      final LookupKey chosen = (LookupKey) this.cursorSource.model.get(this.cursorSource.index);
      // The saved key goes only when its name equals the typed one, so editing the name after
      // choosing a login drops the key and the password is sent instead.
      final NetworkSession session = new NetworkSession(name, this.passwordInput.text.toString(), this.rememberToggle.isChecked(),
            chosen != null && chosen.name.equals(name) ? chosen : null) {
      };
      session.consent = consent;
      this.loadingOverlay.hidden = false;
      // Both this panel and GameClient hold the session; sendData reaches the socket through
      // GameClient's copy.
      this.session = GameClient.session = session;
      this.statusLabel.setText("...");
      Thread thread = new Thread(() -> {
         // connectMain runs on the worker thread, so a slow connection does not hold up drawing. A
         // false result hands the failure mark to the renderer instead of setting the label from
         // this thread.
         if (!ServerConnector.connectMain(session)) {
            ClientContext.renderer.post(() -> this.statusLabel.setText("--"));
         }
      }, "login");
      // A daemon thread does not keep the JVM alive if the client exits during a login.
      thread.setDaemon(true);
      thread.start();
   }

   // The parts of the login screen that StateUpdater shows and fills by the session's stage.
   public final Dialogs viewport = Dialogs.instance;
   /** The world list, the server choice, the terms with their retry and continue, and the overlay of the account's name. */
   public final Widget mainPanel = new Widget(), serverPanel = new Widget(), retryPanel = new Widget();
   public final Layout grid = new Layout();
   public final NamePromptOverlay loadingOverlay = new NamePromptOverlay();
   /** What the last login got back from the server, or where it stands. */
   public final TextLabel statusLabel = new TextLabel();
   public final TermsView tosView = new TermsView();
   /**
    * The button's text is Strings4 entry 1000, read when the field is created.
    */
   public final Button continueButton = new Button(Strings4.get(1000));
   {
      // The terms' continue unlocks once they have been scrolled to the end.
      this.continueButton.setEnabled(false);
   }
   /**
    * Another reference to tosView, not a second view.
    */
   public final TermsView scrollState = this.tosView;
   /** The stage that StateUpdater showed last, and whether the focus starts on the password. */
   public int lastState;
   public boolean preferPassword;

   /** Gives the login controls back (true), or holds them while the login runs (false). */
   public void setBusy(final boolean usable) {
      // The name, password and button are all enabled or disabled together, and ready follows the
      // same value.
      this.nameInput.setEnabled(usable);
      this.passwordInput.setEnabled(usable);
      this.loginButton.setEnabled(usable);
      this.ready = usable;
   }

   /** Sends the data the login server asked for, for the world chosen next. */
   public void sendData(final Part part, final int count, final byte[] data) {
      // This goes through GameClient.session, not this panel's session field, and part.id and
      // count travel with the bytes in one WorldDataPacket.
      GameClient.session.socket.enqueue(new WorldDataPacket(part.id, count, data));
   }

   /** The terms of service: their address, and how far they have been scrolled. */
   public static final class TermsView extends TextLabel {
      public String url;
      public final ScrollRange range = new ScrollRange();

      public void setUrl(final String url) {
         this.url = url;
         // The label shows the address itself as its text.
         this.setText(url);
      }
   }

   /** Whether the panel takes the player's actions, as it does while the login controls are given. */
   public boolean ready = true;
   /** The saved logins as a list box, a row each, whose selected login can be removed (RemoveSavedEntryTask). */
   public final LoginPanel dataSource = this;
   /**
    * The anonymous model keeps no copy; it reads savedLogins on every call.
    */
   public final Cursor cursorSource = new Cursor(new ComponentContainer() {
      @Override
      public int size() {
         // The size follows savedLogins directly, so after a flush the list box sees the new
         // count.
         return LoginPanel.this.savedLogins.size();
      }

      @Override
      public Object get(final int index) {
         // No selection (-1) gives no login.
         return index >= 0 && index < this.size() ? LoginPanel.this.savedLogins.get(index) : null;
      }
   });

   /** Reads the saved logins again and shows them in the list box. */
   public void reload() {
      this.flush();
   }
}
