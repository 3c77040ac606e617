package app.ui;

/**
 * Marks the tab button at the selected index as selected and all others as not selected.
 */
public final class SwitchRefresher implements Runnable {
  public final TabPanel owner;

  public SwitchRefresher(final TabPanel owner) {
    this.owner = owner;
  }


  @Override
  public void run() {
    final TabPanel owner = this.owner;
    // Exactly one tab is selected when the index is in range, and none otherwise.
    for (int i = 0; i < owner.tabs.length; i++) {
      final Button button = owner.tabs[i];

      button.action.setSelected(owner.state.selection.index == i);
    }

    // The flag is set only after every tab has been updated.
    owner.refreshed = true;
  }

}
