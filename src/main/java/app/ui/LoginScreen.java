package app.ui;

/**
 * Login screen that holds and centers the login panel
 */
public final class LoginScreen extends Widget {
        /**
         * Panel
         */
        public Layout loginPanel;
        /**
         * The dialog title
         */
        public Label titleLabel;

        public final Dialogs game;

        public LoginScreen(Dialogs parent) {
                this.setName("logingui");
                game = parent;

                // Create the login panel
                loginPanel = new Layout();
                loginPanel.setName("login-panel");

                // Add the dialog title
                titleLabel = new Label(Strings4.getString(74));
                loginPanel.setHorizontalGroup(loginPanel.cell(titleLabel));
                // The same titleLabel instance is placed in both the header and the footer cell.
                loginPanel.setVerticalGroup(loginPanel.cell(titleLabel));

                // Add the login panel
                addChild(loginPanel);
        }

        @Override
        public void layoutChildren() {
                loginPanel.reset();
                // Vertically centered in the game height and shifted by the game offset. For
                // example, height 600, panel 200 and offset 10 give y = 210.
                loginPanel.setPosition(PlacementUtil.centerOffset(game.getWidth(), loginPanel.contentWidth(), 2, game.getInnerX()), (game.getHeight() - ((Widget) loginPanel).height) / 2 + game.getInnerY());
        }
}
