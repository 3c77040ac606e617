/*
 * Shows the given keys, values and reward attributes as a scrollable table in a bordered window.
 * The constructor puts a StatsTable model into an InfoTable inside a ScrollPane and lays that pane
 * out alone in both directions. Both the window's close action and the B key call the owner's
 * closePendingWindow.
 */
package app.ui;

public final class ScoreboardWindow extends BaseWidget implements Interactive {
  public final GameHud owner;
  public ScrollPane resultView;
  public Layout layout;

  public ScoreboardWindow(final GameHud owner, int titleCode, int[] keys, int[] values, RewardInfo[] attrs) {
    super(GameClient.isSandboxOrMobile());
    this.owner = owner;
    this.setName("scoreboard-window");
    // titleCode is formatted with the default locale's NumberFormat before it goes into the string
    // for id 16805053, so 1234 may appear as 1,234.
    this.setTitle(Strings4.format(16805053, java.text.NumberFormat.getInstance().format(titleCode)));
    this.setBorderStyle(1);
    this.setOnClose(() -> owner.closePendingWindow());

    this.resultView = new ScrollPane();
    InfoTable table = new InfoTable();
    InfoTable actor = table;
    actor.setName("scoreboard-table");
    StatsTable statsTable = new StatsTable(keys, values, attrs);
    table.setModel(statsTable);
    StringCellRenderer stringCellRenderer = new StringCellRenderer();
    table.setCellRenderer(String.class, stringCellRenderer);
    this.resultView.setView(actor);
    this.layout = new Layout();
    this.layout.setHorizontalGroup(this.layout.createParallelGroup().addComponent(this.resultView));
    this.layout.setVerticalGroup(
        this.layout.createParallelGroup().addGroup(this.layout.createSequentialGroup().appendComponent(this.resultView)));
    this.addWindow(this.layout);
  }

  @Override
  public final void scheduleTask(GuiContext event) {
    super.scheduleTask(event);
    // The window takes focus only after the superclass has handled the task.
    EventBus.focus(this);
  }

  @Override
  public final void onShow() {
    // Sandbox or mobile clients maximize the window. Other clients only size the scroll pane to
    // the window's current width and height, and both paths then run the superclass's show logic.
    if (GameClient.isSandboxOrMobile()) {
      this.maximize();
    } else {
      this.resultView.setSize(this.width, this.height);
    }

    super.onShow();
  }

  @Override
  public final boolean handleInput(KeyEvent event) {
    // Only a key-down of B is consumed here. Every other event, including a B release, goes to the
    // superclass.
    if (KeyUtil.isKeyType(event.type) && event.isDown()) {
      if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
        this.owner.closePendingWindow();
        return true;
      }
    }

    return super.handleInput(event);
  }
}
